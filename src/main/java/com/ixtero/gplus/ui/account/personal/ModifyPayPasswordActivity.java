/*
 * Builds a six-box pay-password entry screen in which each box holds one character and focus moves
 * forward as boxes fill and backward on delete from an empty box. Six text watchers keep each box
 * to its latest character and push focus to the next box. Six key listeners handle the delete key
 * by clearing the box or stepping back to the previous one. The toolbar title and the confirm
 * button's behaviour both depend on one flag read from the launching intent's extras.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

public class ModifyPayPasswordActivity extends ToolBarActivity {
    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;
    @BindView(R.id.et_password3)
    EditText mEtPassword3;
    @BindView(R.id.et_password4)
    EditText mEtPassword4;
    @BindView(R.id.et_password5)
    EditText mEtPassword5;
    @BindView(R.id.et_password6)
    EditText mEtPassword6;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.btn_ok)
    Button mBtnOk;


    /**
     * Set from the intent in initData and read by the confirm button; it stays false when the
     * activity is started without extras.
     */
    private boolean modifyingOldPassword = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // True only when the "action" extra equals exactly "modify pay old password". The
            // title then asks to verify the original 6-digit pay password; any other value asks
            // for a new one.
            modifyingOldPassword = bundle.get("action").equals("modify pay old password");
            if (modifyingOldPassword) {
                setToolBarTitle("验证原6位支付密码");
            } else {
                setToolBarTitle("输入新的6位支付密码");
            }
        }

        mEtPassword1.addTextChangedListener(new TextWatcher() {
            // Holds the box's text as it was just before the change, so onTextChanged can ignore
            // calls where the text did not actually change.
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword1.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing runs unless the text really changed. This also stops the nested call
                // made by setText below from looping once the text settles.
                if (!previousText.equals(s.toString())) {
                    // The status of the widget has changed.
                    if (s.toString().length() > 1) {
                        // Keeps everything after the first character. If the box holds "3" and "7"
                        // is typed at the end, the text becomes "37" and is reset to "7". That
                        // setText re-enters this watcher, which sees one character and moves
                        // focus.
                        mEtPassword1.setText(s.toString().substring(1, s.toString().length()));
                    }
                    // Focus moves on only when the box holds a character, so clearing a box from
                    // the key listener leaves focus where it is.
                    if (!mEtPassword1.getText().toString().equals("")) {
                        mEtPassword2.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword2.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword2.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first box: act only on a real change, keep one character, and
                // advance to box 3 once it is non-empty.
                if (!previousText.equals(s.toString())) {
                    // The status of the widget has changed.

                    if (s.toString().length() > 1) {
                        mEtPassword2.setText(s.toString().substring(1, s.toString().length()));
                    }

                    if (!mEtPassword2.getText().toString().equals("")) {
                        mEtPassword3.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword3.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword3.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-character rule, advancing to box 4.
                if (!previousText.equals(s.toString())) {
                    // The status of the widget has changed.

                    if (s.toString().length() > 1) {
                        mEtPassword3.setText(s.toString().substring(1, s.toString().length()));
                    }

                    if (!mEtPassword3.getText().toString().equals("")) {
                        mEtPassword4.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mEtPassword4.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword4.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-character rule, advancing to box 5.
                if (!previousText.equals(s.toString())) {
                    // The status of the widget has changed.

                    if (s.toString().length() > 1) {
                        mEtPassword4.setText(s.toString().substring(1, s.toString().length()));
                    }

                    if (!mEtPassword4.getText().toString().equals("")) {
                        mEtPassword5.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mEtPassword5.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword5.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-character rule, advancing to the last box.
                if (!previousText.equals(s.toString())) {
                    // The status of the widget has changed.

                    if (s.toString().length() > 1) {
                        mEtPassword5.setText(s.toString().substring(1, s.toString().length()));
                    }

                    if (!mEtPassword5.getText().toString().equals("")) {
                        mEtPassword6.requestFocus();
                    }

                    // Puts the last box's cursor after its existing text. A digit typed there then
                    // lands at the end, and the trim in that box's watcher keeps the new digit
                    // rather than the old one.
                    mEtPassword6.setSelection(mEtPassword6.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword6.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword6.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no next box to focus. It only trims to the newest character and
                // keeps the cursor at the end, so later typing keeps replacing the single
                // character.
                if (!previousText.equals(s.toString())) {
                    // The status of the widget has changed.
                    if (s.toString().length() > 1) {
                        mEtPassword6.setText(s.toString().substring(1, s.toString().length()));
                    }

                    mEtPassword6.setSelection(mEtPassword6.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Delete on the first box only clears it, since there is no earlier box to step back to.
        // The listener returns false, so the key event is not consumed and still reaches the
        // field's own handling.
        mEtPassword1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword1.getText().toString().equals("")) {
                        mEtPassword1.setText("");
                    }
                }
                return false;
            }
        });

        mEtPassword2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts to key-down only, so one press acts once even though a press also sends a
                // key-up. Example: with box 1 holding "5" and box 2 empty, delete moves focus to
                // box 1 with the cursor after the "5". A second delete clears box 1.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword2.getText().toString().equals("")) {
                        mEtPassword2.setText("");
                    } else {
                        mEtPassword1.requestFocus();
                        mEtPassword1.setSelection(mEtPassword1.getText().toString().length());
                    }
                }
                return false;
            }
        });

        mEtPassword3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same delete rule: clear this box if it has text, otherwise focus box 2 with the
                // cursor at its end.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword3.getText().toString().equals("")) {
                        mEtPassword3.setText("");
                    } else {
                        mEtPassword2.requestFocus();
                        mEtPassword2.setSelection(mEtPassword2.getText().toString().length());
                    }
                }
                return false;
            }
        });

        mEtPassword4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same delete rule, stepping back to box 3.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword4.getText().toString().equals("")) {
                        mEtPassword4.setText("");
                    } else {
                        mEtPassword3.requestFocus();
                        mEtPassword3.setSelection(mEtPassword3.getText().toString().length());
                    }
                }
                return false;
            }
        });

        mEtPassword5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same delete rule, stepping back to box 4.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword5.getText().toString().equals("")) {
                        mEtPassword5.setText("");
                    } else {
                        mEtPassword4.requestFocus();
                        mEtPassword4.setSelection(mEtPassword4.getText().toString().length());
                    }
                }
                return false;
            }
        });


        mEtPassword6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same delete rule, stepping back to box 5.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword6.getText().toString().equals("")) {
                        mEtPassword6.setText("");
                    } else {
                        mEtPassword5.requestFocus();
                        mEtPassword5.setSelection(mEtPassword5.getText().toString().length());
                    }
                }
                return false;
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in verify-old-password mode. It opens the phone verification screen
                // with action "modify pay password" and puts none of the entered digits into the
                // intent. In new-password mode a click does nothing.
                if (modifyingOldPassword) {
                    Intent intent = new Intent(ModifyPayPasswordActivity.this, PhoneVerifyActivity.class);
                    intent.putExtra("action", "modify pay password");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
