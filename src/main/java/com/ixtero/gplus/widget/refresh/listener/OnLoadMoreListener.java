/*
 * Callback the layout fires when the user pulls up to load more.
 */
package com.ixtero.gplus.widget.refresh.listener;

import com.ixtero.gplus.widget.refresh.api.RefreshLayout;

/**
 * 上拉加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
