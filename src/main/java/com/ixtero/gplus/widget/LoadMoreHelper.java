/*
 * Couples a ListView's scrolling to a LoadingLayout footer, whose status is the only state. When
 * the footer scrolls into view while it shows STATUS_MORE, the status switches to STATUS_LOADING
 * before onLoadMore is called. The caller must then set the next status when the page arrives or
 * fails.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView 分页加载：底部加一个 LoadingLayout 显示状态，列表滚到底且状态为“还有更多”(3) 时自动加载下一页；
 * 加载失败 (4) 时点击底部重试。状态值同 LoadingLayout：1 加载中，2 没有更多，3 还有更多，4 失败。
 */
public class LoadMoreHelper {

    private final LoadingLayout footer;
    private final OnLoadMoreListener listener;

    public LoadMoreHelper(Context context, ListView listView, final OnLoadMoreListener listener) {
        this.listener = listener;
        footer = new LoadingLayout(context, listView, new LoadingLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                listener.onLoadMore();
            }
        });
        // Replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 最后一项（底部状态栏）露出来时加载下一页
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && footer.getStatus() == LoadingLayout.STATUS_MORE) {
                    // Changing the status before the callback stops later onScroll events from
                    // starting a second load.
                    footer.setStatus(LoadingLayout.STATUS_LOADING);
                    LoadMoreHelper.this.listener.onLoadMore();
                }
            }
        });
    }

    public int getState() {
        return footer.getStatus();
    }

    public void setState(int state) {
        footer.setStatus(state);
    }

    public void setLoadState(int state) {
        setState(state);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
