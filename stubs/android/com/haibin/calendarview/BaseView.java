// Stand-in for CalendarView (com.haibin:calendarview 3.7), not served by Maven Central.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a grid of days, seven a row, through the drawing hooks of its subclasses, with the paints
 * and cell sizes they use; a tap on a day is handed to the {@link CalendarView}.
 */
public abstract class BaseView extends View {
    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    public BaseView(Context context) {
        super(context);
        // Colours and text sizes are fixed in this stub, while the library's BaseView takes them
        // from the CalendarView's XML attributes, so styling the calendar in XML changes nothing
        // here.
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (56 * density);
        text(mCurMonthTextPaint, 0xFF333333, 16 * density);
        text(mOtherMonthTextPaint, 0xFFCCCCCC, 16 * density);
        text(mCurDayTextPaint, 0xFFE64A19, 16 * density);
        text(mSchemeTextPaint, 0xFF333333, 16 * density);
        text(mSelectTextPaint, Color.WHITE, 16 * density);
        text(mCurMonthLunarTextPaint, 0xFF999999, 10 * density);
        text(mOtherMonthLunarTextPaint, 0xFFCCCCCC, 10 * density);
        text(mSelectedLunarTextPaint, Color.WHITE, 10 * density);
        text(mSchemeLunarTextPaint, 0xFF999999, 10 * density);
        text(mCurDayLunarTextPaint, 0xFFE64A19, 10 * density);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF046CEA);
    }

    private static void text(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (mItems.size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                mSchemePaint.setColor(calendar.getSchemeColor());
            }
            drawItem(canvas, calendar, i % 7 * mItemWidth, i / 7 * mItemHeight, hasScheme,
                    mCalendarView.isSelected(calendar));
        }
    }

    /** Draws one day through the subclass's hooks. */
    abstract void drawItem(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    boolean isSelectedPre(Calendar calendar) {
        return mCalendarView.isSelected(calendar.plusDays(-1));
    }

    boolean isSelectedNext(Calendar calendar) {
        return mCalendarView.isSelected(calendar.plusDays(1));
    }

    /** Whether the day lies in the calendar's selectable range. */
    protected boolean isInRange(Calendar calendar) {
        return mCalendarView.isInRange(calendar);
    }

    /** Whether the calendar's intercept listener blocks the day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView.isIntercepted(calendar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < mItems.size()) {
                mCalendarView.onItemClick(mItems.get(index));
            }
            performClick();
        }
        return true;
    }
}
