/*
 * Shows a confirmation dialog whose texts are filled in through chainable setters, each returning
 * the dialog. The views are looked up in initViews, so every setter and getter relies on it having
 * run first. Button taps report to an optional ConfirmDialogListener and then dismiss the dialog.
 * setMode switches between a two-button row and a single cancel text with a divider, and
 * setLeftText and setLeftTextRes label both, so the cancel label matches in either mode.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.R;

public class ConfirmDialog extends BaseDialog {
    protected RelativeLayout dialogLayout;
    private TextView contentView, titleView;
    private TextView cancelView;
    private View divider;
    private Button leftButton;
    private Button rightButton;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_layout;
    }


    @Override
    protected void initViews() {
        dialogLayout = findViewById(R.id.ll_dialog);
        titleView = findViewById(R.id.tv_dialog_title);
        leftButton = findViewById(R.id.btn_dialog_left);
        rightButton = findViewById(R.id.btn_dialog_right);
        contentView = findViewById(R.id.tv_dialog_content);
        cancelView = findViewById(R.id.tv_cancel);
        divider = findViewById(R.id.line);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies onCancel before dismissing; with no listener set, the tap only closes
                // the dialog.
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });
        // The single cancel text used in mode 1 closes the dialog without calling the listener,
        // unlike the left button.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Setting a title, by text here or by resource below, also makes the title view visible.
     */
    public ConfirmDialog setTitleText(CharSequence text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return this;
    }

    public ConfirmDialog setTitleRes(@StringRes int textRes) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(textRes);
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns the left Button, typed as TextView.
     */
    public TextView getLeftButton() {
        return leftButton;
    }

    public ConfirmDialog setOutsideCancelable(boolean flag) {
        // Delegates to the platform Dialog setting, so with true a tap outside the window
        // dismisses it.
        setCanceledOnTouchOutside(flag);
        return this;
    }

    public ConfirmDialog setListener(ConfirmDialogListener l) {
        this.listener = l;
        return this;
    }

    public ConfirmDialog setLeftText(String leftText) {
        leftButton.setText(leftText);
        cancelView.setText(leftText);
        return this;
    }

    public ConfirmDialog setLeftTextRes(@StringRes int leftTextRes) {
        leftButton.setText(leftTextRes);
        cancelView.setText(leftTextRes);
        return this;
    }

    public ConfirmDialog setRightText(String rightText) {
        rightButton.setText(rightText);
        return this;
    }

    public ConfirmDialog setRightTextRes(@StringRes int rightTextRes) {
        rightButton.setText(rightTextRes);
        return this;
    }

    /**
     * Mode 1 shows only the cancel text and the divider. Any other value, such as 0, brings back
     * the left and right buttons and hides both of those.
     */
    public ConfirmDialog setMode(int mode) {
        if (mode == 1) {
            cancelView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    public ConfirmDialog setContent(CharSequence message) {
        contentView.setText(message);
        return this;
    }

    /**
     * Sets the text from a resource and restyles it to 12 scaled pixels in the font_60 color. The
     * style stays on the view, so later setContent or setContentRes calls keep it.
     */
    public ConfirmDialog setStyledContent(int contentRes) {
        contentView.setText(contentRes);
        contentView.setTextSize(12);
        contentView.setTextColor(ResourceUtil.getColor(R.color.font_60));
        return this;
    }

    public ConfirmDialog setContentRes(@StringRes int messageRes) {
        contentView.setText(messageRes);
        return this;
    }

    public TextView getContentView() {
        return contentView;
    }


    /**
     * Callback for the two buttons. Each method receives the tapped view and runs before the
     * dialog dismisses.
     */
    public interface ConfirmDialogListener {
        void onConfirm(View v);

        void onCancel(View v);
    }
}
