/*
 * Caches the child views of an inflated list-row layout so an adapter can reuse a row's holder and
 * look up each child id only once. get inflates a new holder when no recycled view is passed, or
 * else reads back the holder stored in the root's tag.
 */
package com.ixtero.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    protected Context context;
    private View root;
    private SparseArray<View> views = new SparseArray<>();
    private int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get later recovers this holder from a recycled row.
        root.setTag(this);
        this.context = context;
        this.position = position;
    }

    public static ViewHolder get(Context context, View root, ViewGroup parent, int layoutId, int position) {

        ViewHolder vh = null;
        if (root == null) {
            vh = new ViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled root must come from this class, or the cast throws ClassCastException.
            vh = (ViewHolder) root.getTag();
        }
        return vh;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A null from findViewById is stored too, so a missing id is searched again on every call.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type must match the view, or assignment throws
        // ClassCastException.
        return (T) view;
    }

    public View getRootView() {
        return root;
    }

    public void setText(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
    }

    public void setImageResource(int id, int drawableId) {
        ImageView iv = findView(id);
        iv.setImageDrawable(context.getResources().getDrawable(drawableId));
    }
}
