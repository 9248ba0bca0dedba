package com.ixtero.gplus.widget.refresh.listener;

/**
 * 同时监听下拉刷新和上拉加载更多
 */
public interface OnRefreshListener2 extends OnRefreshListener, OnLoadMoreListener {
}
