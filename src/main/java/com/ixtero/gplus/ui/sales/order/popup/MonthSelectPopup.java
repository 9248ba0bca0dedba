/*
 * Displays a month in a small popup below an anchor view and reports taps on it. The constructor
 * inflates and measures the content once, showMonth fills the text and stores the month, and show
 * creates one PopupWindow on first use and reuses it on later calls. An optional Listener hears
 * when the popup shows, when it is dismissed and when the month is tapped.
 */
package com.ixtero.gplus.ui.sales.order.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtero.gplus.R;

public class MonthSelectPopup implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // Only the month text is wired to this handler; it passes on the month last given to
        // showMonth, or 0 if showMonth was never called.
        if (v.getId() == R.id.dialog_sale_order_select_month) {

            if (listener != null) {
                listener.onSelect(month);
            }
        }
    }

    public interface Listener {
        void onShow();

        void onDismiss();

        void onSelect(int month);
    }

    final String TAG = MonthSelectPopup.class.toString();
    private View anchorView;
    private View contentView;

    private Listener listener;

    public PopupWindow popup = null;

    int[] location = new int[2];

    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    private TextView monthText;
    private int month;

    public MonthSelectPopup(View anchorView) {

        this.anchorView = anchorView;
        this.contentView = LayoutInflater.from(anchorView.getContext()).inflate (
                R.layout.dialog_sale_order_select_month, null);
        monthText = (TextView) contentView.findViewById(R.id.dialog_sale_order_select_month);
        // Measured now so that show can right-align the popup with getMeasuredWidth before any
        // layout pass has run.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        contentView.findViewById(R.id.dialog_sale_order_select_month).setOnClickListener( this);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showMonth(int month) {
        this.month = month;
        monthText.setText(anchorView.getContext().getResources().getString(R.string.sale_order_some_month, month));

    }

    public void show() {

        // Created once; the anchor's screen position is also read only here, so later shows reuse
        // the first position.
        if (popup == null) {
            popup = new PopupWindow(contentView);

            if (width != 0) {
                popup.setWidth(width);
            } else {
                popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setTouchable(true);
            // With a background set, outside touches and focus let a tap outside the popup or the
            // back key close it.
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);

            location = new int[2];
            // Example: an anchor at (100, 200) that is 300 wide and 50 tall, with content 120
            // wide, places the popup at x = 100 + 300 - 120 = 280 and y = 200 + 50 = 250.
            anchorView.getLocationOnScreen(location);
        }

        // right-align the popup with the anchor, directly below it
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] + anchorView.getWidth() - contentView.getMeasuredWidth(), location[1] + anchorView.getHeight());

        // A nonzero width or height is applied again after showing; zero keeps the sizes set at
        // creation.
        if (width != 0) {
            popup.setWidth(width);
        }

        if (height != 0) {
            popup.setHeight(height);
        }

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        if (listener != null) {
            listener.onShow();
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public void dismiss() {

        // Does nothing before the first show; the PopupWindow is kept so a later show reuses it.
        if (popup != null) {
            popup.dismiss();
        }
    }
}
