/*
 * Two full-size pages stacked vertically and moved together by translationY instead of by
 * re-layout. Touches are intercepted only when the visible page can no longer scroll toward the
 * other page. The drag then shifts both children, reports pull and release states through
 * PositionChangeListener, and on release settle animates either back to the same page or on to the
 * other. position, dragOffset and dragState are shared by layout, touch handling and the animator,
 * so onLayout reapplies the current translation each time.
 */
package com.ixtero.gplus.widget.slidingDetailsView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的商品详情布局：第一个子 View 是主页（位置 0），第二个是详情（位置 1），各占满整个布局。
 * 主页滚到底后继续上拉、超过一段距离松手即滑到详情；详情在顶部时下拉、超过距离松手即回到主页。
 */
public class SlidingDetailsLayout extends ViewGroup {

    /**
     * IDLE before or after a drag, PULL while the drag is within switchDistance, RELEASE once it
     * goes past; only changes are reported.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;

    /**
     * 0 for the main page, 1 for details; changed only in settle.
     */
    private int position;
    private PositionChangeListener listener;

    /**
     * Minimum movement before a gesture counts as a drag, taken from the system's scaled touch
     * slop.
     */
    private final int touchSlop;
    /**
     * 80dp in pixels; a drag must go beyond it to switch pages, e.g. 240px at a density of 3.
     */
    private final int switchDistance;
    private float downY;
    /**
     * True once checkStartDrag has claimed the current gesture.
     */
    private boolean dragging;
    /**
     * 拖动距离，位置 0 时为负（上拉），位置 1 时为正（下拉）
     */
    private float dragOffset;
    private int dragState = STATE_IDLE;
    /**
     * The current settle animation; it is cancelled when a drag or another settle starts, so two
     * sources never set the translation at once.
     */
    private ValueAnimator animator;

    public SlidingDetailsLayout(Context context) {
        this(context, null);
    }

    public SlidingDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
    }

    /**
     * The listener may be null; every callback site checks for that.
     */
    public void setPositionChangListener(PositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size whatever its mode, and forces both children to exactly that size
        // so each page fills the layout.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i is placed i heights down, so the details page sits just below the visible
            // area until it is translated up.
            child.layout(0, i * height, child.getMeasuredWidth(), i * height + child.getMeasuredHeight());
        }
        // Recomputed from the new height so that after a size change the page in view stays
        // aligned, e.g. position 1, height 1000 and no drag give -1000.
        applyTranslation(-position * height + dragOffset);
    }

    /**
     * Moves every child by the same amount so the two pages stay joined edge to edge.
     */
    private void applyTranslation(float translation) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(translation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children receive the touches and can scroll normally until checkStartDrag claims the
        // gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts unclaimed; downY anchors the distance checks.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also receives gestures that no child consumed, so it records downY on ACTION_DOWN and
        // returns true to keep getting the later events.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    // A gesture that was never intercepted can still start a drag here.
                    checkStartDrag(dy);
                }
                if (dragging) {
                    // Measured from the point where the slop was crossed and clamped to the
                    // allowed direction: on page 0 with slop 16, dy -100 gives -84 and any
                    // downward dy gives 0; on page 1, dy 100 gives 84.
                    dragOffset = position == 0 ? Math.min(0, dy + touchSlop) : Math.max(0, dy - touchSlop);
                    applyTranslation(-position * getHeight() + dragOffset);
                    // E.g. with switchDistance 240, an offset of 200 in size reports PULL and 250
                    // reports RELEASE.
                    updateDragState(Math.abs(dragOffset) > switchDistance ? STATE_RELEASE : STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Uses the same threshold as the RELEASE state, so the page switches exactly
                    // when the release prompt was shown.
                    boolean switchPage = Math.abs(dragOffset) > switchDistance;
                    // 1 - position flips between 0 and 1.
                    settle(switchPage ? 1 - position : position);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a drag only when the finger has moved past the slop toward the other page and the
     * current page, including any visible descendant, can scroll no further that way.
     */
    private void checkStartDrag(float dy) {
        // With fewer than two children there is no other page to move to.
        if (getChildCount() < 2) {
            return;
        }
        if (position == 0 && dy < -touchSlop && !canScroll(getChildAt(0), 1)) {
            dragging = true;
        } else if (position == 1 && dy > touchSlop && !canScroll(getChildAt(1), -1)) {
            dragging = true;
        }
        if (dragging) {
            // Stops a running settle so its updates don't overwrite the translation the drag now
            // sets.
            if (animator != null) {
                animator.cancel();
            }
            if (getParent() != null) {
                // Keeps ancestors such as an outer scroll container from taking the rest of the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Reports transitions only. On page 0, PULL and RELEASE map to onPullToShowDetails and
     * onReleaseToShowDetails; on page 1 they map to onIdle and onReleaseToGoHome.
     */
    private void updateDragState(int state) {
        if (state == dragState) {
            return;
        }
        // Stored before the listener check, so the state stays current even when no listener is
        // set.
        dragState = state;
        if (listener == null) {
            return;
        }
        if (position == 0) {
            if (state == STATE_RELEASE) {
                listener.onReleaseToShowDetails();
            } else {
                listener.onPullToShowDetails();
            }
        } else {
            if (state == STATE_RELEASE) {
                listener.onReleaseToGoHome();
            } else {
                listener.onIdle();
            }
        }
    }

    /**
     * Animates over 300ms from the current dragged translation to the target page's resting
     * translation, e.g. height 1000 on page 0 with dragOffset -300 and target 1 runs from -300 to
     * -1000.
     */
    private void settle(final int targetPosition) {
        float from = -position * getHeight() + dragOffset;
        float to = -targetPosition * getHeight();
        // State is committed before the animation starts, so position already names the target
        // while it runs and any new drag is judged against it.
        dragOffset = 0;
        final boolean changed = targetPosition != position;
        position = targetPosition;
        // Reset so the first update of the next drag is reported even if it matches the last
        // state.
        dragState = STATE_IDLE;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyTranslation((Float) animation.getAnimatedValue());
            }
        });
        // onAnimationEnd also fires when a new drag or settle cancels this animator, so the
        // callback still arrives in that case.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener == null) {
                    return;
                }
                // changed was captured before position was reassigned; onIdle means the drag fell
                // back to the same page.
                if (changed) {
                    listener.onPositionChanged(targetPosition);
                } else {
                    listener.onIdle();
                }
            }
        });
        animator.start();
    }

    /**
     * view 或其中可见的子 View 能否往 direction 方向滚动，-1 为向上，1 为向下
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drives the prompt text and the page change; the state callbacks fire only when the drag
     * state changes, while onPositionChanged or onIdle fires when a settle animation ends.
     */
    public interface PositionChangeListener {
        /**
         * 页面切换完成，0 为主页，1 为详情
         */
        void onPositionChanged(int position);

        /**
         * 主页上拉已超过切换距离，松手即显示详情
         */
        void onReleaseToShowDetails();

        /**
         * 详情下拉已超过切换距离，松手即回到主页
         */
        void onReleaseToGoHome();

        /**
         * 拖动结束且未切换页面，或详情下拉回到切换距离以内
         */
        void onIdle();

        /**
         * 主页上拉未到切换距离
         */
        void onPullToShowDetails();
    }
}
