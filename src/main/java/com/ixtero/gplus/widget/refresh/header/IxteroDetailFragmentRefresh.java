/*
 * Pull-down header made of a single centered text line whose prompt changes as the layout reports
 * drag progress, the start of a refresh and its end.
 */
package com.ixtero.gplus.widget.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.widget.refresh.api.RefreshHeader;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;

/**
 * 商品图文详情页的下拉头部，只有一行提示文字
 */
public class IxteroDetailFragmentRefresh extends TextView implements RefreshHeader {

    /**
     * Set between onStartRefresh and onFinish so drag updates during a refresh don't overwrite the
     * in-progress text.
     */
    private boolean refreshing;

    public IxteroDetailFragmentRefresh(Context context) {
        this(context, null);
    }

    public IxteroDetailFragmentRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xFF999999);
        // 50dp converted to pixels for the current screen density, e.g. 150px at a density of 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setMinHeight(height);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (!refreshing) {
            // A percent of 1 or more means the pull has covered the full header height, so the
            // prompt switches to release-to-refresh.
            setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onStartRefresh(RefreshLayout layout) {
        refreshing = true;
        setText("正在刷新...");
    }

    @Override
    public void onFinish(RefreshLayout layout) {
        refreshing = false;
        setText("刷新完成");
    }
}
