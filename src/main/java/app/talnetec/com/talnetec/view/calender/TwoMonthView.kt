/*
 * Draws each day cell of a two-month calendar view from the haibin calendar library, using cell
 * size, text baseline and paints inherited from MultiMonthView. The base view calls
 * onDrawSelected, onDrawScheme and onDrawText for each cell at its top-left corner (x, y). The day
 * number, lunar text and scheme text are stacked vertically around mTextBaseLine. Paint choice
 * depends on selection, scheme, today, current month and the allowed date range. Only
 * mSchemeBasicPaint and mPadding from this class's init block feed into that drawing.
 */
package app.talnetec.com.talnetec.view.calender

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import com.blankj.utilcode.util.ConvertUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MultiMonthView

class TwoMonthView(context: Context) : MultiMonthView(context) {

    private val mTextPaint = Paint()
    /**
     * Bold, centered, filled paint for the scheme text; its color is reset from each calendar's
     * schemeColor before every draw.
     */
    private val mSchemeBasicPaint = Paint()
    private val mDisablePaint = Paint()
    private val mRadio: Float
    private val mPadding: Int
    private val mSchemeBaseLine: Float

    init {
        // Sizes are given in dp and turned into pixels with ConvertUtils, so they scale with
        // screen density.
        mTextPaint.textSize = ConvertUtils.dp2px(8f).toFloat()
        mTextPaint.color = -0x1
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true
        mSchemeBasicPaint.textSize = ConvertUtils.dp2px(10f).toFloat()
        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = true
        mRadio = ConvertUtils.dp2px(7f).toFloat()
        // Inset in pixels on every side of the selection rectangle drawn in onDrawSelected.
        mPadding = ConvertUtils.dp2px(4f)
        val metrics = mSchemeBasicPaint.fontMetrics
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + ConvertUtils.dp2px(1f)
    }

    /**
     * Fills the selected cell with mSelectedPaint and returns true to the base view.
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        // The style is set on each call because mSelectedPaint is owned by the base class.
        mSelectedPaint.style = Paint.Style.FILL
        // The rectangle is the cell shrunk by mPadding on each side; for example, a 100 by 80 px
        // cell at (0, 0) with a 12 px padding gives (12, 12, 88, 68).
        canvas.drawRect(
            (x + mPadding).toFloat(),
            (y + mPadding).toFloat(),
            (x + mItemWidth - mPadding).toFloat(),
            (y + mItemHeight - mPadding).toFloat(),
            mSelectedPaint
        )
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        // The paint color must be set before drawText, since the same paint is shared by every
        // scheme cell.
        mSchemeBasicPaint.color = calendar.schemeColor
        // The vertical offset uses integer division on mItemHeight; with an 80 px cell, the scheme
        // sits 8 + 10 = 18 px below the baseline, under the lunar text.
        canvas.drawText(
            calendar.scheme,
            (x + mItemWidth / 2).toFloat(),
            y + mTextBaseLine + mItemHeight / 10 + mItemHeight / 8,
            mSchemeBasicPaint
        )
    }
    private fun getTextWidth(text: String): Float {
        return mTextPaint.measureText(text)
    }

    override fun onDrawText(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int,
        hasScheme: Boolean, isSelected: Boolean
    ) {
        // Horizontal center of the cell; all texts share it because the scheme paint is
        // center-aligned and the inherited text paints are used at the same x.
        val cx = x + mItemWidth / 2
        // Raises the day number by a fifth of the cell height; with 80 px, the day baseline is 16
        // px above the one used for the lunar text at y + 80/40 = y + 2.
        val top = y - mItemHeight / 5
        // Dates outside the calendar's allowed range fall back to the other-month paints below,
        // even inside the current month.
        val isInRange = isInRange(calendar)
        // A selected cell always uses the selected paints, whatever its scheme or range.
        if (isSelected) {

            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                mSelectTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(), mTextBaseLine + y + mItemHeight / 40,
                mSelectedLunarTextPaint
            )

        } else if (hasScheme) {
            // Scheme days use the scheme paint only when they are both in the current month and in
            // range.
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                if (calendar.isCurrentMonth && isInRange)
                    mSchemeTextPaint
                else
                    mOtherMonthTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 40,
                mCurMonthLunarTextPaint
            )
        } else {
            // Priority is today first, then an in-range current-month day; today keeps its paint
            // even when out of range.
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                when {
                    calendar.isCurrentDay -> mCurDayTextPaint
                    calendar.isCurrentMonth && isInRange -> mCurMonthTextPaint
                    else -> mOtherMonthTextPaint
                }
            )
            // The lunar text uses the current-day paint only when today is in range; otherwise the
            // current-month check decides alone.
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 40,
                if (calendar.isCurrentDay && isInRange)
                    mCurDayLunarTextPaint
                else if (calendar.isCurrentMonth) mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
            )

        }

        // For dates the interceptor rejects, the day number is drawn again at the same spot in the
        // other-month paint, so it lands on top of whatever color was drawn above.
        if (onCalendarIntercept(calendar)) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                mOtherMonthTextPaint
            )
        }
    }
}
