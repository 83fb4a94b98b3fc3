/*
 * Shows a calendar from today through 2060 on which the user marks rest days or clears them.
 * initData observes the rest list from the view model, turns each yyyy-MM-dd date into a
 * scheme-tagged library Calendar and records it in map for display and in idMap for its record id,
 * both keyed by the entry's toString. Tapping a date opens a TipDialog that either requests rest
 * for that day or cancels the existing rest. After the view model responds, initData runs again so
 * the marks are redrawn.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.Abean.RestResult
import app.talnetec.com.talnetec.ui.userGuide.Abean.RestTime
import app.talnetec.com.talnetec.view.TipDialog
import app.talnetec.com.talnetec.view.calender.SingleMonthView

import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import kotlinx.android.synthetic.main.activity_rest_user_gudie.*

import java.text.SimpleDateFormat
import java.util.Date

class RestUserGudieActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>(), CalendarView.OnCalendarSelectListener {

    /**
     * Dates currently marked as rest. The map is cleared and rebuilt on every rest-list result and
     * then handed to setSchemeDate; its keys must match the toString of the Calendar the view
     * passes to onCalendarSelect.
     */
    private var map = HashMap<String, Calendar>()
    /**
     * Same keys as map, pointing to each rest record's id. It is only added to, never cleared, but
     * cancel reads it only for keys that map still holds.
     */
    internal var idMap = HashMap<String, Int>()
    /**
     * Reassigned on every tap; each listener dismisses through this field, so it always closes the
     * dialog most recently shown.
     */
    lateinit var dialog: TipDialog
    override fun layoutId(): Int {
        return R.layout.activity_rest_user_gudie
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_green)
                .titleBar(toolbar)
                .init()
        tv_title.text = "休息日管理"
        tv_right.text = "休息记录"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener {
            finish()
        }
        tv_right.setOnClickListener {
            startActivity(Intent(this, UserGuideRestDetailsActivity::class.java))
        }
        mCalendarView.setOnCalendarSelectListener(this)
        // Selectable range runs from today to 2060-01-01. Taps outside it go to
        // onCalendarOutOfRange, which does nothing.
        mCalendarView.setRange(mCalendarView.curYear, mCalendarView.curMonth, mCalendarView.curDay, 2060, 1, 1)
        // Selects the start of the range, which is today.
        mCalendarView.setSelectStartCalendar(mCalendarView.minRangeCalendar)
        mCalendarView.setMonthView(SingleMonthView::class.java)
    }


    override fun initData() {
        viewModel.getRestTime().observe(this, object : Observer<RestResult> {
            override fun onChanged(result: RestResult) {
                map.clear()
                for (restTime: RestTime in result.resultList) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val date = sdf.parse(restTime.restDate)
                    val calendar = java.util.Calendar.getInstance()
                    calendar.time = date
                    val year = calendar.get(java.util.Calendar.YEAR)
                    // java.util.Calendar months are zero-based, so a March date reads MONTH 2 and
                    // is stored as month 3, matching the library's one-based month.
                    val month = calendar.get(java.util.Calendar.MONTH) + 1
                    val day = calendar.get(java.util.Calendar.DATE)
                    val calendar2 = getSchemeCalendar(year, month, day, "休息")
                    // Both maps receive the same key in the same step, so a key present in map
                    // always has an id in idMap.
                    map.put(calendar2.toString(), calendar2)
                    idMap.put(calendar2.toString(), restTime.id)
                }
                mCalendarView.setSchemeDate(map)
            }
        })
    }

    override fun onRetryBtnClick() {

    }


    /**
     * Builds the library Calendar for one marked day, with the scheme text and an orange scheme
     * colour, and appends one default Scheme.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, s: String): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setScheme(s)
        calendar.setSchemeColor(Color.parseColor("#f17706"))
        calendar.addScheme(Calendar.Scheme())
        return calendar
    }

    override fun onCalendarSelect(calendar2: Calendar, isClick: Boolean) {
        var date = Date()
        val calendar1 = java.util.Calendar.getInstance()
        calendar1.time = date
        var year = calendar1.get(java.util.Calendar.YEAR)
        val month = calendar1.get(java.util.Calendar.MONTH) + 1
        val day = calendar1.get(java.util.Calendar.DATE)
        // Today's date comes from the device clock. Tapping today returns without opening a
        // dialog, so today can be neither marked nor cleared here.
        if (calendar2.year == year && calendar2.month == month && calendar2.day == day) {
            return
        }
        // A date that is already marked leads to cancellation; any other date leads to a rest
        // request.
        if (map.containsKey(calendar2.toString())) {
            dialog = TipDialog(this, "取消休息", "是否取消今日休息？", object : TipDialog.OnDialogListener {
                override fun onChoose() {
                    dialog.dismiss()
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    // The tapped day's timeInMillis is formatted back into the yyyy-MM-dd form
                    // that the rest list uses.
                    val date = sdf.format(calendar2.timeInMillis)
                    // The record id comes from idMap; the !! holds because this branch runs only
                    // when map contains the key.
                    viewModel.cancelUserRest(idMap[calendar2.toString()]!!.toLong(), date).observe(this@RestUserGudieActivity, object : Observer<Boolean> {
                        override fun onChanged(t: Boolean?) {
                            initData()
                        }
                    })

                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        } else {
            dialog = TipDialog(this, "确认休息", "是否确认今日休息？", object : TipDialog.OnDialogListener {
                override fun onChoose() {
                    dialog.dismiss()
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val date = sdf.format(calendar2.timeInMillis)
                    // The request carries only the formatted date; the new record's id arrives on
                    // the next rest-list result.
                    viewModel.userRest(date).observe(this@RestUserGudieActivity, object : Observer<Boolean> {
                        override fun onChanged(t: Boolean?) {
                            initData()
                        }
                    })

                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        //超出范围
    }


}
