/*
 * Base for RecyclerView adapters with several item layouts. The subclass reports each position's
 * type through getItemType, and that type picks a layout id from the map given to the constructor;
 * ItemViewHolder then inflates the layout. On binding, convert receives the holder, the item, its
 * position and its type. When the adapter is attached to a grid, it also sets span sizes by type.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter {

    private final List<T> items;
    private final LayoutInflater inflater;
    /**
     * Maps each view type to a layout resource id. Every type getItemType can return must be a key
     * here, since a missing key unboxes null in onCreateViewHolder and throws.
     */
    private final HashMap<Integer, Integer> layoutIds;
    private Context context;

    public MultiTypeAdapter(Context context, HashMap<Integer, Integer> itemViewTypeMap, List<T> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutIds = itemViewTypeMap;
        items = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces any span lookup already set on the grid.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Type 2 items take 2 spans and all others take 6. In a grid of 6 spans that
                    // gives three type-2 items per row and a full row for anything else.
                    int type = getItemViewType(position);
                    Log.i("@@", "type = "+type);
                    switch (type) {
                        case 0:
                            return 6;
                        case 2:
                            return 2;
                        default:
                            return 6;
                    }
                }
            });
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = layoutIds.get(viewType);
        return ItemViewHolder.create(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder)holder, position);
    }

    public abstract int getItemType (int position);

    public abstract void convert(ItemViewHolder helper, T item, int position, int itemType);

    public void bindItem (ItemViewHolder holder, int position) {
        // The type passed to convert comes from getItemViewType, which delegates to getItemType.
        convert(holder, items.get(position), position, getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }
}
