/*
 * Builds a sign-in result dialog entirely in code: a vertical rounded white card with a title, a
 * message and a confirm text that dismisses the dialog. The constructor creates the views and
 * keeps the title and message views in fields. setTitle and setMessage therefore only change text,
 * and they can be called before or after show. The window background is made transparent so that
 * only the card is visible.
 */
package com.ixtero.gplus.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 签到结果弹窗：标题、消息和“确定”按钮
 */
public class SignInDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;

    public SignInDialog(Context context) {
        super(context);
        // Must run before setContentView. Because it removes the window title, setTitle is
        // redirected to the custom title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        // The minimum width in dp keeps short messages from shrinking the card.
        root.setMinimumWidth(dp(260));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFF333333);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(0xFF666666);
        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageLp.topMargin = dp(12);
        root.addView(messageView, messageLp);

        TextView confirmView = new TextView(context);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setTextColor(0xFFFF4A6A);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setText("确定");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44));
        confirmLp.topMargin = dp(16);
        root.addView(confirmView, confirmLp);

        setContentView(root);
        // Without a transparent window background, the default dialog background would show around
        // the rounded corners.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Overridden so that the standard Dialog setTitle call fills the custom title view instead of
     * the removed window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Converts dp to pixels and truncates to an int; at density 2.0, dp(20) is 40 pixels and dp(8)
     * gives a 16-pixel corner radius.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
