/*
 * Runs the sign-up screen. It collects a phone number, a verification code and a password, and
 * passes the register and send-code actions to a RegisterPresenter. initData wires the screen
 * once: click handlers, an optional prefilled number from the launch extras, text watchers that
 * toggle the clear icons and the submit button, and a tinted agreement line that opens a web page.
 * The presenter reports back through onRegisterSuccess, which closes the screen, and through
 * setButtonText, which updates the get-code label.
 */
package com.ixtero.gplus.ui.account.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.register.presenter.RegisterPresenter;
import com.ixtero.gplus.ui.account.register.view.RegisterView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;

/**
 * 注册
 */
public class RegisterActivity extends ToolBarActivity implements View.OnClickListener, RegisterView {



    /**
     * Assigned only in initData, so createPresenter returns whatever this field holds at the
     * moment it is called.
     */
    private RegisterPresenter presenter;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_psd_clear)
    ImageView ivPsdClear;
    @BindView(R.id.tv_show)
    ImageView tvShow;
    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.tv_login_get_code)
    TextView tvLoginGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;

    /**
     * Starts true, so the first tap on tv_show makes the password readable and marks the icon
     * selected; each tap flips it.
     */
    private boolean passwordVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("注册");
        presenter = new RegisterPresenter();
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.register();
            }
        });
        tvLoginGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendRegisterCode();
            }
        });
        // The number arrives under the extra key REGISTER_NUM, and an absent bundle or empty
        // string leaves the field blank. This runs before the phone watcher is attached, so a
        // prefilled number neither shows the clear icon nor updates the submit button.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String number = b.getString("REGISTER_NUM");
            if (!TextUtils.isEmpty(number)) {
                mEtTel.setText(number);
            }
        }
        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone is trimmed, so a field holding only spaces counts as empty and keeps
                // the clear icon hidden.
                String str = getPhone();
                ivClear.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);
                updateButtonState(str);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = getCode();
                ivClearCode.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);
                updateButtonState(str);
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = getPassword();
                ivPsdClear.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);
                updateButtonState(str);
            }
        });
        ViewFactory.configureInput(mEtPwd);
        tvShow.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivPsdClear.setOnClickListener(this);
        ivClearCode.setOnClickListener(this);

       /*
       * 协议
       * */
        SpannableString spannableString = new SpannableString("注册即代表您已同意" + ResourceUtil.getString(R.string.launcher_agreement));
        // The prefix is nine characters long, so a span starting at index 9 colours exactly the
        // agreement text appended from resources. INCLUSIVE_EXCLUSIVE lets text inserted at the
        // span's start take the colour too.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#d11a2e"));
        spannableString.setSpan(colorSpan, 9, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                // Opens WebViewActivity with a fixed url extra and the page title under
                // AppConstants.titleKey.
                intent.putExtra("url", "https://docs.example/app/index.html");
                intent.putExtra(AppConstants.titleKey, "用户协议");
                RegisterActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * Enables submit only when the passed text, the trimmed phone and the code are all non-empty.
     * The password counts only when its own watcher passes it in. Example: with phone 138, code
     * 1234 and no password, a keystroke in the phone field passes the phone as str and enables the
     * button.
     */
    private void updateButtonState(String str) {
        mBtnOk.setEnabled(str.length() > 0 && getPhone().length() > 0 && getCode().length() > 0);
    }


    /**
     * Trimmed, unlike getPassword and getCode, which return the raw text including any spaces.
     */
    @Override
    public String getPhone() {
        return mEtTel.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtPwd.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public void onRegisterSuccess() {
        // Closes the screen and returns to whichever activity started it.
        finish();
    }

    /**
     * Applies the presenter's label and enabled state, then hands the label view and the get_code
     * string to the inherited startCountdown.
     */
    @Override
    public void setButtonText(String sec, boolean enable) {
        tvLoginGetCode.setEnabled(enable);
        tvLoginGetCode.setText(sec);
        startCountdown(tvLoginGetCode, ResourceUtil.getString(R.string.get_code));
    }

    @Override
    public void onClick(View v) {
        // One handler serves the three clear icons and the visibility toggle registered in
        // initData; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.iv_clear:
                mEtTel.setText("");
                break;
            case R.id.iv_psd_clear:
                mEtPwd.setText("");
                break;
            case R.id.iv_clear_code:
                etCode.setText("");
                break;
            case R.id.tv_show:
                // On every tap, installs a key listener that accepts only ASCII digits and
                // letters, before the input type changes.
                mEtPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                if (!passwordVisible) {
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Puts the cursor back at the end of the text after the input type changes, so
                    // typing continues after the existing characters.
                    mEtPwd.setSelection(mEtPwd.getText().toString().length());
                    tvShow.setSelected(false);
                } else {
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEtPwd.setSelection(mEtPwd.getText().toString().length());
                    tvShow.setSelected(true);
                }
                passwordVisible = !passwordVisible;
                break;
        }
    }
}
