/*
 * Generic holder for one item view, created by inflating a layout against a parent without
 * attaching it or by wrapping an existing view. Child views found by id are cached in a
 * SparseArray.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View rootView;

    private SimpleViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray<>();
    }

    public static SimpleViewHolder inflate(Context context, int layoutRes, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        // A null result is not remembered, so a missing id is searched again on each call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    public static SimpleViewHolder from(View itemView) {
        return new SimpleViewHolder(itemView);
    }

    public View getSecondChild() {
        // The root must be a ViewGroup or this cast throws. The second child is returned only when
        // there are exactly two children; otherwise the result is null.
        ViewGroup viewGroup = (ViewGroup) rootView;
        if (viewGroup.getChildCount() == 2) {
            return viewGroup.getChildAt(1);
        }
        return null;
    }
}
