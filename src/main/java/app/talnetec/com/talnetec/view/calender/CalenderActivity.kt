/*
 * Shows a calendar limited to today through three months ahead, in single-date or date-range mode
 * depending on the injected isSingle flag. initView injects the Intent extras first, then sets the
 * range, the mode-specific views and the listeners. initData sets default date strings and asks
 * the view model for prices, which setData turns into day markers showing remaining counts.
 * Selection callbacks keep the chosen dates as strings, and the OK button posts them on the
 * "SelectDate" LiveDatabus channel before finishing.
 */
package app.talnetec.com.talnetec.view.calender

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.ProductTicketResponse

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.library.calender.model.PriceModel
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_calender.*

class CalenderActivity : BaseActivity<CalenderViewModel, ViewDataBinding>(), CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnCalendarInterceptListener {

    private var format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var mData: Date = Date()
    private lateinit var mSelectDate: String
    private lateinit var mStartDate: String
    private lateinit var mEndDate: String
    // Delegates.notNull throws IllegalStateException if read before its first assignment in
    // initView.
    private var mYear: Int by Delegates.notNull()
    private var mCurMonth: Int by Delegates.notNull()
    private lateinit var mStartSelectDate: String
    // Null means no end date has been picked yet; the OK button refuses a range while it is null.
    private var mEndSelectDate: String? = null
    // Accumulates markers across every setData call; a day whose string key matches an earlier
    // entry replaces it.
    val map = HashMap<String, Calendar>()
    //以下字段由 ARouter 注入器从 Intent 中读取
    @JvmField
    var productId: Int = -1
    //true 为单选日期，false 为选择日期范围
    @JvmField
    var isSingle: Boolean = true

    // Read only by onCalendarIntercept; null disables the unavailable-date check.
    @JvmField
    var productTicketResponse: ProductTicketResponse? = null

    override fun layoutId(): Int {
        return R.layout.activity_calender
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads productId, isSingle or productTicketResponse, because the
        // injector fills them from the Intent.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).keyboardEnable(false).statusBarColor(R.color.purchaser_bg).statusBarDarkFont(false).init()
        ImmersionBar.setTitleBar(this, toolbar)
        toolbar.setNavigationIcon(R.mipmap.back_arrow_white)
        val maxSchemeCalendar = getNextMonth()
        // The upper bound shifts java.util.Calendar.MONTH, which counts from 0, by one to match
        // curMonth, which counts from 1; both are handed to the same setRange call.
        calendarView.setRange(calendarView.curYear, calendarView.curMonth, calendarView.curDay, maxSchemeCalendar.get(java.util.Calendar.YEAR), maxSchemeCalendar.get(java.util.Calendar.MONTH) + 1, maxSchemeCalendar.get(java.util.Calendar.DAY_OF_MONTH))//设置可以范围
        LogUtils.e("isSingle : $isSingle")
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        when {
            isSingle -> {
                calendarView.setSelectSingleMode()
                calendarView.setOnCalendarSelectListener(this)//单选监听
                calendarView.setMonthView(SingleMonthView::class.java)//设置单选模式View
                calendarView.setWeekView(SingleWeekView::class.java)//设置单选模式View
            }
            else -> {
                // The range start defaults to the lower bound set above, which is today.
                val startSelectCalendar = calendarView.minRangeCalendar
                ll_bottom_date.setVisibility(View.VISIBLE)
                setStartDateView(startSelectCalendar)
                calendarView.setSelectRangeMode() // 设置选择模式改为选择范围模式，默认选择单类模式
                calendarView.setSelectStartCalendar(startSelectCalendar)
                calendarView.setOnCalendarRangeSelectListener(this) //范围监听
                calendarView.setMonthView(CustomRangeMonthView::class.java) //设置范围模式view
                calendarView.setWeekView(CustomRangeWeekView::class.java)//设置范围模式view
            }
        }
        calendarView.setOnMonthChangeListener(this)//月份变化监听
        calendarView.setOnCalendarInterceptListener(this)//点击拦截监听
        mYear = calendarView.curYear//当前年份
        mCurMonth = calendarView.curMonth//当前月份
        tv_month_day.text = "$mYear"+"年"+mCurMonth+"月"
        tv_pre.setOnClickListener {//向前找查看是否是是本月
            if (mCurMonth <= calendarView.curMonth)
                calendarView.scrollToPre(false)//向前滚动无动画效果
        }
        tv_next.setOnClickListener { calendarView.scrollToNext(false) }
        // In range mode the result is "start,end", both as unpadded year-month-day strings; in
        // single mode it is whatever mSelectDate last held.
        btn_ok.setOnClickListener {
            if (!isSingle) {
                when {
                    StringUtils.isEmpty(mEndSelectDate) -> {
                        ToastUtils.showLong("请选择离店时间")
                        return@setOnClickListener
                    }
                }
                mSelectDate = "$mStartSelectDate,$mEndSelectDate"
            }
            // The selection reaches the caller only through this bus channel, not through an
            // activity result.
            val select = LiveDatabus.getInstance().with("SelectDate", String::class.java)
            select.value = mSelectDate
            finish()
        }

    }

    override fun initData() {
        // This string is not zero-padded, while mEndDate from getNextMonthString is padded as
        // yyyy-MM-dd.
        mSelectDate = getTodayString(calendarView)//当前日期
        mStartDate = getTodayString(calendarView)//当前日期
        mEndDate = getNextMonthString(calendarView)//三个月后的日期
        mStartSelectDate = mSelectDate
        getDate(mStartDate, mEndDate)
        calendarView.scrollToCurrent()
    }

    private fun getDate(startDate: String, endDate: String) {
        // Each value the LiveData emits while this activity is active is passed to setData.
        viewModel.getDate(true, productId, startDate, mEndDate).observe(this, Observer {
            setData(it)
        })
    }

    private fun setData(result: ArrayList<PriceModel>) {
        // The loop variable shadows the list parameter, so inside the loop result is one
        // PriceModel.
        for (result in result) {
            val calendar = com.haibin.calendarview.Calendar()
            calendar.year = result.date1.get(java.util.Calendar.YEAR)
            // java.util.Calendar months count from 0, while the calendar view's months count from
            // 1.
            calendar.month = result.date1.get(java.util.Calendar.MONTH) + 1
            calendar.day = result.date1.get(java.util.Calendar.DATE)
            LogUtils.e(" ${result.date1.get(java.util.Calendar.YEAR)}- ${result.date1.get(java.util.Calendar.MONTH) + 1}" +
                    "-${result.date1.get(java.util.Calendar.DATE)}")
            // The marker text is "余" followed by the remaining count, so a count of 5 shows as 余5.
            calendar.setScheme("余${result.count}")
            calendar.setSchemeColor(Color.parseColor("#f17706"))
            //如果单独标记颜色、则会使用这个颜色
            calendar.addScheme(Calendar.Scheme())
            map[calendar.toString()] = calendar
        }
        // The whole accumulated map is handed over, not just this call's entries.
        calendarView.setSchemeDate(map)

    }


    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
        //超过可以范围
    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {//单选监听
        tv_month_day.text = "${calendar.year}" + "年" + calendar.month + "月"
        mYear = calendar.year
        Log.e("onDateSelected", "  -- " + calendar.year + "  --  " + calendar.month + "  -- " + calendar.day + "  --  " + isClick)
        // Stored without zero padding; month 3 and day 5 give year-3-5.
        mSelectDate = "${calendar.year}" + "-" + "${calendar.month}" + "-" + "${calendar.day}"
    }

    override fun onMonthChange(year: Int, month: Int) {
        tv_month_day.text = "$year" + "年" + "$month" + "月"
    }


    override fun onCalendarRangeSelect(calendar: com.haibin.calendarview.Calendar, isEnd: Boolean) {
        // Picking a new start clears any end, so the user must pick the end again before OK is
        // accepted.
        if (!isEnd) { // 选择的是开始日期
            setStartDateView(calendar)
            mStartSelectDate = "${calendar.year}" + "-" + "${calendar.month}" + "-" + "${calendar.day}"
            mEndSelectDate = null
        } else {
            tv_right_date.text = "${calendar.month}" + "月" + "${calendar.day}" + "日"
            mEndSelectDate = "${calendar.year}" + "-" + "${calendar.month}" + "-" + "${calendar.day}"
        }
    }

    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        //日期点击拦截事件
    }

    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        Log.e("onCalendarIntercept", calendar.toString())
        // Zero-pads month and day so the string matches yyyy-MM-dd entries; month 3 and day 5
        // become 03 and 05.
        val s: String = "${calendar.year}" + "-" + (if (calendar.month < 10) "0${calendar.month}" else "${calendar.month}") + "-" + if (calendar.day < 10) "0${calendar.day}" else "${calendar.day}"
        // Blocking applies only in single mode; returning true makes the day unclickable, and
        // range mode never blocks.
        if (isSingle && productTicketResponse != null && productTicketResponse!!.unAvailableDateList != null)
            for (i in productTicketResponse!!.unAvailableDateList) {
                if (i.unAvailableDate == s) {
                    return true
                }
            }
        return false
        // 拦截接口，日期不可点击
    }

    override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar) {//日期点击超过范围

    }

    override fun onSelectOutOfRange(calendar: com.haibin.calendarview.Calendar, isOutOfMinRange: Boolean) {//选择范围不对

    }


    override fun onRetryBtnClick() {

    }

    // Resets the end label, since a new start leaves no end chosen.
    private fun setStartDateView(calendar: com.haibin.calendarview.Calendar) {
        tv_left_date.text = "${calendar.month}" + "月" + "${calendar.day}" + "日"
        tv_right_week.text = "离店日期"
        tv_right_date.text = ""
    }

}
