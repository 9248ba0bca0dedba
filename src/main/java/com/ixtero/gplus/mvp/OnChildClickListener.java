/*
 * Binds one item's data and position into a SimpleViewHolder.
 */
package com.ixtero.gplus.mvp;

import com.ixtero.gplus.adapter.SimpleViewHolder;

public interface OnChildClickListener<T> {
    void bind(SimpleViewHolder holder, T data, int position);
}
