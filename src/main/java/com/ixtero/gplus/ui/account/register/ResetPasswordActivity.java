/*
 * Runs the find-password screen. The user enters a phone number and a code, asks a
 * CountdownPresenter to request a code, and then moves on to SetNewPswActivity. Text watchers on
 * the two fields keep the clear icons and the next button in step; the button is enabled only
 * while both trimmed fields hold text. The get-code label is disabled on tap, and after that only
 * setButtonText changes it; the presenter calls this through CountdownView. An eye icon switches
 * the code field between masked and plain text.
 */
package com.ixtero.gplus.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.register.presenter.CountdownPresenter;
import com.ixtero.gplus.ui.account.register.view.CountdownView;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.widget.CircleImageView;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends ToolBarActivity implements CountdownView {

    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_pwd_clear)
    ImageView ivPwdClear;
    @BindView(R.id.iv_code_clear)
    ImageView mIvCodeClear;
    @BindView(R.id.iv_see_pwd)
    ImageView ivSeePwd;

    private boolean passwordVisible = true;
    private boolean flag = false;

    @BindView(R.id.ll_code)
    View mCodeView;
    @BindView(R.id.tv_reset_pwd_get_code)
    TextView mTvGetCode;
    @BindView(R.id.ll_new_pwd)
    View mNewPwdView;

    /**
     * Assigned only in initData, so createPresenter returns whatever this field holds when it is
     * called.
     */
    private CountdownPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("找回密码");
        presenter = new CountdownPresenter();

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SetNewPswActivity without extras, so the phone and code typed here are
                // not passed on.
                Intent intent = new Intent(ResetPasswordActivity.this, SetNewPswActivity.class);
                ResetPasswordActivity.this.startActivity(intent);
            }
        });
        ivSeePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordVisible starts true, so the first tap shows the code field as plain text
                // and selects the eye icon; each tap flips the flag.
                if (!passwordVisible) {
                    mEtCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // The cursor moves to the length of the trimmed code, which is the end of the
                    // field unless the text has leading or trailing spaces.
                    mEtCode.setSelection(getCode().length());
                    ivSeePwd.setSelected(false);
                } else {
                    mEtCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEtCode.setSelection(getCode().length());
                    ivSeePwd.setSelected(true);
                }
                passwordVisible = !passwordVisible;
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtTel.setText("");
            }
        });
        // Both clear icons act on mEtCode, and the code watcher shows or hides them together.
        ivPwdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtCode.setText("");
            }
        });
        mIvCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtCode.setText("");
            }
        });
        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = getPhone();
                ivClear.setVisibility(account.length() == 0 ? View.GONE : View.VISIBLE);
                // Uses the same rule as the code watcher: the button is enabled only when both the
                // trimmed phone and the trimmed code are non-empty.
                mBtnOk.setEnabled(account.length() > 0 && getCode().length() > 0);
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = getCode();
                ivPwdClear.setVisibility(pwd.length() == 0 ? View.GONE : View.VISIBLE);
                mIvCodeClear.setVisibility(pwd.length() == 0 ? View.GONE : View.VISIBLE);
                mBtnOk.setEnabled(pwd.length() > 0 && getPhone().length() > 0);
            }
        });
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the untrimmed text, so a phone of only spaces passes here even
                // though getPhone would return an empty string. The label stays disabled until
                // setButtonText is called with enable true.
                if (!TextUtils.isEmpty(mEtTel.getText().toString())) {
                    mTvGetCode.setEnabled(false);
                    presenter.requestCode();
                } else {
                    ToastUtil.show(ResetPasswordActivity.this, R.string.pls_input_tel);
                }
            }
        });


    }

    @Override
    public String getPhone() {
        return mEtTel.getText().toString().trim();
    }

    /**
     * Trimmed; the watchers use it, and so does the cursor placement in the visibility toggle.
     */
    public String getCode() {
        return mEtCode.getText().toString().trim();
    }

    /**
     * Only sets the label and its enabled state; unlike the sign-up screen, it starts no countdown
     * here.
     */
    @Override
    public void setButtonText(String sec, boolean enable) {
        mTvGetCode.setText(sec);
        mTvGetCode.setEnabled(enable);
    }
}
