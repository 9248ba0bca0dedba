/*
 * Shows a confirm dialog with title, content, an agreement text view and two buttons that report
 * to an AgreementClickListener. The right button calls onConfirm and then dismisses. The left
 * button calls onCancel and leaves the dialog open, so the listener must close it if needed. The
 * setters return this for chaining.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

public class ServiceAgreementDialog extends BaseDialog {

    protected LinearLayout dialogLayout;
    private TextView titleView;
    private TextView contentView;

    private Button leftButton;
    private Button rightButton;

    private AgreementClickListener clickListener;
    /**
     * Public, so callers can fill or style it once initViews has bound it.
     */
    public TextView agreementText;

    public ServiceAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_service_agreement;
    }

    @Override
    protected void initViews() {
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        leftButton = (Button) findViewById(R.id.btn_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_dialog_right);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        agreementText = (TextView) findViewById(R.id.tv_dialog_agr);

        // Without a listener the left button does nothing at all.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.onCancel(view);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.onConfirm(view);
                }
                dismiss();
            }
        });

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public ServiceAgreementDialog setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        return this;
    }

    public ServiceAgreementDialog setClickListener(AgreementClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * contentView is assigned only in initViews, so this must be called after the views are bound.
     */
    public ServiceAgreementDialog setContent(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Both methods receive the tapped button.
     */
    public interface AgreementClickListener {
        void onConfirm(View btn);
        void onCancel(View btn);
    }
}
