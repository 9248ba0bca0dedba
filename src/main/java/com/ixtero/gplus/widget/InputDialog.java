/*
 * Shows a text input dialog with a live "n/16" counter, a cancel button and a confirm button that
 * hands the text to an InputListener. The soft keyboard opens in show after the dialog appears and
 * is hidden on dismiss, both using the activity given to the constructor. Confirm does not close
 * the dialog, so dismissing is left to the listener.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

public class InputDialog extends BaseDialog {
    TextView tvTitle, tvCount;
    Button btnCancel, btnConfirm;
    EditText etInput;
    /**
     * Set by beforeTextChanged and read by afterTextChanged to decide whether the input went past
     * 16 characters.
     */
    private CharSequence lastText;
    private InputListener listener;
    private int selectionStart, selectionEnd;
    Activity activity;

    public InputDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCount = (TextView) findViewById(R.id.tv_count);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        etInput = (EditText) findViewById(R.id.et_input);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etInput.getSelectionStart();
                selectionEnd = etInput.getSelectionEnd();
                // Over 16 characters, this removes from the character before the cursor through
                // the selection end. For example, typing a 17th character at the end puts the
                // cursor at 17, so delete(16, 17) removes it. The trimmed text and cursor position
                // are then reapplied.
                if (lastText.length() > 16) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etInput.setText(s);
                    etInput.setSelection(tempSelection);
                } else {
                    // Otherwise updates the counter; for example, 5 characters show "5/16".
                    tvCount.setText(lastText.length() + "/16");
                }
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtil.hideSoftInput(activity);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the dismiss listener hides the keyboard.
                dismiss();
                etInput.clearFocus();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does nothing, and the dialog stays open either way.
                if (listener != null) {
                    listener.onConfirm(etInput.getText().toString());
                }
            }
        });
    }

    public void setSingleLine() {
        this.etInput.setSingleLine(true);
    }


    public InputDialog setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    public interface InputListener {
        void onConfirm(String s);
    }

    @Override
    public void show() {
        // The keyboard is requested after super.show so the dialog's window is up when etInput
        // asks for it.
        super.show();
        KeyboardUtil.showSoftInput(etInput, activity);
    }

}
