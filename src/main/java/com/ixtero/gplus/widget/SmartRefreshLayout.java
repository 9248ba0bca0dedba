/*
 * Stacks its content children at the padded top-left like a FrameLayout, with a refresh header
 * laid out just above and a load-more footer just below. All children share one vertical
 * translation, offset, so pulling reveals the header or the footer. onInterceptTouchEvent and
 * onTouchEvent use checkStartDrag to decide whether a pull may begin, then move everything through
 * setOffset at half the finger speed. On release the offset is compared with the header or footer
 * height to start a refresh or a load-more. The caller must later call finishRefresh or
 * finishLoadMore to animate back to zero. A view-tree scroll listener also starts a load-more when
 * the content reaches its bottom.
 */
package com.ixtero.gplus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixtero.gplus.widget.refresh.api.RefreshHeader;
import com.ixtero.gplus.widget.refresh.api.RefreshHeaderCreator;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener2;

/**
 * 下拉刷新、上拉加载更多布局。
 * 布局里的子 View 是内容（叠放，像 FrameLayout）；头部放在内容上方，底部“加载更多”放在内容下方，
 * 下拉/上拉时整体平移。下拉超过头部高度松手即刷新，上拉超过底部高度松手（或内容滚到底自动）即加载更多。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Shared by all instances and read only in the constructor, so changing it does not affect
     * layouts that already exist.
     */
    private static RefreshHeaderCreator defaultHeaderCreator;

    private RefreshHeader refreshHeader;
    /**
     * Created in the constructor and added as the first child, so it is always present. Its text
     * tracks the loading and no-more-data state.
     */
    private final TextView footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /**
     * Becomes true once setEnableLoadMore is called. From then on, setOnLoadMoreListener no longer
     * changes enableLoadMore.
     */
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;

    /**
     * canRefresh, canLoadMore and autoRefresh all check both flags, so a new refresh or load-more
     * only starts through them when neither is active.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * Set by finishLoadMoreWithNoMoreData and cleared only when a refresh starts; while it is set,
     * canLoadMore is false.
     */
    private boolean noMoreData;

    /**
     * 当前平移距离，正数为下拉（露出头部），负数为上拉（露出底部）
     */
    private int offset;
    /**
     * Minimum finger travel in pixels before a pull starts. It is also subtracted from the drag
     * distance, so the offset starts near zero instead of jumping by the slop.
     */
    private final int touchSlop;
    /**
     * Fallback height used when there is no header or the header has not been measured yet.
     */
    private final int defaultHeaderHeight;
    /**
     * Y of the last ACTION_DOWN. It is not updated while dragging, so the offset follows the total
     * travel since touch-down.
     */
    private float downY;
    /**
     * dragging becomes true once a pull starts. draggingDown then fixes the direction for the rest
     * of the gesture: header when true, footer when false.
     */
    private boolean dragging;
    private boolean draggingDown;
    /**
     * The single offset animation; animateOffsetTo cancels it before starting another.
     */
    private ValueAnimator animator;

    /**
     * Runs on any scroll in the window. The conditions require content that can still scroll up
     * but not down, meaning it is scrollable and sits at its bottom, so a short list that cannot
     * scroll at all never triggers it.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // 内容滚到底时自动加载更多
            if (enableAutoLoadMore && canLoadMore() && canContentScroll(-1) && !canContentScroll(1)) {
                startLoadMore();
            }
        }
    };

    /**
     * 设置全局默认的刷新头部，之后创建的 SmartRefreshLayout 都用它
     */
    public static void setDefaultRefreshHeaderCreator(RefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeaderHeight = dp(60);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerView.setTextColor(0xFF999999);
        footerView.setText("上拉加载更多");
        footerView.setMinHeight(dp(50));
        // The footer gets MarginLayoutParams so that checkLayoutParams accepts it. isContent later
        // excludes it from content measurement.
        addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (defaultHeaderCreator != null) {
            // The creator receives this layout, and it runs only after the footer and touch slop
            // are set up.
            setRefreshHeader(defaultHeaderCreator.createRefreshHeader(context, this));
        }
    }

    @Override
    public void setRefreshHeader(RefreshHeader header) {
        // The old header view is removed so that only one header child exists. Passing null leaves
        // no header, and getHeaderHeight then falls back to the default.
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // Marks load-more as explicitly configured, so later listener changes keep this choice.
        manualLoadMore = true;
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 设了加载更多监听而没有手动关过加载更多时，加载更多随之打开
     */
    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
    }

    /**
     * The same object serves both roles, so this also enables load-more unless setEnableLoadMore
     * was called earlier.
     */
    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshListener2 listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    @Override
    public void autoRefresh() {
        // Skipped while a refresh or load-more is running. Unlike a pull, this path does not check
        // enableRefresh.
        if (!refreshing && !loading) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        // The header is notified only if a refresh was active. The offset still returns to zero
        // unless a load-more is holding the footer open.
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                refreshHeader.onFinish(this);
            }
        }
        if (!loading) {
            animateOffsetTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        // Clears loading unconditionally and picks the footer text from noMoreData. The offset
        // returns to zero unless a refresh is showing the header.
        loading = false;
        footerView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        if (!refreshing) {
            animateOffsetTo(0);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        // noMoreData must be set before finishLoadMore so that the footer shows the no-more-data
        // text.
        noMoreData = true;
        finishLoadMore();
    }

    private void startRefresh() {
        refreshing = true;
        // 刷新从第一页开始，之前“没有更多数据”的标记作废
        noMoreData = false;
        footerView.setText("上拉加载更多");
        // Animating to the full header height keeps the header visible until finishRefresh. The
        // header callback runs before the listener.
        animateOffsetTo(getHeaderHeight());
        if (refreshHeader != null) {
            refreshHeader.onStartRefresh(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        footerView.setText("正在加载...");
        // A negative target keeps the footer revealed until finishLoadMore.
        animateOffsetTo(-getFooterHeight());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        // A listener is required as well as the flag, so enabling load-more without a listener
        // never triggers it.
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading && !noMoreData;
    }

    // ---------------------------------------------------------------- 测量与布局

    private boolean isContent(View child) {
        // Any child other than the footer and the current header counts as content, so several
        // content views can be stacked.
        return child != footerView && (refreshHeader == null || child != refreshHeader.getView());
    }

    private int getHeaderHeight() {
        // Relies on the measured height, so before the first measure pass this returns the
        // default. For example, autoRefresh before layout animates to defaultHeaderHeight.
        if (refreshHeader == null || refreshHeader.getView().getMeasuredHeight() == 0) {
            return defaultHeaderHeight;
        }
        return refreshHeader.getView().getMeasuredHeight();
    }

    private int getFooterHeight() {
        // Before measurement it falls back to 50 dp, which matches the footer's minimum height.
        return footerView.getMeasuredHeight() == 0 ? dp(50) : footerView.getMeasuredHeight();
    }

    /**
     * Only content children set this layout's size: the largest width and height including
     * margins, plus padding, resolved against the specs. The header and footer never affect this
     * size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isContent(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        int width = resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // 头部和底部宽度与本布局一致，高度自适应
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        footerView.measure(edgeWidthSpec, edgeHeightSpec);
        if (refreshHeader != null) {
            refreshHeader.getView().measure(edgeWidthSpec, edgeHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Content is placed at the padded top-left with its margins. The header's bottom sits on
        // the top padding edge and the footer's top on the bottom padding edge, so both stay
        // outside the content area until translated. Header and footer margins are ignored.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == footerView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else if (refreshHeader != null && child == refreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + w, top + lp.topMargin + h);
            }
            // Reapplies the current offset, so children laid out during a pull or refresh stay
            // aligned with the others.
            child.setTranslationY(offset);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Content added without params fills the layout. All params must be MarginLayoutParams
        // because measuring and layout cast to that type.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further offset updates once the view is detached.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- 触摸

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true only after checkStartDrag has started a pull, which takes the rest of the
        // gesture from the child. The downY recorded here is also used by onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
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
        return dragging;
    }

    /**
     * Receives events that no child consumed, or all events after interception. ACTION_DOWN
     * returns true so that later moves arrive here even over empty space.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    checkStartDrag(dy);
                }
                if (dragging) {
                    // 阻尼：手指移动距离的一半
                    int target = (int) ((dy - (draggingDown ? touchSlop : -touchSlop)) / 2);
                    // Clamped to 2.5 header heights, so a 60 px header allows at most 150 px; the
                    // footer side uses the header height too. The clamp at zero stops a reversed
                    // finger from revealing the opposite edge.
                    int max = getHeaderHeight() * 5 / 2;
                    if (draggingDown) {
                        target = Math.max(0, Math.min(target, max));
                    } else {
                        target = Math.min(0, Math.max(target, -max));
                    }
                    setOffset(target, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A release past the full height starts the action; anything shorter springs
                    // back to zero.
                    if (draggingDown && offset >= getHeaderHeight()) {
                        startRefresh();
                    } else if (!draggingDown && -offset >= getFooterHeight()) {
                        startLoadMore();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A downward pull needs refresh allowed and content at its top. An upward pull needs load-more
     * allowed and content at its bottom. Once dragging, the parent is asked not to intercept, so
     * an outer scroller cannot take the gesture.
     */
    private void checkStartDrag(float dy) {
        if (dy > touchSlop && canRefresh() && !canContentScroll(-1)) {
            dragging = true;
            draggingDown = true;
        } else if (dy < -touchSlop && canLoadMore() && !canContentScroll(1)) {
            dragging = true;
            draggingDown = false;
        }
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 内容（或其中可见的可滚动子 View）能否往 direction 方向滚动，-1 为向上，1 为向下
     */
    private boolean canContentScroll(int direction) {
        // Any content child whose view tree can scroll makes the content count as scrollable.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recurses through all visible descendants, so any nested scrollable view counts, not only the
     * main list. Direction -1 is true when the view is not at its top.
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

    // ---------------------------------------------------------------- 平移

    private void setOffset(int value, boolean isDragging) {
        // Translates every child, header and footer included, by the same amount. onLayout reads
        // offset to reapply it.
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        // The header only hears non-negative offsets. The percent is offset / header height, so 90
        // over 60 gives 1.5, with a maximum of 2.5 heights.
        if (refreshHeader != null && value >= 0) {
            int headerHeight = getHeaderHeight();
            refreshHeader.onMoving(isDragging, value * 1f / headerHeight, value, headerHeight, headerHeight * 5 / 2);
        }
    }

    private void animateOffsetTo(int target) {
        // The previous animation is cancelled first so two animators never compete. When already
        // at the target, setOffset still runs once so the header gets a non-dragging update.
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            setOffset(target, false);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        // ofInt rounds each frame to whole pixels.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    private int dp(float value) {
        // Truncates to an int, so dp(50) at density 1.5 is 75 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
