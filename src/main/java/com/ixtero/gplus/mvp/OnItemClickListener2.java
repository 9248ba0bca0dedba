/*
 * Click hook that receives the item's SimpleViewHolder, data and position.
 */
package com.ixtero.gplus.mvp;

import com.ixtero.gplus.adapter.SimpleViewHolder;

public interface OnItemClickListener2<T> {
    void onItemClick(SimpleViewHolder holder, T data, int position);
}
