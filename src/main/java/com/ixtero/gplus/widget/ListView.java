/*
 * A ListView that registers its own scroll listener with the framework in every constructor and
 * keeps it there. A listener set through setOnScrollListener becomes the dispatcher's delegate.
 * The dispatcher forwards each scroll callback to the delegate first and then to any listeners in
 * its extra list.
 */
package com.ixtero.gplus.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import java.util.List;

/**
 * {@link android.widget.ListView} variant that routes scroll events through an internal
 * {@link AbsListView.OnScrollListener} dispatcher.
 */
public class ListView extends android.widget.ListView {

    /**
     * The one listener actually given to AbsListView; being final, it cannot be swapped after
     * construction.
     */
    private final ScrollListenerDispatcher scrollDispatcher;

    public ListView(Context context) {
        super(context);
        scrollDispatcher = new ScrollListenerDispatcher();
        initScrollDispatcher(context, null, 0, 0);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollDispatcher = new ScrollListenerDispatcher();
        initScrollDispatcher(context, attrs, 0, 0);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollDispatcher = new ScrollListenerDispatcher();
        initScrollDispatcher(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public ListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollDispatcher = new ScrollListenerDispatcher();
        initScrollDispatcher(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Calls super.setOnScrollListener directly, because the override below would only make the
     * dispatcher its own delegate instead of registering it.
     */
    private void initScrollDispatcher(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.setOnScrollListener(scrollDispatcher);
    }

    /**
     * The internal dispatcher stays registered; the given listener is called by it.
     *
     * @param l the {@link AbsListView.OnScrollListener} to set.
     */
    @Override
    @Deprecated
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Passing null clears only the delegate; the dispatcher keeps receiving events.
        scrollDispatcher.setDelegate(l);
    }

    private static class ScrollListenerDispatcher implements AbsListView.OnScrollListener {

        private AbsListView.OnScrollListener delegate;
        /**
         * Called after the delegate on each event, and skipped when null or empty.
         */
        private List<AbsListView.OnScrollListener> extraListeners;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegate != null) {
                delegate.onScrollStateChanged(view, scrollState);
            }
            if (extraListeners != null && extraListeners.size() > 0) {
                for (AbsListView.OnScrollListener l : extraListeners) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegate != null) {
                delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            if (extraListeners != null && extraListeners.size() > 0) {
                for (AbsListView.OnScrollListener l : extraListeners) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }

        public void setDelegate(AbsListView.OnScrollListener delegate) {
            this.delegate = delegate;
        }
    }
}
