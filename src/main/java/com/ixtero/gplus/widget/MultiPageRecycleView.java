/*
 * Shows a list as pages in a grid RecyclerView, with next and previous buttons and a "page/total"
 * label. setRecycleViewLayoutManager sets the span count, and onMeasure multiplies it by the
 * number of rows that fit to get pageItemCount. setData copies the items into allItems and
 * pageItems and builds the adapter over pageItems through createAdapter, so it must run before
 * setItemListener or showPage, which use that adapter. A button click moves the page, calls
 * showPage to refill pageItems in place, and rewrites the label.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.mvp.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiPageRecycleView<T> extends FrameLayout implements View.OnClickListener {
    private TextView nextPageView;
    private TextView lastPageView;
    private TextView pageText;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    /**
     * allItems holds the full copy made in setData; pageItems is the list handed to the adapter
     * and is refilled in place, so the adapter sees new content without being rebuilt.
     */
    private List<T> allItems;
    private List<T> pageItems;
    /**
     * Items per page, spanCount times the rows that fit; stays 0 until onMeasure sees a laid-out
     * child.
     */
    private int pageItemCount;
    /**
     * Current page, counted from 1.
     */
    private int page = 1;

    private final Context context;
    private int spanCount;

    /**
     * The list passed in is pageItems, which showPage later clears and refills in place.
     */
    protected abstract BaseRecyclerAdapter createAdapter(List<T> allItems);


    public MultiPageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent and then added, so the layout's root becomes a child of this
        // frame.
        View view = View.inflate(context, R.layout.item_multi_page_recycler_view, null);

        recyclerView = view.findViewById(R.id.rv_item);

        nextPageView = view.findViewById(R.id.tv_next_page);

        lastPageView = view.findViewById(R.id.tv_last_page);

        pageText = view.findViewById(R.id.tv_page);

        addView(view);

        allItems = new ArrayList<>();
        pageItems = new ArrayList<>();

        this.context = context;

        nextPageView.setOnClickListener(this);
        lastPageView.setOnClickListener(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass uses the height only as an upper bound, so the RecyclerView reports how
        // tall it can be before the row count is worked out.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.AT_MOST));
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (recyclerView.getChildCount() > 0) {
            int childHeight = recyclerView.getChildAt(0).getMeasuredHeight();
            // Rows that fit are the list height divided by the first child's height, at least 1.
            // For example, 500 px over 120 px rows gives 4 rows; with 3 spans that is 12 items per
            // page, and the height is cut to 480 px so no partial row shows.
            int lineCount = Math.max(1, recyclerView.getMeasuredHeight() / childHeight);
            height = lineCount * childHeight;
            pageItemCount = spanCount * lineCount;
        }

        // Measures the list again with the trimmed height as its upper bound.
        measureChild(recyclerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        // Until a child exists this shows "page/1". After that the total is allItems.size() /
        // pageItemCount rounded up, e.g. 24 items at 12 per page gives "1/2".
        pageText.setText(page + "/" + (recyclerView.getChildCount() > 0 ? (allItems.size() + pageItemCount - 1) / pageItemCount : "1"));
    }

    public int getPageItemCnt() {
        return pageItemCount;
    }

    public int getPage() {
        return page;
    }

    public void setRecycleViewLayoutManager(int spanCount) {
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(context, spanCount);
        this.spanCount = spanCount;
        layoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Resets to page 1 and copies the caller's list into both lists, so later changes to that list
     * do not reach this view; pageItems starts with every item.
     */
    public void setData(List<T> allItems) {
        page = 1;
        pageItems.clear();
        pageItems.addAll(allItems);
        this.allItems.clear();
        this.allItems.addAll(allItems);
        // A new adapter is created and set on each call; setItemListener acts on whichever adapter
        // is current.
        adapter = createAdapter(pageItems);
        recyclerView.setAdapter(adapter);
    }

    public void setItemListener(OnItemClickListener listener) {
        // adapter is only assigned in setData, so setData must come first.
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Fills pageItems with every item from the page's first index to the end of allItems; with 12
     * per page, page 2 starts at index 12. The argument is not stored; callers update the page
     * field themselves.
     */
    public void showPage(int page) {
        pageItems.clear();
        if (allItems.size() > 0) {
            pageItems.addAll(allItems.subList(pageItemCount * (page - 1), allItems.size()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (R.id.tv_next_page == view.getId()) {
            // Moves forward only while items remain past the current page: with 24 items and 12
            // per page, page 2 gives 24 < 24, which is false, so it stops.
            if (page * pageItemCount < allItems.size()) {
                page++;
                showPage(page);
                pageText.setText(page + "/" + (recyclerView.getChildCount() > 0 ? (allItems.size() + pageItemCount - 1) / pageItemCount : "1"));
            }
        }
        if (R.id.tv_last_page == view.getId()) {
            // Goes back only when above page 1.
            if (page > 1) {
                page--;
                showPage(page);
                pageText.setText(page + "/" + (recyclerView.getChildCount() > 0 ? (allItems.size() + pageItemCount - 1) / pageItemCount : "1"));
            }
        }
    }


}
