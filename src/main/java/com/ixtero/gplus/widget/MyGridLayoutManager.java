/*
 * Extends GridLayoutManager so vertical scrolling can be switched off, and so that once children
 * exist it takes its size straight from the parent's specs. MultiPageRecycleView turns scrolling
 * off so that its page buttons, not scrolling, move through the items.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyGridLayoutManager extends GridLayoutManager {

    /**
     * On by default; when false, canScrollVertically returns false whatever the orientation.
     */
    private boolean verticalScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setVerticalScrollEnabled(boolean enabled) {
        verticalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With children present, the spec sizes are used as they stand whatever their mode, so an
        // AT_MOST height yields the full bound. With no children, the grid's own measuring runs.
        if (getChildCount() > 0) {
            int width = View.MeasureSpec.getSize(widthSpec);
            int height = View.MeasureSpec.getSize(heightSpec);
            setMeasuredDimension(width,height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }


}
