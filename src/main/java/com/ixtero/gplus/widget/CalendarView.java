/*
 * Draws one month as a fixed grid of 7 columns by 6 rows of day numbers, with a filled circle
 * behind each day whose yyyyMMdd key is in selectedDates. The calendar field always stays on day 1
 * of the shown month. Because of that, its DAY_OF_WEEK gives the column of the 1st, and both
 * onDraw and dayAt derive cell positions from it. setCalendar and month navigation redraw and
 * notify the listener with day 1. A tap that starts and ends on the same day cell may toggle that
 * day's key, and then notifies the listener with the tapped day.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 月历：7 列，每行一周（周日开头），标记选中的日期（如签到日）。
 * 切换月份或点击日期时回调 OnDataClickListener.onCalendarChanged(view, 年, 月(0 起), 日)。
 */
public class CalendarView extends View {

    private static final int COLUMNS = 7;
    /**
     * Six rows fit any month: a 31-day month whose 1st is in column 6 ends at index 36, which is
     * row 5.
     */
    private static final int ROWS = 6;

    /**
     * Shared by drawing, hit testing and keyOf. Keeping it on the 1st means adding or subtracting
     * a month never spills into a neighbouring month.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * 选中的日期，yyyyMMdd
     */
    private final Set<String> selectedDates = new HashSet<>();
    /**
     * When false, taps still notify the listener but leave selectedDates unchanged.
     */
    private boolean changeDateStatus = true;
    private OnDataClickListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The 44dp row height is only the preferred size used in onMeasure; drawing divides the actual
     * height by ROWS instead.
     */
    private final float cellHeight;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        selectPaint.setColor(0xFFFF4A6A);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * 当前显示的月份（一个副本）
     */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    /**
     * 显示 c 所在的月份
     */
    public void setCalendar(Calendar c) {
        // Copies only the instant from c, keeping this calendar's own time zone, then resets the
        // day to 1 to keep the first-column rule.
        calendar.setTimeInMillis(c.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        onMonthChanged();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 月份，0 起
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public void showPreviousMonth() {
        calendar.add(Calendar.MONTH, -1);
        onMonthChanged();
    }

    public void showNextMonth() {
        calendar.add(Calendar.MONTH, 1);
        onMonthChanged();
    }

    /**
     * 点击日期时是否切换它的选中状态
     */
    public void setChangeDateStatus(boolean changeDateStatus) {
        this.changeDateStatus = changeDateStatus;
    }

    /**
     * 设置选中的日期，替换原有的；每项取前 8 位数字作 yyyyMMdd，如 "2019-05-12 10:00:00"、"20190512"
     */
    public void setSelectDate(List<String> dates) {
        selectedDates.clear();
        if (dates != null) {
            for (String date : dates) {
                // Entries with fewer than eight digits are skipped, and longer digit runs are cut
                // to their first eight.
                String key = toKey(date);
                if (key != null) {
                    selectedDates.add(key);
                }
            }
        }
        invalidate();
    }

    public void setOnDataClickListener(OnDataClickListener listener) {
        this.listener = listener;
    }

    private static String toKey(String date) {
        if (date == null) {
            return null;
        }
        // Strips every non-digit, so any separators are accepted as long as the date digits come
        // first.
        String digits = date.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : null;
    }

    private String keyOf(int day) {
        // Builds the same key format toKey produces, for a day of the shown month; for example,
        // month index 0 becomes 01 and day 5 becomes 05. Locale.US keeps the digits ASCII so keys
        // match.
        return String.format(Locale.US, "%04d%02d%02d", getYear(), getMonth() + 1, day);
    }

    private void onMonthChanged() {
        invalidate();
        if (listener != null) {
            // Reports day 1 because the month changed, not a chosen day.
            listener.onCalendarChanged(this, getYear(), getMonth(), 1);
        }
    }

    /**
     * 本月 1 号在第一行的列（周日为 0）
     */
    private int firstColumn() {
        // Since calendar sits on the 1st, this is the weekday offset of the 1st; a month starting
        // on Tuesday gives 3 - 1 = 2.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken as given. Height asks for six 44dp rows plus padding, limited by the
        // parent's spec through resolveSize.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (cellHeight * ROWS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int day = 1; day <= days; day++) {
            // Cells are numbered row by row from the top left. With first 2, day 10 has index 11,
            // which is column 4, row 1.
            int index = first + day - 1;
            float cx = getPaddingLeft() + (index % COLUMNS + 0.5f) * cellWidth;
            float cy = getPaddingTop() + (index / COLUMNS + 0.5f) * rowHeight;
            boolean selected = selectedDates.contains(keyOf(day));
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, selectPaint);
            }
            textPaint.setColor(selected ? 0xFFFFFFFF : 0xFF333333);
            // Shifting the baseline by half of ascent plus descent centres the digits vertically
            // on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not clickable, default handling applies and no day clicks occur.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // DOWN must be consumed so this view receives the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                int day = dayAt(event.getX(), event.getY());
                // Press and release must land on the same day cell, so dragging from one day to
                // another selects nothing.
                if (day > 0 && day == dayAt(downX, downY)) {
                    onDayClick(day);
                }
                return true;
        }
        return true;
    }

    private int dayAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
        // Avoids dividing by a zero-sized view that has not been laid out yet.
        if (cellWidth <= 0 || rowHeight <= 0) {
            return -1;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / rowHeight);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return -1;
        }
        // Inverse of the onDraw index. With firstColumn 2, row 0 column 1 gives 0, which the range
        // check rejects as a blank leading cell.
        int day = row * COLUMNS + column - firstColumn() + 1;
        return day >= 1 && day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ? day : -1;
    }

    private void onDayClick(int day) {
        if (changeDateStatus) {
            String key = keyOf(day);
            // remove returns false when the key was absent, so this one step toggles: an absent
            // day is added and a present day removed.
            if (!selectedDates.remove(key)) {
                selectedDates.add(key);
            }
            invalidate();
        }
        if (listener != null) {
            listener.onCalendarChanged(this, getYear(), getMonth(), day);
        }
    }

    public interface OnDataClickListener {
        /**
         * @param month 0 起
         * @param day   点击的日期；切换月份时为 1
         */
        void onCalendarChanged(CalendarView calendarView, int year, int month, int day);
    }
}
