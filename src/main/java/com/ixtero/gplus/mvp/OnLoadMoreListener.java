package com.ixtero.gplus.mvp;

/**
 * <p>
 * 加载更多
 */
public interface OnLoadMoreListener {
    /**
     * 是否还可以加载更多
     */
    void onLoadMore(boolean isLoadMore);
}
