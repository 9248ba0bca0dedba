/*
 * Confirmation dialog built from dialog_sale_order_quit whose confirm and cancel buttons forward
 * their taps to a QuitCallback.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.content.Context;
import android.view.View;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

public class SaleOrderQuitDialog extends BaseDialog {

    public SaleOrderQuitDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {

    }

    private QuitCallback listener;

    /**
     * The buttons get their click handlers only here, so before this call they do nothing. The
     * layout must already be in place, because both buttons are looked up at this point.
     */
    public void setListener(QuitCallback listener) {
        this.listener = listener;
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a later setListener(null) silences both
                // buttons.
                if (SaleOrderQuitDialog.this.listener != null)
                    SaleOrderQuitDialog.this.listener.onConfirm(v);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaleOrderQuitDialog.this.listener != null)
                    SaleOrderQuitDialog.this.listener.onCancel(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_order_quit;
    }

    public interface QuitCallback {
        /**
         * 确定
         */
        void onConfirm(View view);

        /**
         * Neither button dismisses the dialog here; closing it is left to the callback.
         */
        void onCancel(View view);

    }
}
