/*
 * Shows a booking calendar for a travel-line product and submits a one-ticket order for a chosen
 * date and traveller. ARouter injection in initView fills productInfo from the intent, and
 * initData reads it. initData marks each sale date with its price via setData, preselects today,
 * and closes the screen when the first spec has no sale lines. Date taps go to onCalendarSelect,
 * which looks up the price and specId for that date, while traveller data arrives on the
 * contacts_data bus. btn_ok needs both a nonempty mSelectDate and a nonzero peopleId before it
 * builds the order JSON and hands it to the view model.
 */
package app.talnetec.com.talnetec.view.calender

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.bean.OrderInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_lines_calender.*

import org.json.JSONArray
import org.json.JSONObject

class LinesCalenderActivity : BaseActivity<OrderViewModel, ViewDataBinding>(),
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnCalendarInterceptListener {
    @JvmField
    var isSingle: Boolean = true
    /**
     * Delegates.notNull throws if these are read before initView assigns them from the calendar
     * view's current year and month.
     */
    private var mYear: Int by Delegates.notNull<Int>()
    private var mCurMonth: Int by Delegates.notNull<Int>()
    /**
     * The traveller fields are filled by the contacts_data observer; a peopleId of 0 means no
     * traveller has been chosen, and btn_ok rejects that.
     */
    var peopleId = 0
    var peopleType = 0
    /**
     * price and specId come from the sale line matched by the latest onCalendarSelect and go into
     * the spec of the submitted order.
     */
    var price = 0.0
    @JvmField
    var productInfo: CommodityProductInfo? = null
    var specId: Long = 0
    /**
     * Scheme markers are keyed by Calendar.toString(), so two sale lines on the same day leave
     * only the later one's price label; the map is never cleared between setData calls.
     */
    val map: MutableMap<String, Calendar> = HashMap()
    var mSelectDate = ""
    private var mStartSelectDate = ""
    var peopleName = ""
    var peopleCard = ""
    private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    override fun layoutId(): Int = R.layout.activity_lines_calender

    override fun initView(savedInstanceState: Bundle?) {
        // This call fills isSingle and productInfo from the intent, and initData and the order
        // button depend on those fields.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).keyboardEnable(false).statusBarColor(R.color.app_green).statusBarDarkFont(false).init()
        ImmersionBar.setTitleBar(this, toolbar)
        toolbar.setNavigationIcon(R.mipmap.back_arrow_white)
        val endCal = getNextMonth()
        bt_linesPeople.setOnClickListener {
            ARouter.getInstance().build("/contacts/Contacts").withBoolean("isAdd", true).navigation()
        }
        // The selectable range runs from today to the date returned by getNextMonth; the +1 turns
        // java.util.Calendar's zero-based MONTH (January is 0) into the 1-based month the calendar
        // view expects.
        calendarView.setRange(calendarView.curYear, calendarView.curMonth, calendarView.curDay,
                endCal.get(java.util.Calendar.YEAR), endCal.get(java.util.Calendar.MONTH) + 1, endCal.get(java.util.Calendar.DAY_OF_MONTH))
        LogUtils.e("isSingle : $isSingle")
        toolbar.setNavigationOnClickListener { onBackPressed() }

        calendarView.setSelectSingleMode()
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setMonthView(SingleMonthView::class.java)

        calendarView.setWeekView(SingleWeekView::class.java)
        calendarView.setOnMonthChangeListener(this)
        calendarView.setOnCalendarInterceptListener(this)

        mYear = calendarView.curYear
        mCurMonth = calendarView.curMonth

        tv_month_day.text = "${mYear}年${mCurMonth}月"

        // scrollToPre(false) moves back one month without animation, but only while mCurMonth is
        // no later than the view's current month.
        tv_pre.setOnClickListener {
            if (mCurMonth <= calendarView.curMonth) {
                calendarView.scrollToPre(false)
            }
        }
        tv_next.setOnClickListener {
            calendarView.scrollToNext(false)
        }

        // The date is checked before the traveller, so with neither set only the date toast
        // appears and nothing is submitted.
        btn_ok.setOnClickListener {
            if (StringUtils.isEmpty(mSelectDate)) {
                ToastUtils.showLong("请选择日期")
                return@setOnClickListener
            } else if (peopleId == 0) {
                ToastUtils.showLong("请添加游客")
                return@setOnClickListener
            }
            // The order carries exactly one spec with productNum 1 and one contact; a null
            // merchantId leaves that key out, since JSONObject.put with a null value removes the
            // key.
            val orderJson = JSONObject()
            orderJson.put("merchantId", productInfo?.merchantId)
            orderJson.put("orderScene", 1)
            orderJson.put("orderType", 8)
            orderJson.put("source", 3)
            orderJson.put("uniqueKey", "adsafasdfasdf")


            val spec = JSONObject()
            // bookingDate is mSelectDate as built in onCalendarSelect, which uses no zero padding.
            spec.put("bookingDate", mSelectDate)
            spec.put("price", price)
            spec.put("productNum", 1)
            spec.put("specId", specId)

            val contactsRequests = JSONObject()
            contactsRequests.put("id", peopleId)
            contactsRequests.put("name", peopleName)
            contactsRequests.put("idCardNo", peopleCard)
            contactsRequests.put("identityType", peopleType)

            val contactsRequestsArray = JSONArray()
            contactsRequestsArray.put(contactsRequests)

            spec.put("contactsRequests", contactsRequestsArray)

            val specsArray = JSONArray()
            specsArray.put(spec)

            orderJson.put("specRequests", specsArray)
            viewModel.submitLinesOrder(orderJson.toString()).observe(this@LinesCalenderActivity, Observer<OrderInfo> {
                // A zero payPrice skips payment: the order list opens and every activity except
                // MainActivity is finished, this one included; otherwise the order submit screen
                // opens with the orderId and only this screen closes.
                if (it.payPrice == 0.0) {
                    ARouter.getInstance().build("/order/OrderList").navigation()
                    val list: List<Activity> = ActivityUtils.getActivityList()
                    for (item in list) {
                        if (item !is MainActivity){
                            item.finish()
                        }
                    }
                } else {
                    ARouter.getInstance().build("/order/OrderSubmit").withString("orderId", it.orderId).navigation()
                    finish()
                }
            })
        }
    }

    override fun initData() {
        // Each contacts_data post replaces the single traveller; an empty name shows only
        // tv_id_card, while a name shows the edit label, the name, the identity type and the card
        // number.
        LiveDatabus.getInstance().with("contacts_data", ContactsBean::class.java)
                .observe(this, Observer {
                    peopleId = it.id
                    peopleCard = it.idCardNo
                    peopleName = it.name
                    peopleType = it.identityType

                    val type = it.identityType
                    if (StringUtils.isEmpty(peopleName)) {
                        tv_id_card.visibility = View.VISIBLE
                        tv_edit.visibility = View.GONE
                        tv_name.visibility = View.GONE
                        tv_phone.visibility = View.GONE
                        tv_document.visibility = View.GONE

                    } else {
                        tv_id_card.visibility = View.GONE
                        tv_edit.visibility = View.VISIBLE
                        tv_name.text = peopleName

                        tv_phone.text = "手机号$type"
                        tv_document.text = "证件号$peopleCard"
                        tv_name.visibility = View.VISIBLE
                        tv_phone.visibility = View.VISIBLE
                        tv_document.visibility = View.VISIBLE

                    }
                })
        //当前选择日期
        if (productInfo != null) {
            if (productInfo?.productSpecResponseList != null &&
                    productInfo?.productSpecResponseList!!.isNotEmpty() &&
                    productInfo?.productSpecResponseList!![0] != null) {
                // Only the first spec of productSpecResponseList is read, here and in setData and
                // onCalendarSelect; an empty list falls through to the toast.
                val productSpecLineResponseList = productInfo?.productSpecResponseList!![0]?.productSpecLineList
                if (productSpecLineResponseList != null &&
                        productSpecLineResponseList.isNotEmpty()) {
                    // Today is preselected and passed through onCalendarSelect, so its price and
                    // specId are set as if it had been clicked.
                    mSelectDate = getTodayString(calendarView)
                    mStartSelectDate = mSelectDate
                    calendarView.scrollToCurrent()
                    setData()
                    onCalendarSelect(calendarView.selectedCalendar, false)
                    return
                }
            }
        }
        // This is reached when productInfo is null or its first spec has no sale lines, so the
        // screen shows a toast and closes.
        ToastUtils.showShort("当前旅游线路暂未开售")
        finish()


    }

    /**
     * Parses a yyyy-MM-dd string into a java.util.Calendar; on ParseException the stack trace is
     * printed and the returned Calendar keeps the current time.
     */
    fun getDate1(date: String): java.util.Calendar {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var tim = Date()
        val instance = java.util.Calendar.getInstance()
        try {
            tim = sdf.parse(date)
            instance.time = tim
        } catch (p: ParseException) {
            p.printStackTrace()
        }
        return instance
    }

    /**
     * Turns each sale line of the first spec into a green scheme marker labelled with its price,
     * then hands the whole map to the calendar view; setSchemeDate runs even when no marker was
     * added.
     */
    private fun setData() {
        if (productInfo != null) {
            if (productInfo?.productSpecResponseList != null &&
                    productInfo?.productSpecResponseList!![0] != null) {
                val productSpecLineResponseList = productInfo?.productSpecResponseList!![0]?.productSpecLineList
                if (productSpecLineResponseList != null) {
                    for (i in productSpecLineResponseList) {
                        val calendar = Calendar()
                        // getDate1 parses saleDate once for each field read, so each line is
                        // parsed three times; month gets the same +1 shift as in setRange.
                        calendar.year = getDate1(i.saleDate).get(java.util.Calendar.YEAR)
                        calendar.month = getDate1(i.saleDate).get(java.util.Calendar.MONTH) + 1
                        calendar.day = getDate1(i.saleDate).get(java.util.Calendar.DAY_OF_MONTH)
                        // The label is a full-width currency sign followed by the raw Double
                        // price, for example 120.0 rather than 120.
                        calendar.scheme = "￥${i.price}"
                        calendar.schemeColor = Color.parseColor("#16CA8D")
                        map[calendar.toString()] = calendar
                    }
                }
            }
        }
        calendarView.setSchemeDate(map)
    }


    override fun onCalendarRangeSelect(calendar: com.haibin.calendarview.Calendar, isEnd: Boolean) {
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

    }

    override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onSelectOutOfRange(calendar: com.haibin.calendarview.Calendar, isOutOfMinRange: Boolean) {
    }

    /**
     * mSelectDate is built as year-month-day without zero padding, so a single-digit month or day
     * stays one digit; sale lines are matched by comparing numbers, so their yyyy-MM-dd format
     * does not affect the match.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        tv_month_day.text = "${calendar.year}年${calendar.month}月"
        mYear = calendar.year
        mSelectDate = "${calendar.year}-${calendar.month}-${calendar.day}"
        if (productInfo != null) {
            if (productInfo?.productSpecResponseList != null &&
                    productInfo?.productSpecResponseList!![0] != null) {
                val productSpecLineResponseList = productInfo?.productSpecResponseList!![0]?.productSpecLineList
                if (productSpecLineResponseList != null) {
                    var matched = false
                    for (nextMap in productSpecLineResponseList) {
                        // If several lines share a date, the last match sets price and specId; no
                        // match clears mSelectDate so btn_ok asks for a date.
                        if (calendar.year == getDate1(nextMap.saleDate).get(java.util.Calendar.YEAR) &&
                                calendar.month == getDate1(nextMap.saleDate).get(java.util.Calendar.MONTH) + 1 &&
                                calendar.day == getDate1(nextMap.saleDate).get(java.util.Calendar.DAY_OF_MONTH)) {
                            matched = true
                            price = nextMap.price
                            specId = nextMap.specId
                            // A line with stockCount at or below zero still sets price and specId
                            // and keeps mSelectDate, so only the toast warns the user.
                            if (nextMap.stockCount <= 0) {
                                ToastUtils.showShort("库存不足")
                            }
                        }
                    }
                    if (!matched) {
                        mSelectDate = ""
                    }
                }
            }
        }
    }

    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {

    }

    /**
     * Only the header text follows month swipes; mYear and mCurMonth keep their values here.
     */
    override fun onMonthChange(year: Int, month: Int) {
        tv_month_day.text = "${year}年${month}月"
    }

    /**
     * Returning false lets each date pass the intercept check; the call only logs the date.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        Log.e("onCalendarIntercept", calendar.toString());
        return false
    }

    override fun onRetryBtnClick() {

    }
}
