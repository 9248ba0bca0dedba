/*
 * Draws a vertical wheel of strings and turns touch into a float pixel offset, where offset /
 * itemHeight is the row at the center line. Drags change the offset directly through a
 * GestureDetector. A fling or a release animates to a whole row through settleTo. Only an
 * uncancelled finish calls onSettled, which normalizes the offset, updates selectedItem and
 * notifies the listener. Loop mode wraps rows through indexOf; otherwise setOffset and settleTo
 * clamp to the ends, and programmatic selection never notifies.
 */
package com.ixtero.gplus.widget.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动，中间一行为选中项，默认首尾相接循环（setNotLoop 关闭）。
 * 滚动停下并吸附到某一项后，选中项变化时回调 LoopListener。
 */
public class LoopView extends View {

    /**
     * Never null after setItems; the list passed in is stored as given.
     */
    private List<String> items = new ArrayList<>();
    /**
     * The measured height is visibleCount rows.
     */
    private int visibleCount = 5;
    private boolean loop = true;
    private LoopListener listener;

    /**
     * 36 dp converted to pixels once.
     */
    private final float itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    /**
     * 滚动距离 px，offset / itemHeight 即当前中间项的下标（循环时可超出范围，取模）
     */
    private float offset;
    /**
     * A valid index while items exist and 0 when the list is empty. It changes through select,
     * setItems clamping and onSettled.
     */
    private int selectedItem;
    private ValueAnimator animator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFE6E6E6);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the wheel stops any settle animation; because that animation is
                // cancelled, the listener is not called for it.
                cancelAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so dragging upward
                // increases offset and moves to later items.
                setOffset(offset + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 惯性滚动约 0.3 秒的距离后吸附
                settleTo(Math.round((offset - velocityY * 0.3f) / itemHeight));
                return true;
            }
        });
    }

    /**
     * Keeps selectedItem if it is still in range and otherwise moves it to the last item. The
     * offset is reset to the selection without calling the listener.
     */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        cancelAnimation();
        int size = this.items.size();
        if (selectedItem >= size) {
            selectedItem = Math.max(size - 1, 0);
        }
        offset = selectedItem * itemHeight;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        this.visibleCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * 不循环：滚到首尾即停
     */
    public void setNotLoop() {
        // The offset is reset because in loop mode it may lie outside 0..(size-1) rows.
        loop = false;
        offset = selectedItem * itemHeight;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    /**
     * setInitPosition, setCurrentPosition and setSelectedItem all just call select.
     */
    public void setInitPosition(int position) {
        select(position);
    }

    public void setCurrentPosition(int position) {
        select(position);
    }

    public void setSelectedItem(int position) {
        select(position);
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private void select(int position) {
        cancelAnimation();
        int size = items.size();
        // Clamps to 0..size-1, so 10 in a 5-item list selects 4 and a negative position selects 0.
        // The listener is not called.
        selectedItem = size == 0 ? 0 : Math.max(0, Math.min(position, size - 1));
        offset = selectedItem * itemHeight;
        invalidate();
    }

    /**
     * Maps a possibly negative row to an item index. In loop mode, row -1 in a 5-item list is ((-1
     * % 5) + 5) % 5 = 4. Without looping, rows outside the list give -1, meaning nothing is drawn
     * there.
     */
    private int indexOf(int row) {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        if (loop) {
            return ((row % size) + size) % size;
        }
        return row >= 0 && row < size ? row : -1;
    }

    /**
     * Only non-loop mode clamps, so a looped offset may grow or go negative until onSettled.
     */
    private void setOffset(float value) {
        if (!loop) {
            float max = Math.max(items.size() - 1, 0) * itemHeight;
            value = Math.max(0, Math.min(value, max));
        }
        offset = value;
        invalidate();
    }

    private void settleTo(int row) {
        if (!loop) {
            // With an empty list in non-loop mode this clamps to row 0.
            row = Math.max(0, Math.min(row, items.size() - 1));
        }
        cancelAnimation();
        // Copied into a final for the end listener. In loop mode the offset animates to row *
        // itemHeight even when the row lies outside the list.
        final int targetRow = row;
        animator = ValueAnimator.ofFloat(offset, row * itemHeight);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation because onAnimationEnd also runs after a cancel; without the
            // flag, a cancelled settle would still select.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    onSettled(targetRow);
                }
            }
        });
        animator.start();
    }

    /**
     * Snaps the offset back into the list range so looping does not let it grow without bound. For
     * example, row 7 in a 5-item list becomes index 2 at offset 2 * itemHeight. The listener fires
     * only on a change.
     */
    private void onSettled(int row) {
        int index = indexOf(row);
        if (index < 0) {
            return;
        }
        offset = index * itemHeight;
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Clearing the field lets onTouchEvent see that no settle is running.
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Height requests visibleCount rows plus padding; width requests only the suggested minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * visibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center line is the middle of the padded area; the two dividers bound the selected
        // row.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        // centerRow is the row at or above center, and fraction is how many pixels past it the
        // offset lies. With offset 100 and itemHeight 72, row 1 is drawn 28 px above center.
        int centerRow = (int) Math.floor(offset / itemHeight);
        float fraction = offset - centerRow * itemHeight;
        // Draws half rows on each side plus one extra below, because the fraction shifts rows
        // upward.
        int half = visibleCount / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = -half; i <= half + 1; i++) {
            int index = indexOf(centerRow + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight - fraction;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFFAAAAAA);
            // Alpha falls with distance in rows and never goes below 20%. With visibleCount 5,
            // half is 3, so a row 2 away gets 255 * (1 - 2/4) = 127.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (half + 1))));
            // Subtracting the mean of ascent and descent centers the glyphs vertically on y.
            canvas.drawText(items.get(index), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onDown already cleared animator, so it is non-null here only if this release produced a
        // fling.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && animator == null) {
            // 没有惯性滚动时吸附到最近的一项
            settleTo(Math.round(offset / itemHeight));
        }
        return true;
    }
}
