/*
 * Shows a bottom-docked input for writing an evaluation, with a live character counter capped at
 * 200. Send hands the current text to the EvaluateListener without closing the dialog, so the
 * caller decides when to call clearInput and dismiss. Cancel only dismisses.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.util.ResourceUtil;

public class EvaluateDialog extends BaseDialog {
    TextView sendView, countView, cancelView;
    EditText inputEdit;
    EvaluateListener listener;
    private Context context;

    public EvaluateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_evaluate_et;
    }

    public void setListener(EvaluateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        cancelView = findViewById(R.id.tv_cancel);
        sendView = findViewById(R.id.tv_send);
        countView = findViewById(R.id.tv_count);
        inputEdit = findViewById(R.id.et_evaluate);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before the user can tap send, because the listener is
                // called directly here.
                listener.onSend(inputEdit.getText().toString());
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below 200, the counter shows the length; for example, 57 gives "57/200" followed
                // by the word-count suffix. At 200 or more, the counter is pinned at 200 and any
                // text past the 200th character is deleted, which runs this watcher again on the
                // trimmed text.
                int number = temp.length();
                if (number < 200) {
                    countView.setText(number + "/200" + ResourceUtil.getString(R.string.word_num));
                } else {
                    countView.setText("200/200" + ResourceUtil.getString(R.string.word_num));
                    s.delete(200, s.length());
                }
            }
        });
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    public interface EvaluateListener {
        void onSend(String content);
    }
}
