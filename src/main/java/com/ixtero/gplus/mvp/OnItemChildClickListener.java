package com.ixtero.gplus.mvp;

import com.ixtero.gplus.adapter.SimpleViewHolder;

/**
 * <p>
 * item子项点击事件
 */
public interface OnItemChildClickListener<T> {
    /*item子项点击事件*/
    void onItemClick(SimpleViewHolder viewHolder, T t, int position);
}
