/*
 * Default pull-down header: a horizontal row holding a spinner and a prompt, placed inside a
 * frame. The refresh layout drives it through onMoving, onStartRefresh and onFinish. The
 * refreshing flag, set and cleared by the last two, keeps drag updates from replacing the text
 * while a refresh runs. Every position update is also forwarded to an optional OnMovingListener so
 * outside views can follow the pull.
 */
package com.ixtero.gplus.widget.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtero.gplus.widget.refresh.api.RefreshHeader;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;

/**
 * 默认刷新头部：转圈 + 提示文字，拉动时把位置回调给 OnMovingListener
 */
public class TomatoRefreshHeader extends FrameLayout implements RefreshHeader {

    private final LinearLayout inflateView;
    private final ProgressBar progressBar;
    private final TextView titleView;
    /**
     * Optional; while null, position updates are not forwarded.
     */
    private OnMovingListener movingListener;
    private boolean refreshing;

    public TomatoRefreshHeader(Context context) {
        this(context, null);
    }

    public TomatoRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 60dp row height and a 20dp spinner size, both in pixels; the spinner's right margin is
        // half its size, 10dp.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        inflateView = new LinearLayout(context);
        inflateView.setOrientation(LinearLayout.HORIZONTAL);
        inflateView.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden until a refresh actually starts, and hidden again by onFinish.
        progressBar.setVisibility(GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = size / 2;
        inflateView.addView(progressBar, lp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(0xFF666666);
        titleView.setText("下拉刷新");
        inflateView.addView(titleView);

        // The inner row spans the full width with the fixed 60dp height.
        addView(inflateView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 头部里放提示内容的 View，可改它的背景
     */
    public View getInflateView() {
        return inflateView;
    }

    public void setOnMovingListener(OnMovingListener listener) {
        this.movingListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The text follows the drag only while idle; during a refresh it keeps the in-progress
        // prompt.
        if (!refreshing) {
            titleView.setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
        }
        // Forwarded whatever the refreshing flag says, so the listener sees every position the
        // layout reports.
        if (movingListener != null) {
            movingListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStartRefresh(RefreshLayout layout) {
        refreshing = true;
        progressBar.setVisibility(VISIBLE);
        titleView.setText("正在刷新...");
    }

    @Override
    public void onFinish(RefreshLayout layout) {
        refreshing = false;
        progressBar.setVisibility(GONE);
        titleView.setText("刷新完成");
    }

    /**
     * Receives the same five values as RefreshHeader.onMoving, in the same order, under different
     * parameter names.
     */
    public interface OnMovingListener {
        /**
         * @param move    是否手指拖动中
         * @param percent 下拉距离与头部高度之比
         * @param offset  下拉距离 px，回到 0 表示头部已收起
         * @param max     头部高度 px
         * @param all     最大下拉距离 px
         */
        void onMoving(boolean move, float percent, int offset, int max, int all);
    }
}
