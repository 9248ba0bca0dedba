/*
 * Callback the layout fires when a pull-down refresh starts, including through autoRefresh.
 */
package com.ixtero.gplus.widget.refresh.listener;

import com.ixtero.gplus.widget.refresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
