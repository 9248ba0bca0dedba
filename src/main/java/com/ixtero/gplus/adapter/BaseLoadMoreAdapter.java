/*
 * Base RecyclerView adapter that places optional header views first, then data items, then one
 * footer slot. The footer's content is swapped between a loading view, a load-failed view and an
 * end view. When the item list is empty and an empty or error view is set, only that one view is
 * shown. A scroll listener, added when the adapter is attached, asks the OnLoadMoreListener for
 * more once the last position is visible. A request flag blocks repeat calls until addItems or
 * setItems delivers data. View types 100002 to 100005 are reserved for the footer, empty,
 * placeholder and error views.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtero.gplus.mvp.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有 加载更多的基础的 Adapter
 */

public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    //数据源
    private List<T> items;
    //是否启用了加载更多
    private boolean loadMoreEnabled;
    /**
     * Gets onLoadMore(false) from scrolling and onLoadMore(true) from a tap on the load-failed
     * view.
     */
    private OnLoadMoreListener loadMoreListener;
    //是否自动加载更多
    private boolean autoLoadMore;
    //make the pos of LoadMore is out of screen
    //如果为false 意味着 可以显示
    private boolean loadMorePending;

    private View loadMoreView;
    private View loadFailedView;
    private View loadEndView;
    private View emptyView;
    private View errorView;
    /**
     * A single container backs the footer row. setFooter swaps the view it holds, and
     * triggerLoadMore fires only while it holds loadMoreView.
     */
    private RelativeLayout footerContainer;
    /**
     * While true, triggerLoadMore does nothing; setItems resets it to false.
     */
    private boolean noMoreData;
    /**
     * Set when a load is requested and cleared by addItems and setItems, so reaching the end asks
     * only once per batch.
     */
    private boolean loadMoreRequested;

    /**
     * Header views keyed by view type. A header position returns the key at that index, and keys
     * are kept in ascending order, so the key order decides the header order.
     */
    private android.support.v4.util.SparseArrayCompat<View> headerViews = new android.support.v4.util.SparseArrayCompat<>();
    private boolean headersEnabled = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A null list is replaced by an empty ArrayList. Otherwise the caller's list is kept and
     * changed in place by addItems and setItems.
     */
    public BaseLoadMoreAdapter(Context context, List<T> items, boolean loadMoreEnabled) {
        //获取上下文
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
        //是否启用了加载更多
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Header types are checked first, so a header key equal to a reserved type is served as a
     * header. Types not handled here return null, so subclasses must create holders for their own
     * item types.
     */
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        SimpleViewHolder holder = null;
        if (headersEnabled && headerViews.get(viewType) != null) {
            holder = SimpleViewHolder.from(headerViews.get(viewType));
            return holder;
        }
        switch (viewType) {
            //加载更多
            case 100002:
                // The container is created lazily here or in setFooter, and the same instance
                // backs every footer holder.
                if (footerContainer == null) {
                    footerContainer = new RelativeLayout(context);
                }
                holder = SimpleViewHolder.from(footerContainer);
                break;
            //空布局
            case 100003:
                holder = SimpleViewHolder.from(emptyView);
                break;
            //默认的空视图
            case 100004:
                holder = SimpleViewHolder.from(new View(context));
                break;
            //错误布局
            case 100005:
                holder = SimpleViewHolder.from(errorView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: with no items and an empty view set, the count is 1 and no headers are shown.
        // With 10 items, 2 headers and load more enabled, the count is 10 + 1 + 2 = 13.
        if (items.isEmpty() && (emptyView != null || errorView != null)) {
            //显示错误或空布局 只有一个视图
            return 1;
        } else {
            //最后的一个视图 是 加载更多
            return items.size() + getLoadMoreCount() + getHeaderCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no items and neither an empty nor an error view, header positions get header types
        // and anything else gets placeholder type 100004. The count is then just the header count,
        // since no footer is counted for an empty list.
        if (items.isEmpty()) {
            if (emptyView != null) {
                return 100003;
            } else if (errorView != null) {
                return 100005;
            } else if (headersEnabled && isHeaderPosition(position)) {
                return headerViews.keyAt(position);
            }
            return 100004;
        }

        if (headersEnabled && isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isLoadMorePosition(position)) {
            return 100002;
        } else {
            // Data positions are shifted by the header count. Example: with 2 headers, position 5
            // maps to item index 3.
            return getItemType(position - getHeaderCount(), items.get(position - getHeaderCount()));
        }
    }

    /**
     * Only the last position counts, and only when load more is enabled. With an empty list, that
     * last position can be a header, because no footer is counted.
     */
    private boolean isLoadMorePosition(int position) {
        //是否启用了加载更多
        if (loadMoreEnabled) {
            //如果 position 是当前显示的 item 中最后一个并且 启用了加载更多
            if (position >= getItemCount() - 1) return true;
        }
        return false;
    }

    private boolean isHeaderPosition(int position) {
        if (position < getHeaderCount()) return true;
        return false;
    }

    protected int getHeaderCount() {
        if (!headersEnabled) return 0;
        return headerViews.size();
    }

    public void setHeadersEnabled(boolean isEnabled) {
        this.headersEnabled = isEnabled;
    }

    /**
     * A staggered grid has no span lookup, so the full width for footer and header rows is set on
     * each attached view's layout params.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        //加载更多和头部在瀑布流中占满一行
        if (isLoadMorePosition(position) || isHeaderPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid, footer and header rows span all columns and every other row spans one column.
        // This replaces any span lookup set earlier on that manager.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isLoadMorePosition(position) || isHeaderPosition(position)
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

        // The scroll listener is added only if load more is enabled and a listener is already set,
        // so setLoadMoreListener has to be called before the adapter is attached.
        attachLoadMoreListener(recyclerView, layoutManager);
    }

    private void attachLoadMoreListener(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        if (!loadMoreEnabled || null == loadMoreListener) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles with the last position visible and loadMorePending set, a
                // load is requested. onScrolled sets the flag whenever the end is out of view, so
                // this covers scrolling down onto the footer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMorePending) {
                    if (findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {

                        triggerLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the end, nothing happens while an empty or error view is set, or while only
                // headers are shown. Without autoLoadMore, the first arrival with loadMorePending
                // false shows the end view and sets the flag. With autoLoadMore, a load is
                // requested at once.
                if (findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
                    if ((null != emptyView) || (null != errorView)
                            || (headerViews.size() > 0 && headersEnabled && items.isEmpty()))
                        return;
                    if (autoLoadMore) {
                        if (!loadMorePending) {
                            triggerLoadMore();
                        }
                    } else {
                        if (!loadMorePending) {
                            showLoadEndView();
                            loadMorePending = true;
                        }
                    }
                } else {
                    // Any scroll that leaves the last position out of view re-arms the idle check
                    // above.
                    loadMorePending = true;
                }
            }
        });
    }

    private void triggerLoadMore() {
        // A request goes out only while the footer shows the loading view and no earlier request
        // is open. After showLoadEndView or showLoadFailed swaps the footer, scrolling alone no
        // longer loads.
        if (noMoreData) return;

        if (footerContainer.getChildAt(0) == loadMoreView
                && !loadMoreRequested
                && loadMoreListener != null) {
            loadMoreRequested = true;
            loadMoreListener.onLoadMore(false);
        }
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, so it takes the first branch. Other managers
     * give -1, which matches only when the item count is 0.
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return findMaxValue(
                    ((StaggeredGridLayoutManager) layoutManager)
                            .findLastVisibleItemPositions(null)
            );
        }
        return -1;
    }

    /**
     * A staggered grid reports one last position per span, and the largest is the bottom-most
     * item. Example: spans reporting {7, 9} give 9.
     */
    public int findMaxValue(int[] arr) {
        int max = arr[0];
        for (int s : arr) {
            if (s > max) {
                max = s;
            }
        }
        return max;
    }

    /**
     * Zero or negative resource ids give null. This leaves the matching view unset, which
     * setFooter ignores.
     */
    public View inflateView(Context context, int resId) {
        if (resId <= 0) return null;
        return LayoutInflater.from(context).inflate(resId, null);
    }

    private void clearFooter() {
        footerContainer.removeAllViews();
    }

    /**
     * A null view leaves the footer unchanged. Otherwise the footer holds only the given view, at
     * full width.
     */
    private void setFooter(View view) {
        if (null == view) return;
        if (footerContainer == null) {
            footerContainer = new RelativeLayout(context);
        }
        clearFooter();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerContainer.addView(view, lp);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 仅仅适用于 加载更多的情况
     *
     * @param items
     */
    public void addItems(List<T> items) {
        // Appends the items and announces only the new range, offset by the headers. Example: with
        // 2 headers, 10 items and 5 new ones, 5 rows are inserted at position 12.
        this.loadMoreRequested = false;
        //获取item 的数量
        int pos = this.items.size();
        this.items.addAll(items);
        //这里 添加
        notifyItemRangeInserted(pos + getHeaderCount(), items.size());
    }

    /**
     * 当下拉刷新时
     *
     * @param items
     */
    public void setItems(List<T> items) {
        //如果没有更多数据了 我们再次刷新时 这里设置数据
        if (noMoreData) noMoreData = false;
        // Puts the loading view back in the footer, replaces the contents in place, and clears the
        // empty and error views. An empty list passed here then shows headers or the placeholder
        // instead.
        this.loadMoreRequested = false;
        setFooter(loadMoreView);
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        this.emptyView = null;
        this.errorView = null;
    }

    public void setLoadMoreView(View loadMoreView) {
        //加载更多的View
        this.loadMoreView = loadMoreView;
        setFooter(this.loadMoreView);
    }

    public void setLoadFailedView(View loadFailedView) {
        this.loadFailedView = loadFailedView;
    }

    public void setLoadFailedRes(int resId) {
        setLoadFailedView(inflateView(context, resId));
    }

    public void setLoadEndView(View loadEndView) {
        this.loadEndView = loadEndView;
    }

    public void setLoadEndRes(int resId) {
        setLoadEndView(inflateView(context, resId));
    }

    /**
     * The footer row counts only when load more is enabled and at least one item exists.
     */
    public int getLoadMoreCount() {
        //启用了加载更多  并且 items 中又数据
        return loadMoreEnabled && !items.isEmpty() ? 1 : 0;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void showLoadEndView() {
        if (null != loadEndView) {
            setFooter(loadEndView);
        } else {
            setFooter(new View(context));
        }
    }

    /**
     * Expects a load-failed view to be set. Tapping it restores the loading view and calls the
     * listener with true, without checking or setting loadMoreRequested.
     */
    public void showLoadFailed() {
        setFooter(loadFailedView);
        loadFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFooter(loadMoreView);
                if (null != loadMoreListener) {
                    loadMoreListener.onLoadMore(true);
                }
            }
        });
    }

    protected abstract int getItemType(int position, T t);

    /**
     * Types outside the four reserved values and below 200000 count as data items, so a header key
     * below 200000 would also pass as an item type.
     */
    protected boolean isItemType(int viewType) {
        return viewType != 100003
                && viewType != 100002
                && viewType != 100004
                && viewType != 100005
                && viewType < 200000;
    }


}
