/*
 * Draws each cell of a month for range selection. RangeMonthView calls onDrawSelected for days in
 * the range, onDrawScheme for days with scheme text, and onDrawText for the day number. The scheme
 * text goes through drawScheme in SingleMonthView.kt.
 */
package app.talnetec.com.talnetec.view.calender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView

/**
 * Month view for picking a range of days (check-in to check-out): the days of the range are
 * filled squares, the stock text sits under each day number.
 */
class CustomRangeMonthView(context: Context) : RangeMonthView(context) {

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean,
                                isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean {
        mSelectedPaint.style = Paint.Style.FILL
        // The square fills the whole cell, so neighbouring selected days join into one continuous
        // band.
        canvas.drawRect(x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        drawScheme(canvas, calendar, x, y, mItemWidth, mItemHeight, mSchemeTextPaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // The number sits a sixth of the cell above the text baseline, which leaves room for the
        // scheme text drawn at five-sixths of the cell height.
        canvas.drawText(calendar.day.toString(), (x + mItemWidth / 2).toFloat(), mTextBaseLine + y - mItemHeight / 6,
            when {
                isSelected -> mSelectTextPaint
                onCalendarIntercept(calendar) || !calendar.isCurrentMonth -> mOtherMonthTextPaint
                calendar.isCurrentDay -> mCurDayTextPaint
                else -> mCurMonthTextPaint
            })
    }
}
