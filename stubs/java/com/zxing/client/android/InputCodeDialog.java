/*
 * Stand-in for the manual code entry dialog of the zxing Android scanner module
 * (com.zxing.client.android, not served; the decompiled code names it by an obfuscated letter).
 * A plain dialog with one input and cancel/confirm buttons. On confirm the entered text is put
 * into the clicked view's tag before the listener is told.
 */
package com.zxing.client.android;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputCodeDialog extends Dialog {

    private OnButtonClickListener listener;

    public InputCodeDialog(Context context) {
        super(context);
        setTitle("手动输入编码");
        final EditText input = new EditText(context);
        input.setHint("请输入编码");
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine(true);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(input.getText().toString().trim());
                if (listener != null) {
                    listener.onConfirm(v);
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
