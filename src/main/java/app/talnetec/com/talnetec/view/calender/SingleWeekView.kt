/*
 * Week-row version of SingleMonthView: it draws the selected day, the stock text and the day
 * number, with every cell starting at y 0 because a week view is one row.
 */
package app.talnetec.com.talnetec.view.calender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

/**
 * Week view of [SingleMonthView]: one selected day as a filled square, stock text under the day.
 */
class SingleWeekView(context: Context) : WeekView(context) {

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        mSelectedPaint.style = Paint.Style.FILL
        // Fills the cell from the top of the row to its full height.
        canvas.drawRect(x.toFloat(), 0f, (x + mItemWidth).toFloat(), mItemHeight.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        // 0 stands in for the cell's y, since the row is the whole view.
        drawScheme(canvas, calendar, x, 0, mItemWidth, mItemHeight, mSchemeTextPaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        // The number is raised a sixth of the cell above the baseline, clear of the scheme text
        // below it.
        canvas.drawText(calendar.day.toString(), (x + mItemWidth / 2).toFloat(), mTextBaseLine - mItemHeight / 6,
            when {
                isSelected -> mSelectTextPaint
                // Only intercepted days are greyed here; days of another month are not.
                onCalendarIntercept(calendar) -> mOtherMonthTextPaint
                calendar.isCurrentDay -> mCurDayTextPaint
                else -> mCurMonthTextPaint
            })
    }
}
