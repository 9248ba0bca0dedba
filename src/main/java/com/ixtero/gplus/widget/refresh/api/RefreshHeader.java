package com.ixtero.gplus.widget.refresh.api;

import android.view.View;

/**
 * 刷新头部，SmartRefreshLayout 把它的 View 放在内容上方
 */
public interface RefreshHeader {

    /**
     * 放进刷新布局的 View
     */
    View getView();

    /**
     * 头部位置变化
     *
     * @param isDragging    是否手指拖动中
     * @param percent       下拉距离与头部高度之比
     * @param offset        下拉距离 px
     * @param height        头部高度 px
     * @param maxDragHeight 最大下拉距离 px
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 开始刷新
     */
    void onStartRefresh(RefreshLayout layout);

    /**
     * 刷新结束
     */
    void onFinish(RefreshLayout layout);
}
