/*
 * Lets the user enter a phone number to bind or replace, checks its format, then hands it to
 * PhoneCheckPresenter. initData creates the presenter and createPresenter returns it, so initData
 * must run first or the base class receives null. getCode supplies the trimmed number, and the
 * CodeView callback showCode opens VerifyTelActivity with it.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.update.PhoneCheckPresenter;
import com.ixtero.gplus.ui.account.personal.view.CodeView;
import com.ixtero.gplus.ui.account.register.VerifyTelActivity;
import com.ixtero.gplus.util.UserSession;

public class PhoneModifyActivity extends ToolBarActivity implements CodeView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Matches the whole text: a 1 followed by ten digits, 11 in all, so "13812345678" passes while
     * "1381234567" and "+8613812345678" do not.
     */
    private final String phonePattern = "1[0-9]{10}";
    private PhoneCheckPresenter phoneCheckPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_modify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(UserSession.getUserTel())) {
            setToolBarTitle("绑定手机");
        } else {
            setToolBarTitle("更换手机");
        }
        phoneCheckPresenter = new PhoneCheckPresenter();
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked against the untrimmed text, so surrounding spaces fail here even though
                // getCode trims them.
                if (mEtPhone.getText().toString().matches(phonePattern)) {
                    phoneCheckPresenter.checkPhoneRegistered();
                } else {
                    Toast.makeText(PhoneModifyActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the field through
                // iv_clear runs this too and hides the icon.
                ivClear.setVisibility(mEtPhone.getText().length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPhone.setText("");
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return phoneCheckPresenter;
    }

    @Override
    public String getCode() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public void showCode(String result) {
        Intent intent = new Intent(this, VerifyTelActivity.class);
        intent.putExtra("username", UserSession.getUserName());
        intent.putExtra("tel", getCode());
        intent.putExtra("type", "2");
        startActivity(intent);
    }
}
