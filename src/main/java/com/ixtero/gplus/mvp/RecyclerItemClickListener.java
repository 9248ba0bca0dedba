/*
 * Touch listener that detects long presses on RecyclerView items and reports the pressed child
 * view and its getChildPosition value to an OnItemClickListener. onInterceptTouchEvent feeds an
 * event to a GestureDetector only when a child lies under the touch and a listener is set. It
 * always returns false, so the RecyclerView keeps handling scrolling and its own clicks. The
 * detector's onLongPress looks the child up again at the press location. Single taps are accepted
 * by the detector but reported to no one, so only long presses reach the listener.
 */
package com.ixtero.gplus.mvp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (childView != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemClick(childView, recyclerView.getChildPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null && listener != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }

    @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
