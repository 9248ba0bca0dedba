/*
 * Adds a single item layout and click handling on top of the load-more base. Holders for item
 * types are inflated from getLayoutId, and every other type goes to the base. Binding runs
 * convertItem for the item, then sets a row click listener, a listener for each registered child
 * id found in the row, and group child listeners on the holder's second child. Each id list and
 * its listener list are matched by index.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtero.gplus.mvp.OnChildClickListener;
import com.ixtero.gplus.mvp.OnItemChildClickListener;
import com.ixtero.gplus.mvp.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public abstract class ChildClickAdapter<T> extends BaseLoadMoreAdapter<T> {

    private ArrayList<Integer> groupChildIds = new ArrayList<>();
    private ArrayList<OnChildClickListener<T>> groupChildListeners = new ArrayList<>();
    private ArrayList<Integer> itemChildIds = new ArrayList<>();
    private ArrayList<OnItemChildClickListener<T>> itemChildListeners = new ArrayList<>();
    private OnItemClickListener2<T> itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ChildClickAdapter(Context context, List<T> items, boolean loadMoreEnabled) {
        super(context, items, loadMoreEnabled);
    }

    @Override
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every non-reserved type below 200000 uses the same layout, including the 100001 that
        // getItemType returns.
        if (isItemType(viewType))
            return SimpleViewHolder.inflate(context, getLayoutId(), parent);
        return super.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header, footer, empty and error holders are not bound. Data positions are shifted past
        // the headers.
        if (isItemType(holder.getItemViewType()))
            bindItem(holder, position - getHeaderCount());
    }

    private void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        final SimpleViewHolder viewHolder = (SimpleViewHolder) holder;

        //子类实例化的
        convertItem(viewHolder, getItems().get(position), position);

        // Listeners are reassigned on every bind, replacing those from the row's previous item.
        // Each one captures the position from bind time.
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(
                            viewHolder,
                            getItems().get(position),
                            position);
                }
            }
        });

        int itemChildSize = itemChildIds.size();

        // Ids not found in this row are skipped. The listener at the same index in
        // itemChildListeners handles each id that is found.
        for (int i = 0; i < itemChildSize; i++) {
            if (viewHolder.getRootView().findViewById(itemChildIds.get(i)) != null) {
                final int listenerIndex = i;
                viewHolder.getRootView().findViewById(itemChildIds.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemChildListeners.get(listenerIndex).onItemClick(viewHolder, getItems().get(position), position);
                    }
                });
            }
        }

        int groupSize = groupChildIds.size();
        // Group listeners need a non-null second child, which is cast to ViewGroup, and every
        // registered group id is expected inside it.
        if (groupSize > 0 && groupChildListeners.size() > 0 && viewHolder.getSecondChild() != null) {
            ViewGroup childItemview = (ViewGroup) viewHolder.getSecondChild();
            for (int i = 0; i < groupSize; i++) {
                final int childIndex = i;
                childItemview.findViewById(groupChildIds.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupChildListeners.get(childIndex).bind(viewHolder, getItems().get(position), position);
                    }
                });
            }
        }
    }

    public void setItemClickListener(OnItemClickListener2<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getItemType(int position, T t) {
        return 100001;
    }

    protected abstract void convertItem(SimpleViewHolder holder, T item, int position);

    protected abstract int getLayoutId();
}
