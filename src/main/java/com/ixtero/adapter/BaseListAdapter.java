/*
 * Supplies a generic ListView adapter that holds a list of items and one row layout, and leaves
 * row binding to subclasses. getView gets a ViewHolder for the row, reusing the one tagged on
 * convertView, passes it with the item to convert, and returns the holder's root view. The list
 * may be null until ensureItems or replaceItems creates it, and getCount treats null as empty.
 */
package com.ixtero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    private List<T> items;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // No null or range check here; the list view asks only for positions below getCount, which
        // is 0 while items is null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(vh, getItem(position), position);
        return vh.getRootView();
    }

    /**
     * The holder may be a recycled one, so views still show what an earlier item set unless
     * convert overwrites them.
     */
    public abstract void convert(ViewHolder vh, T item, int position);

    public List<T> getItems() {
        return items;
    }

    //向当前数据源追加新数据
    public void replaceItems(List<T> items) {
        ensureItems();//防止有时第一次进入列表页面传递进来的list是一个null值，那么就可以直接这么调。
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    //清空数据源
    public void clearItems() {
        if (this.items == null || this.items.isEmpty())
            return;

        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void ensureItems() {
        if (items == null)
            items = new ArrayList<>();
    }
}
