/*
 * Wraps an inflated item view and stores itself as that view's tag, so get can recover the holder
 * from a reused view. Child views found by id are cached in a SparseArray, so the root is searched
 * once per id.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View rootView;
    private Context context;
    private int position;
    private int layoutId;

    public BaseViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);

        this.context = context;
        this.rootView = itemView;
        this.position = position;
        views = new SparseArray<>();
        // get reads this tag back when a convertView is passed in, so other code must not replace
        // it.
        rootView.setTag(this);

    }

    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            BaseViewHolder holder = new BaseViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
            return holder;
        } else {
            // On the reuse path layoutId is left unchanged, and the view must already carry a
            // BaseViewHolder tag or the cast fails.
            BaseViewHolder holder = (BaseViewHolder)convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public <T extends View> T findViewById (int viewId) {
        View view = views.get(viewId);
        // An id missing from the layout stores null here, so it is searched again on every call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if T is the wrong view type, a ClassCastException surfaces at the
        // caller's assignment.
        return (T)view;
    }

    public <T extends View> T getView(int viewId) { return findViewById(viewId); }

    public View getRootView() {
        return rootView;
    }

    public BaseViewHolder setText(int itemId, String text) {
        TextView textView = findViewById(itemId);
        textView.setText(text);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
