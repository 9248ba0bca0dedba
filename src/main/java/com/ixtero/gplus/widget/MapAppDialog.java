/*
 * Shows a full-width dialog anchored to the bottom, with three stacked text rows built in code:
 * two map choices and cancel. All rows share one click handler. It dismisses the dialog first,
 * then calls the matching BaseView2 method if a listener is set; cancel only dismisses.
 */
package com.ixtero.gplus.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.mvp.BaseView2;

/**
 * 底部弹窗：选择用高德地图或百度地图导航，选中后关闭并回调监听
 */
public class MapAppDialog extends Dialog implements View.OnClickListener {

    private final TextView gaodeView;
    private final TextView baiduView;
    private final TextView cancelView;
    private BaseView2 listener;

    public MapAppDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView is called below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        gaodeView = addItem(root, "高德地图");
        baiduView = addItem(root, "百度地图");
        cancelView = addItem(root, "取消");
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Anchors the window to the bottom edge and stretches it to full width, with height
            // wrapping the three rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Creates a centred row 50dp high, registers this dialog as its click listener and appends it
     * to root, so call order sets the top-to-bottom order.
     */
    private TextView addItem(LinearLayout root, String text) {
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(0xFF333333);
        item.setText(text);
        item.setOnClickListener(this);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public void setListener(BaseView2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the null-listener and cancel checks, so every tap closes the
        // dialog even when no listener is set.
        dismiss();
        if (listener == null || v == cancelView) {
            return;
        }
        if (v == gaodeView) {
            listener.openGaodeMap();
        } else if (v == baiduView) {
            listener.openBaiduMap();
        }
    }
}
