/*
 * Contract handed to the header and listener callbacks: it installs a header, switches
 * pull-to-refresh and load-more on or off, registers listeners, and ends each refresh or load once
 * the caller's work is done.
 */
package com.ixtero.gplus.widget.refresh.api;

import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener2;

/**
 * 刷新布局接口，由 SmartRefreshLayout 实现，回调里拿到的就是它
 */
public interface RefreshLayout {

    void setRefreshHeader(RefreshHeader header);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setEnableAutoLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Takes one listener that handles both the refresh and the load-more callbacks.
     */
    void setOnRefreshLoadMoreListener(OnRefreshListener2 listener);

    /**
     * 直接进入刷新状态并回调 onRefresh
     */
    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    /**
     * 结束加载更多，并标记没有更多数据（下次刷新时清除）
     */
    void finishLoadMoreWithNoMoreData();
}
