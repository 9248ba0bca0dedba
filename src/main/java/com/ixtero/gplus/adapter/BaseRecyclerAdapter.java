/*
 * Base for single-layout RecyclerView adapters. Every holder is inflated from the same layoutId as
 * a BaseViewHolder. bindItem stores the position on the holder and passes the matching item to the
 * subclass's convert. Click and long-click handlers are attached once per holder at creation. They
 * look the position up only when a click arrives, so they report the item at the holder's current
 * place in items rather than the one it was first bound with.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtero.gplus.mvp.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;
    protected int layoutId;
    protected Context context;
    private OnItemClickListener itemListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * Hook for subclasses; returning false for a view type leaves its holders with no click
     * handlers at all.
     */
    protected boolean isClickable (int viewType) {
        return true;
    }

    /**
     * Both click handlers use this lookup; a subclass can override it to map an adapter position
     * to a different index in items.
     */
    protected int getPositionOf (RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public void setOnItemClickListener (OnItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder)holder, position);
    }

    public abstract void convert(BaseViewHolder helper, T item, int position);

    public void bindItem (BaseViewHolder holder, int position) {
        holder.setPosition(position);
        convert(holder, items.get(position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No convert view is passed, so get always inflates a new view; -1 stands as the position
        // until bindItem sets the real one.
        BaseViewHolder viewHolder = BaseViewHolder.get(context, null, parent, layoutId, -1);
        setItemListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected void setItemListeners (final ViewGroup parent, final BaseViewHolder holder, int viewType) {
        if (!isClickable(viewType)) {
            return;
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    int position = getPositionOf(holder);
                    // If the holder is not bound, getAdapterPosition returns -1 (NO_POSITION), and
                    // the click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemListener.onItemClick(parent, v, items.get(position), position);
                }
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    int position = getPositionOf(holder);
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The listener's return value is passed straight back, so it decides whether
                    // the long press is consumed.
                    return itemListener.onItemLongClick(parent, v, items.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }
}
