/*
 * Shows a dialog for entering a whole-number count, with plus and minus buttons, a lower bound of
 * 1 and an optional upper bound set through setMaxCount. A text watcher on the field clamps every
 * edit into range, enables or disables the plus and minus buttons, and reports each change to the
 * listener as a result code. show seeds the field with the default count and opens the keyboard,
 * and dismiss closes the keyboard. Confirm refuses an empty field with a toast; otherwise it
 * passes the parsed count to the listener before dismissing.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

public class InputCountDialog extends BaseDialog {

    private TextView titleView;
    private Button leftButton;
    private Button rightButton;
    private EditText countEdit;
    private ImageView addButton, reduceButton;
    private InputDialogListener listener;
    /**
     * -1 disables the upper bound. minCount has no setter and stays 1.
     */
    private int maxCount = -1;
    private int defaultCount = 1;
    private int minCount = 1;

    public InputCountDialog(Context context) {
        super(context);
    }


    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        leftButton = findViewById(R.id.btn_dialog_left);
        rightButton = findViewById(R.id.btn_dialog_right);
        rightButton = findViewById(R.id.btn_dialog_right);
        countEdit = findViewById(R.id.et_count);
        addButton = findViewById(R.id.iv_add);
        reduceButton = findViewById(R.id.iv_reduce);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the dialog open and only shows a toast.
                if (TextUtils.isEmpty(getCountText())) {
                    ToastUtil.show(getContext(), "输入内容为空");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(v, getCount());
                }
                dismiss();
            }
        });
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping writes the new number into the field and lets the text watcher clamp
                // it. For example, minus on an empty field gives 0 - 1 = -1, which the watcher
                // then resets to minCount.
                int count = getCount();
                count--;
                countEdit.setText(count + "");
                // Moves the caret to the end after the text is rewritten.
                countEdit.setSelection(getCountText().length());
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = getCount();
                count++;
                countEdit.setText(count + "");
                countEdit.setSelection(getCountText().length());

            }
        });
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = getCountText();
                // An empty field is left as it is so the user can retype. Minus is disabled and no
                // result code is reported.
                if (TextUtils.isEmpty(text)) {
                    addButton.setEnabled(true);
                    reduceButton.setEnabled(false);
                    return;
                }
                long count;
                try {
                    count = Long.parseLong(text);
                } catch (NumberFormatException e) {
                    // digits past the long range are above any maximum; anything else is below the minimum
                    count = TextUtils.isDigitsOnly(text) ? Long.MAX_VALUE : minCount - 1;
                }
                // maxCount == -1 means no upper limit
                addButton.setEnabled(maxCount == -1 || count < maxCount);
                // The buttons reflect the parsed value before clamping. For example, with maxCount
                // 5, typing 9 disables plus and enables minus, and the field is then rewritten to
                // 5.
                reduceButton.setEnabled(count > minCount);
                int resultCode = 1;
                if (count < minCount) {
                    // setText re-enters this watcher synchronously. The listener therefore first
                    // receives 1 for the clamped value and then the code from this call.
                    countEdit.setText(minCount + "");
                    resultCode = 2;
                }
                if (maxCount != -1) {
                    if (count > maxCount) {
                        countEdit.setText(maxCount + "");
                        resultCode = 3;
                    }
                }
                // Code 1 is reported for every accepted edit, 2 after raising the value to
                // minCount, and 3 after lowering it to maxCount.
                if (listener != null)
                    listener.onCountChanged(resultCode);
                countEdit.setSelection(getCountText().length());
            }
        });
    }

    @Override
    public void show() {
        // Writing the default runs the watcher, so a default outside the bounds is clamped before
        // the dialog appears.
        countEdit.setText(defaultCount + "");
        countEdit.setSelection(getCountText().length());
        KeyboardUtil.showSoftInput(countEdit, getContext());
        super.show();
    }

    @Override
    public void dismiss() {
        KeyboardUtil.hideSoftInput(countEdit, getContext());
        super.dismiss();
    }

    /**
     * Returns 0 for an empty field and Integer.MAX_VALUE when the text does not parse as an int,
     * such as a value beyond the int range.
     */
    public int getCount() {
        if (TextUtils.isEmpty(getCountText())) {
            return 0;
        }
        try {
            return Integer.parseInt(getCountText());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public String getCountText() {
        // The text is trimmed, so a field holding only spaces counts as empty.
        return countEdit.getText().toString().trim();
    }

    public InputCountDialog setListener(InputDialogListener l) {
        this.listener = l;
        return this;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_layout;
    }

    public interface InputDialogListener {
        /**
         * @param resultCode 1 校验通过，2：小于最小值，3：大于最大值.
         */
        void onCountChanged(int resultCode);

        void onCancel(View v);

        void onConfirm(View v, int count);
    }
}
