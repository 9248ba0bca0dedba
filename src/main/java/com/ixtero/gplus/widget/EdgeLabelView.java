/*
 * Draws the 26 letters in equal slices of the padded height and maps a touch's y position to one
 * of them. selected is both the highlighted index and the last reported one, so the listener fires
 * only when the finger enters a new letter. Lifting or cancelling the touch clears it without a
 * callback.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 贴在列表边上的字母索引条（A–Z 竖排），按下/滑动到某个字母时回调 OnLabelSelectedListener
 */
public class EdgeLabelView extends View {

    private static final String[] LABELS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted; otherwise the value is an index 0..25 into LABELS.
     */
    private int selected = -1;
    private OnLabelSelectedListener listener;

    public EdgeLabelView(Context context) {
        this(context, null);
    }

    public EdgeLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLabelSelectedListener(OnLabelSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Slice height per letter; for example, 520px of content gives 20px.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LABELS.length;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LABELS.length; i++) {
            paint.setColor(i == selected ? 0xFFFF4A6A : 0xFF666666);
            float cy = getPaddingTop() + (i + 0.5f) * cellHeight;
            canvas.drawText(LABELS[i], cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LABELS.length;
                // Truncation maps y to a slice: y 45 with top padding 5 and 20px slices gives
                // index 2, which is C. Indexes outside 0..25 are ignored below.
                int index = cellHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / cellHeight);
                if (index >= 0 && index < LABELS.length && index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLabelSelected(LABELS[index]);
                    }
                }
                // DOWN and MOVE are consumed so this view keeps receiving the drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing selected means the same letter is reported again on the next touch.
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(String label);
    }
}
