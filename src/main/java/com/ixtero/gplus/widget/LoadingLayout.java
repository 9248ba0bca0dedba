/*
 * Builds a footer row with a small spinner and a status text, and adds itself to the given
 * ListView. status drives everything. setStatus shows the spinner only while loading and picks the
 * text. The click handler reads status, so only the more and error states start a load. A click
 * switches to loading before calling the retry listener, so a second tap during that load does
 * nothing.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的分页状态栏，构造时加为 ListView 的 footer。
 * 状态：1 加载中，2 没有更多，3 还有更多（点击加载），4 加载失败（点击重试）。
 * 状态 3、4 下点击会切到加载中并回调 OnRetryListener。
 */
public class LoadingLayout extends LinearLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_MORE = 2;
    public static final int STATUS_MORE = 3;
    public static final int STATUS_ERROR = 4;

    private final ProgressBar progressBar;
    private final TextView textView;
    private final OnRetryListener retryListener;
    private int status;

    public LoadingLayout(Context context, ListView listView, OnRetryListener listener) {
        super(context);
        this.retryListener = listener;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        // The 45dp minimum keeps the row height steady while the spinner is hidden.
        setMinimumHeight(height);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams lp = new LayoutParams(size, size);
        // The gap between spinner and text is half the spinner's 18dp size.
        lp.rightMargin = size / 2;
        addView(progressBar, lp);

        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == STATUS_MORE || status == STATUS_ERROR) {
                    setStatus(STATUS_LOADING);
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            }
        });

        // A new footer therefore starts in loading, not more, so LoadMoreHelper's scroll trigger
        // waits until the caller sets STATUS_MORE.
        setStatus(STATUS_LOADING);
        // Passing false for isSelectable keeps the footer out of list selection and item clicks,
        // while its own click listener still handles taps.
        listView.addFooterView(this, null, false);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        switch (status) {
            case STATUS_LOADING:
                textView.setText("正在加载...");
                break;
            case STATUS_NO_MORE:
                textView.setText("没有更多数据了");
                break;
            case STATUS_MORE:
                textView.setText("点击加载更多");
                break;
            case STATUS_ERROR:
                textView.setText("加载失败，点击重试");
                break;
            // Any other value shows empty text with no spinner, and clicks do nothing.
            default:
                textView.setText("");
                break;
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
