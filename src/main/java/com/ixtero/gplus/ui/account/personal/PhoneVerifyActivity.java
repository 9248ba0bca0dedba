/*
 * Screen that sends an SMS code to the logged-in account's phone and, once the code is accepted,
 * opens ModifyPayPasswordActivity and closes. It uses two presenters. CountdownPresenter requests
 * the code and updates the code button through setButtonText. AccountPresenter receives the phone
 * and the typed code as arguments and calls refresh on success.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.update.AccountPresenter;
import com.ixtero.gplus.ui.account.personal.view.ProfileView;
import com.ixtero.gplus.ui.account.register.presenter.CountdownPresenter;
import com.ixtero.gplus.ui.account.register.view.CountdownView;
import com.ixtero.gplus.util.UserSession;

/**
 * 手机号验证: 向当前账号的手机号发送验证码, 服务器核对后进入下一步
 * 参数: "action" 验证后要做的事, 原样交给 ModifyPayPasswordActivity(如 "modify pay password")
 */
public class PhoneVerifyActivity extends ToolBarActivity implements CountdownView, ProfileView {

    private TextView tvGetCode;
    private EditText etCode;

    private CountdownPresenter presenter;
    private AccountPresenter accountPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_verify;
    }

    /**
     * Returns the field, which is still null on the base class's first call because initData has
     * not run yet. The retry after onCreate gets the CountdownPresenter, which the base class then
     * attaches and later detaches.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("手机号验证");
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        etCode = (EditText) findViewById(R.id.et_code);
        // Read from the session each time; a number whose length is not 11 is shown unmasked.
        String phone = getPhone();
        // 中间四位隐藏, 如 13812345678 显示为 138****5678
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送至："
                + (phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));

        // Must be set here so the base class's retry of createPresenter finds it. AccountPresenter
        // is never returned there, so it is attached by hand.
        presenter = new CountdownPresenter();
        accountPresenter = new AccountPresenter();
        accountPresenter.attachView(this);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCode();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; a wrong code comes back as an error message and
                // the screen stays open.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    showMessage("请输入验证码");
                    return;
                }
                // 验证码由服务器核对, 通过后 refresh 进入下一步
                accountPresenter.verifySmsCode(getPhone(), getEmail());
            }
        });
    }

    @Override
    public String getPhone() {
        return UserSession.getUserTel();
    }

    @Override
    public void setButtonText(String string, boolean isClickable) {
        tvGetCode.setText(string);
        tvGetCode.setEnabled(isClickable);
    }

    /**
     * ProfileView 的 getEmail 在这里给出验证码, 与 AccountSecurityActivity 相同
     */
    @Override
    public String getEmail() {
        return etCode.getText().toString().trim();
    }

    /**
     * 验证码核对通过: 进入下一步
     */
    @Override
    public void refresh() {
        // Passes the action extra on unchanged (null if the caller gave none), then finishes so
        // that going back skips this step.
        Intent intent = new Intent(this, ModifyPayPasswordActivity.class);
        intent.putExtra("action", getIntent().getStringExtra("action"));
        startActivity(intent);
        finish();
    }

    @Override
    public void setStatus(String status, boolean check) {
    }
}
