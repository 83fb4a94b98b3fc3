// Stand-in for CalendarView (com.haibin:calendarview 3.7), not served by Maven Central.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar (weeks from Sunday, months 1 to 12) within a selectable range. Days are picked
 * one at a time (default mode: today starts selected; single mode: nothing does), as a range
 * (start, then end), or several at once (multi mode); days carry the schemes set by date.
 * The month is drawn by the view class given to {@link #setMonthView}. The week view class is
 * kept but not shown: it belongs to a collapsed calendar layout, which the app doesn't use.
 */
public class CalendarView extends FrameLayout {
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANGE = 2;
    private static final int MODE_MULTI = 3;

    private final Calendar today;
    private Calendar minRange = Calendar.of(1971, 1, 1);
    private Calendar maxRange = Calendar.of(2055, 12, 31);
    private int shownYear;
    private int shownMonth;
    private int selectMode = MODE_DEFAULT;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private Map<String, Calendar> schemes = new HashMap<>();
    private BaseView monthView;
    private Class<?> weekViewClass;
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
        showMonthView(new DefaultMonthView(context));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Limits the selectable days to the given first and last day, and the months shown to theirs. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minRange = Calendar.of(minYear, minMonth, minDay);
        maxRange = Calendar.of(maxYear, maxMonth, maxDay);
        if (shownYear * 12 + shownMonth < minYear * 12 + minMonth) {
            showMonth(minYear, minMonth);
        } else if (shownYear * 12 + shownMonth > maxYear * 12 + maxMonth) {
            showMonth(maxYear, maxMonth);
        } else {
            refresh();
        }
    }

    /** The first selectable day. */
    public Calendar getMinRangeCalendar() {
        return item(minRange.getYear(), minRange.getMonth(), minRange.getDay(), minRange.getMonth());
    }

    /** Draws the months with a view of this class, a MonthView, RangeMonthView or MultiMonthView with a (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            showMonthView((BaseView) cls.getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't create month view " + cls, e);
        }
    }

    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
    }

    /** Marks days with the schemes of the calendars in the map, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        refresh();
    }

    public void setSelectSingleMode() {
        setSelectMode(MODE_SINGLE);
    }

    public void setSelectRangeMode() {
        setSelectMode(MODE_RANGE);
    }

    public void setSelectMultiMode() {
        setSelectMode(MODE_MULTI);
    }

    /** In range mode: starts the range at this day. */
    public void setSelectStartCalendar(Calendar calendar) {
        if (selectMode == MODE_RANGE && calendar != null) {
            rangeStart = Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            rangeEnd = null;
            refresh();
        }
    }

    /** The selected day of the default and single modes, or null. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The days picked in multi mode, in the order picked. */
    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here and in scrollToNext, so the month changes at once, while
        // the library's CalendarView animates the page turn when it is true.
        int index = shownYear * 12 + shownMonth - 1 - 1;
        if (index >= minRange.getYear() * 12 + minRange.getMonth() - 1) {
            showMonth(index / 12, index % 12 + 1);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        int index = shownYear * 12 + shownMonth - 1 + 1;
        if (index <= maxRange.getYear() * 12 + maxRange.getMonth() - 1) {
            showMonth(index / 12, index % 12 + 1);
        }
    }

    /** Shows today's month; in the default and single modes today becomes the selected day. */
    public void scrollToCurrent() {
        if (selectMode == MODE_DEFAULT || selectMode == MODE_SINGLE) {
            selected = today;
        }
        showMonth(today.getYear(), today.getMonth());
        if (selectMode == MODE_DEFAULT && selectListener != null && isInRange(today)) {
            selectListener.onCalendarSelect(item(today.getYear(), today.getMonth(), today.getDay(), today.getMonth()), false);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void setSelectMode(int mode) {
        selectMode = mode;
        selected = null;
        rangeStart = null;
        rangeEnd = null;
        multiSelected.clear();
        refresh();
    }

    private void showMonthView(BaseView view) {
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        monthView.mCalendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Lays out the shown month's weeks, with the neighbouring months' days that fill them. */
    private void refresh() {
        if (monthView == null) {
            return;
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int cells = (offset + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            Calendar day = Calendar.of(shownYear, shownMonth, 1).plusDays(i - offset);
            items.add(item(day.getYear(), day.getMonth(), day.getDay(), shownMonth));
        }
        monthView.setItems(items);
    }

    private Calendar item(int year, int month, int day, int shownMonth) {
        Calendar item = Calendar.of(year, month, day);
        item.setCurrentMonth(month == shownMonth);
        item.setCurrentDay(item.equals(today));
        item.setLunar(Calendar.lunarText(year, month, day));
        Calendar scheme = schemes.get(item.toString());
        if (scheme != null) {
            item.setScheme(scheme.getScheme());
            item.setSchemeColor(scheme.getSchemeColor());
            if (scheme.getSchemes() != null) {
                for (Calendar.Scheme each : scheme.getSchemes()) {
                    item.addScheme(each);
                }
            }
        }
        return item;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(minRange) >= 0 && calendar.compareTo(maxRange) <= 0;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        switch (selectMode) {
            case MODE_RANGE:
                return rangeStart != null && (calendar.equals(rangeStart) || rangeEnd != null
                        && calendar.compareTo(rangeStart) >= 0 && calendar.compareTo(rangeEnd) <= 0);
            case MODE_MULTI:
                return multiSelected.contains(calendar);
            default:
                return calendar.equals(selected);
        }
    }

    /** A tap on a day: selects it as the mode says and tells the listeners. */
    void onItemClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (selectMode == MODE_RANGE) {
                if (rangeSelectListener != null) rangeSelectListener.onCalendarSelectOutOfRange(calendar);
            } else if (selectMode == MODE_MULTI) {
                if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (selectMode == MODE_RANGE) {
            boolean isEnd = rangeStart != null && rangeEnd == null && calendar.compareTo(rangeStart) >= 0;
            if (isEnd) {
                rangeEnd = calendar;
            } else {
                rangeStart = calendar;
                rangeEnd = null;
            }
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
        } else if (selectMode == MODE_MULTI) {
            if (!multiSelected.remove(calendar)) {
                multiSelected.add(calendar);
            }
            if (multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelect(calendar, multiSelected.size(), Integer.MAX_VALUE);
            }
        } else {
            selected = calendar;
            if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
        }
        showMonth(calendar.getYear(), calendar.getMonth());
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
