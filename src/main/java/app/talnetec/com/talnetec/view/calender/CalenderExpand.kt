/*
 * Builds the date strings and the three-months-ahead bound that CalenderActivity uses for its
 * selectable range and its price request.
 */
package app.talnetec.com.talnetec.view.calender

import com.haibin.calendarview.CalendarView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *  @param calendarView 日历绑定View
 *  获取日历默认天
 */
fun getTodayString(calendarView: CalendarView):String{
    // Fields are not zero-padded, unlike getNextMonthString's output.
    return "${calendarView.curYear}" + "-" + "${calendarView.curMonth}" + "-" + "${calendarView.curDay}"
}
/**
 *  获取当前时间三个月后的日历
 */
fun getNextMonth(): Calendar{
    val cal = Calendar.getInstance()
    cal.time = Date()
    // Calendar.add rolls the year over and clamps the day, so day 31 moved into a 30-day month
    // becomes day 30.
    cal.add(Calendar.MONTH, 3)
    return cal
}
/**
 *  @param calendarView 日历绑定View
 *  @return 获取当前默认时间后三个月的时间
 */
fun getNextMonthString(calendarView: CalendarView): String {
    val cal=  getNextMonth()
    val sdf = SimpleDateFormat("yyyy-MM-dd")// 设置日期格式
    val date = sdf.format(cal.time)
    return date


}
