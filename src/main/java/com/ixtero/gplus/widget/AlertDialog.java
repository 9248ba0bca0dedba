/*
 * A two-button alert dialog on top of BaseDialog. getLayoutId supplies the layout, and initViews
 * looks up the views and wires both buttons so that a click first notifies the optional
 * ButtonListener and then dismisses. Each setter returns the dialog so calls can be chained. The
 * setters use views assigned in initViews, so that must have run before they are called.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.R;

/**
 * 自定义弹框
 */
public class AlertDialog extends BaseDialog {
    private Button leftButton;
    private Button rightButton;
    private TextView contentText;
    private TextView titleText;
    protected LinearLayout container;

    /**
     * May stay null; the buttons still close the dialog without it.
     */
    private ButtonListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_layout;
    }

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        container =  findViewById(R.id.ll_dialog);
        titleText =  findViewById(R.id.tv_dialog_title);
        leftButton =  findViewById(R.id.btn_dialog_left);
        rightButton =  findViewById(R.id.btn_dialog_right);
        contentText =  findViewById(R.id.tv_dialog_content);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(v);
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                }
                dismiss();
            }
        });
    }


    /**
     * Passing null turns off callbacks but keeps the close-on-click behaviour.
     */
    public AlertDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog setLeftText(int textRes) {
        leftButton.setText(textRes);
        return this;
    }

    /**
     * Only mode 1 is special: it hides the right button and gives the left one a different
     * background. Any other value, such as 0 or 2, shows both buttons again.
     */
    public AlertDialog setButtonMode(int mode) {
        if (mode == 1) {
            rightButton.setVisibility(View.GONE);
            leftButton.setBackgroundResource(R.drawable.selector_confirm_btn);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setBackgroundResource(R.drawable.selector_confirm_btn_left);
        }
        return this;
    }

    public AlertDialog setContent(CharSequence content) {
        contentText.setText(content);
        return this;
    }

    /**
     * Each method receives the button view that was clicked.
     */
    public interface ButtonListener {
        void onRightClick(View v);

        void onLeftClick(View v);
    }
}
