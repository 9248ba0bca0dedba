/*
 * Password change form with a phone field, a password field and an OK button whose click checks
 * both fields.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

//修改密码
public class ModifyPasswordActivity extends ToolBarActivity {
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * String.matches must match the whole text, so this accepts exactly eleven digits starting
     * with 1, such as 1 followed by ten zeros. Ten or twelve digits fail.
     */
    private final String phonePattern = "1[0-9]{10}";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check passes only if the phone text fits the pattern and the password is
                // non-empty. The password is not trimmed, so a single space counts as non-empty.
                if (mEtTel.getText().toString().matches(phonePattern) && !mEtPwd.getText().toString().isEmpty()) {
                    // 校验通过后暂无操作
                }
            }
        });
    }
}
