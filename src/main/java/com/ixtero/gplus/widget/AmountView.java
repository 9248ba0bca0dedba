/*
 * Builds a horizontal minus / number / plus stepper in code, with two TextViews around a numeric
 * EditText. The amount field holds the value. The buttons change it through setAmountCount and
 * then notify the listener, while typed text reaches it through the TextWatcher. The settingText
 * flag is raised only inside setAmountCount, so text written by the code is not reported back as
 * user input. goodsStorage caps the plus button and typed values, and the lower bound of 1 is kept
 * by the minus button and the watcher.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：“−”、数量、“+”。数量最小为 1，最大为库存（setGoods_storage）。
 * 点 −/+ 改变数量时回调 onAmountChange；在库存上限再点 + 回调 onAmountLimit；
 * 点数量回调 onAmountClick；手动输入数量回调 onAmountInput（输入的原值），在 1..库存 内时同时回调 onAmountChange。
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    /**
     * Starts at 1, the same value the constructor writes into etAmount.
     */
    private int amount = 1;
    /**
     * Upper bound for the plus button and for typed values. It defaults to 1, so until
     * setGoods_storage is called, pressing + at amount 1 reports onAmountLimit(1).
     */
    private int goodsStorage = 1;
    /**
     * True only while setAmountCount rewrites the text, so afterTextChanged ignores that change
     * and fires no callbacks.
     */
    private boolean settingText;
    private AmountChangeListener listener;

    private final TextView btnDecrease;
    private final TextView btnIncrease;
    private final EditText etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int buttonWidth = dp(30);
        btnDecrease = createButton(context, "−");
        addView(btnDecrease, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));

        etAmount = new EditText(context);
        // Removing the default EditText background drops its underline, and zeroing the padding
        // lets the digits sit centred between the two buttons.
        etAmount.setBackground(null);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setMinWidth(dp(40));
        etAmount.setSingleLine(true);
        // TYPE_CLASS_NUMBER shows a digit keyboard, but the watcher still guards against text that
        // fails to parse.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etAmount.setTextColor(0xFF333333);
        etAmount.setText(String.valueOf(amount));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        btnIncrease = createButton(context, "+");
        addView(btnIncrease, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // Tapping the number field also goes through onClick, where it is reported as
        // onAmountClick and does not change the amount.
        etAmount.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field, for example after the user deletes every digit, is ignored and
                // amount keeps its last value.
                if (settingText || TextUtils.isEmpty(s)) {
                    return;
                }
                int input;
                try {
                    input = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Only a value in 1..goodsStorage that differs from amount is adopted. For
                // example, with storage 10, typing 12 leaves amount unchanged but still reports
                // onAmountInput(12) below.
                if (input >= 1 && input <= goodsStorage && input != amount) {
                    amount = input;
                    if (listener != null) {
                        listener.onAmountChange(AmountView.this, amount);
                    }
                }
                // Fires for every parsed value, in range or not, and always after any
                // onAmountChange from the same edit.
                if (listener != null) {
                    listener.onAmountInput(input);
                }
            }
        });
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF333333);
        button.setText(text);
        return button;
    }

    public void setOnAmountChangeListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 库存，即可选的最大数量
     */
    public void setGoods_storage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    /**
     * 显示的数量，不回调监听
     */
    public void setAmountCount(int amount) {
        // Stores the value and rewrites the text under the settingText guard so the watcher stays
        // silent. The cursor then moves to the end so further typing appends.
        this.amount = amount;
        settingText = true;
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
        settingText = false;
    }

    /**
     * 数量文字置灰（数量固定、不可改时用）
     */
    public void setAmountCountColor() {
        etAmount.setTextColor(0xFF999999);
    }

    @Override
    public void onClick(View v) {
        if (v == etAmount) {
            if (listener != null) {
                listener.onAmountClick(amount);
            }
            return;
        }
        if (v == btnDecrease) {
            // At amount 1 the minus press is ignored with no callback.
            if (amount <= 1) {
                return;
            }
            setAmountCount(amount - 1);
        } else if (v == btnIncrease) {
            // At the cap, plus reports onAmountLimit with the cap and returns before
            // onAmountChange, leaving amount unchanged.
            if (amount >= goodsStorage) {
                if (listener != null) {
                    listener.onAmountLimit(goodsStorage);
                }
                return;
            }
            setAmountCount(amount + 1);
        }
        // Reached only after a button actually changed the amount, because both boundary cases
        // return early.
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates; for example, 30 at density 2.0 gives 60.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 数量变化监听；除 onAmountChange 外按需覆盖
     */
    public abstract static class AmountChangeListener {
        /**
         * The only callback subclasses must implement. It receives this view and the new amount
         * after a button press or an accepted typed value.
         */
        public abstract void onAmountChange(View view, int amount);

        /**
         * 手动输入了数量 realAmount（可能超出库存）
         */
        public void onAmountInput(int realAmount) {
        }

        /**
         * 点击了数量
         */
        public void onAmountClick(int amount) {
        }

        /**
         * 已到库存上限 amount 还点了 +
         */
        public void onAmountLimit(int amount) {
        }
    }
}
