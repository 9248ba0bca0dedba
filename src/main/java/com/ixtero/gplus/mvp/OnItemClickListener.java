/*
 * Item click and long-click hooks that receive the parent, the item view, the data and the
 * position; onItemLongClick returns a boolean result.
 */
package com.ixtero.gplus.mvp;

import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * ItemClick
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View itemView, T data, int position);
    boolean onItemLongClick(ViewGroup parent, View itemView, T data, int position);
}
