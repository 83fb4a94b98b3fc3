/*
 * Month view for picking one day, plus drawScheme, the helper all four calendar views use to put a
 * day's scheme text under its number. The base MonthView calls onDrawSelected, onDrawScheme and
 * onDrawText for each cell.
 */
package app.talnetec.com.talnetec.view.calender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

/**
 * Month view for picking one day: the selected day is a filled square, the scheme (stock) text
 * sits under the day number.
 */
class SingleMonthView(context: Context) : MonthView(context) {

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        mSelectedPaint.style = Paint.Style.FILL
        // The selected day fills its whole cell.
        canvas.drawRect(x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        drawScheme(canvas, calendar, x, y, mItemWidth, mItemHeight, mSchemeTextPaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // Example: with mItemHeight 120, the number moves 20 px up from the baseline, and
        // drawScheme puts the scheme text's baseline at y + 100.
        canvas.drawText(calendar.day.toString(), (x + mItemWidth / 2).toFloat(), mTextBaseLine + y - mItemHeight / 6,
            when {
                isSelected -> mSelectTextPaint
                // Intercepted days and days spilling in from the neighbouring months share the
                // greyed paint.
                onCalendarIntercept(calendar) || !calendar.isCurrentMonth -> mOtherMonthTextPaint
                calendar.isCurrentDay -> mCurDayTextPaint
                else -> mCurMonthTextPaint
            })
    }
}

/** Draws a day's scheme text (e.g. "余10") in its scheme colour under the day number. */
internal fun drawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, itemWidth: Int, itemHeight: Int, paint: Paint) {
    // The paint is copied so that the colour, alignment and size changes don't leak into the
    // shared mSchemeTextPaint; the text is 70% of its size, e.g. 40 px becomes 28 px.
    val p = Paint(paint).apply { color = calendar.schemeColor; textAlign = Paint.Align.CENTER; textSize = paint.textSize * 0.7f }
    // A null scheme draws an empty string; the text is centred horizontally, with its baseline at
    // five-sixths of the cell height.
    canvas.drawText(calendar.scheme ?: "", (x + itemWidth / 2).toFloat(), (y + itemHeight * 5 / 6).toFloat(), p)
}
