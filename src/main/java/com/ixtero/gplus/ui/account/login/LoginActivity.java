/*
 * Runs a login screen with two modes that share the same two input fields: phone number plus SMS
 * code (fast mode), and account name plus password. The current mode is kept in fastLoginMode and
 * is also shown in the labels. The text watchers and the click handler work out the mode by
 * comparing mTvRegister's text with phone_num_regist. User actions go to LoginPresenter, which
 * reads input back through the LoginView getters and replies through showCountdown,
 * setCodeButtonEnabled and onNeedBindAccount. Two RxBus subscriptions, created in initData,
 * deliver registration and third-party login events, and onDestroy disposes of them.
 */
package com.ixtero.gplus.ui.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.res.util.CharacterInputFilter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.login.presenter.LoginPresenter;
import com.ixtero.gplus.ui.account.login.view.LoginView;
import com.ixtero.gplus.ui.account.personal.AccountSecurityActivity;
import com.ixtero.gplus.ui.account.register.RegisterActivity;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DialogHelper;
import com.ixtero.gplus.widget.KeyboardLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

/**
 * 登录页
 */
public class LoginActivity extends ToolBarActivity implements View.OnClickListener, LoginView {
    /**
     * Holds the phone number in fast mode and the account name in account mode; the two switch
     * methods change its input type to match.
     */
    @BindView(R.id.et_tel)
    EditText etTel;
    /**
     * Holds the SMS code in fast mode and the password in account mode; getPassword and getCode
     * both read this field.
     */
    @BindView(R.id.et_pwd)
    EditText etPwd;
    /**
     * Its label is the mode marker the watchers and onClick test: it reads phone_num_regist only
     * after switchToAccountLogin has run.
     */
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.iv_see_pwd)
    ImageView mIvSeePwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_pwd_clear)
    ImageView ivPwdClear;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    @BindView(R.id.iv_qq_login)
    ImageView mIvQQLogin;
    @BindView(R.id.iv_weibo_login)
    ImageView mIvWeiboLogin;
    @BindView(R.id.tv_login_get_code)
    TextView mTvGetCode;
    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.iv_code_clear)
    ImageView ivCodeClear;
    @BindView(R.id.pb_login)
    ProgressBar pbLogin;
    @BindView(R.id.iv_login_success)
    ImageView ivLoginSuccess;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_wx)
    CircleImageView ivWx;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_psw_code)
    TextView tvPswCode;
    @BindView(R.id.iv_account_clear)
    ImageView ivAccountClear;

    /**
     * 手机快捷登录模式
     */
    private boolean fastLoginMode = true;
    /**
     * Created in initData rather than at construction, so it is null until initData runs.
     */
    private LoginPresenter loginPresenter;
    /**
     * Both subscriptions are kept in fields so that onDestroy can dispose of them.
     */
    private Disposable registerSubscription;
    /**
     * Built on the first call to onNeedBindAccount and reused after that, so its listener is
     * created only once.
     */
    private ConfirmDialog notRegisterDialog;
    private Intent registerIntent;
    private Disposable thirdLoginSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every BindView field through the generated LoginActivity_ViewBinding; initData
        // dereferences these views, so binding must happen before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        loginPresenter = new LoginPresenter();

        toolBar.setTitleRes(R.string.login);
        // This value is replaced by true further down, so true is what the eye-icon handler and
        // switchToAccountLogin read first.
        mIvSeePwd.setTag(false);
        etTel.setInputType(InputType.TYPE_CLASS_NUMBER);

        tvAccount.setTextColor(ResourceUtil.getColor(R.color.home_top));
        registerSubscription = RxBus.get().toFlowable(BusEvent.RegisterEvent.class)
                .subscribe(new Consumer<BusEvent.RegisterEvent>() {
                    @Override
                    public void accept(BusEvent.RegisterEvent registerEvent) {
                        //注册成功后将用户数据预填到登录框里
                        switchToAccountLogin();
                        // These assignments come after switchToAccountLogin because that method
                        // clears etPwd; filling the fields first would wipe the password.
                        etTel.setText(registerEvent.username);
                        etPwd.setText(registerEvent.psw);
                    }
                });

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fastLoginMode, rather than the label text, chooses the presenter call; the
                // presenter reads the fields back through getMobile, getPassword and getCode.
                if (fastLoginMode) {
                    loginPresenter.loginWithMobile();
                } else {
                    loginPresenter.loginWithPassword();
                }

            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Highlights whichever label matches the focused field: the password/code label
                // while etPwd has focus, the account label otherwise.
                if (hasFocus) {
                    tvAccount.setTextColor(ResourceUtil.getColor(R.color.black_22));
                    tvPswCode.setTextColor(ResourceUtil.getColor(R.color.home_top));
                } else {
                    tvAccount.setTextColor(ResourceUtil.getColor(R.color.home_top));
                    tvPswCode.setTextColor(ResourceUtil.getColor(R.color.black_22));
                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = getPassword();
                String mobile = getMobile();

                // A label other than phone_num_regist means fast mode, so only the code clear icon
                // follows the field and the password clear icon stays hidden.
                if (!mTvRegister.getText().equals(getString(R.string.phone_num_regist))) {//手机快捷登录

                    ivCodeClear.setVisibility(password.length() == 0 ? View.GONE : View.VISIBLE);
                    ivPwdClear.setVisibility(View.GONE);

                } else {//账号密码登录

                    ivPwdClear.setVisibility(password.length() == 0 ? View.GONE : View.VISIBLE);
                }

                // Both trimmed fields must be non-empty; for example, a password of three spaces
                // trims to "" and keeps the button disabled.
                mBtnLogin.setEnabled(password.length() > 0 && mobile.length() > 0);
            }
        });


        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = getPassword();
                String telNum = getMobile();
                // Same mode test as the password watcher; each mode shows only its own clear icon,
                // which is visible only when the trimmed text is non-empty.
                if (!mTvRegister.getText().equals(getString(R.string.phone_num_regist))) {//手机快捷登录

                    ivNameClear.setVisibility(telNum.length() == 0 ? View.GONE : View.VISIBLE);
                    ivAccountClear.setVisibility(View.GONE);
                } else {//账号密码登录

                    ivAccountClear.setVisibility(telNum.length() == 0 ? View.GONE : View.VISIBLE);
                    ivNameClear.setVisibility(View.GONE);
                }
                // Recomputed here as well, so editing either field keeps the button's enabled
                // state current.
                mBtnLogin.setEnabled(telNum.length() > 0 && password.length() > 0);
            }
        });

        // Replaces any earlier filters on etTel with a single CharacterInputFilter.
        etTel.setFilters(new InputFilter[]{new CharacterInputFilter()});

        tvForgetPsd.setText(ResourceUtil.getString(R.string.register));
        mTvRegister.setOnClickListener(this);
        mIvSeePwd.setOnClickListener(this);
        mIvSeePwd.setTag(true);
        tvForgetPsd.setOnClickListener(this);
        ivNameClear.setOnClickListener(this);
        ivAccountClear.setOnClickListener(this);
        ivPwdClear.setOnClickListener(this);
        ivCodeClear.setOnClickListener(this);
        mIvQQLogin.setOnClickListener(this);
        mIvWeiboLogin.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);


        // Gives the seconds since the stored timestamp; when nothing is stored the default is the
        // current time, so the result is about 0. A value saved 30,000 ms ago gives 30.
        long delaySeconds = (System.currentTimeMillis() - (Long) SpUtil.get(this, "getCodeLastTimestamp", System.currentTimeMillis())) / 1000;

        //订阅三方登录核心操作事件
        thirdLoginSubscription = RxBus.get().toFlowable(BusEvent.ThirdLoginEvent.class)
                .subscribe(new Consumer<BusEvent.ThirdLoginEvent>() {
                    @Override
                    public void accept(BusEvent.ThirdLoginEvent thirdLoginEvent) {
                        //请求OpenIdLogin
                        loginPresenter.loginWithOpenId(thirdLoginEvent.code, "");
                    }
                });

        // Hooks the keyboard listener after all field listeners are in place.
        initKeyboardListener();
    }

    /**
     * 键盘推起监听
     */
    public void initKeyboardListener() {
        // Keyboard show and hide events are received here but change nothing.
        keyboardlayout.setKeyboardListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the field set in initData, so a call made before initData gets null.
        return loginPresenter;
    }

    @Override
    public String getMobile() {
        // Trimmed, so leading or trailing spaces never reach the presenter or the button-enabling
        // checks.
        return etTel.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String getCode() {
        // Reads the same field as getPassword; in fast mode that field holds the SMS code.
        return etPwd.getText().toString().trim();
    }

    @Override
    public void showCountdown(String text, boolean enabled) {
        mTvGetCode.setText(text);
        mTvGetCode.setEnabled(enabled);
        // Sets the label and enabled state first, then passes the view and the get_code text to
        // the inherited startCountdown.
        startCountdown(mTvGetCode, ResourceUtil.getString(R.string.get_code));
    }

    @Override
    public void onNeedBindAccount() {
        // Later calls skip construction and show the same dialog again.
        if (notRegisterDialog == null) {
            notRegisterDialog = DialogHelper.showConfirmWithTitle(
                    LoginActivity.this,
                    ResourceUtil.getString(R.string.not_register_yet),
                    ResourceUtil.getString(R.string.use_this_num_register),
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(View view) {
                            registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                            // Reads etTel when Confirm is tapped, so the register screen gets the
                            // number as it is at that moment.
                            registerIntent.putExtra("REGISTER_NUM", etTel.getText().toString());
                            startActivity(registerIntent);
                        }

                        @Override
                        public void onCancel(View view) {

                        }
                    });
        }

        notRegisterDialog.show();
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        mTvGetCode.setEnabled(enabled);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                // The label's current text decides which way to switch, so each tap toggles
                // between the two modes.
                if (mTvRegister.getText().equals(getString(R.string.phone_num_regist))) {
                    switchToFastLogin();
                } else {
                    switchToAccountLogin();
                }
                break;
            case R.id.iv_name_clear:
            case R.id.iv_account_clear:
                // Clearing fires the etTel watcher, which hides the clear icon and disables the
                // login button.
                etTel.setText("");
                break;
            case R.id.iv_code_clear:
            case R.id.iv_pwd_clear:
                etPwd.setText("");
                break;
            case R.id.tv_forget_psd:
                Intent intent;
                // The label decides the destination: forget_pwd (account mode) opens
                // AccountSecurityActivity with a title and type 6, anything else opens
                // RegisterActivity.
                if (tvForgetPsd.getText().toString().equals(ResourceUtil.getString(R.string.forget_pwd))) {
                    //忘记密码
                    intent = new Intent(this, AccountSecurityActivity.class);
                    intent.putExtra(AppConstants.titleKey, ResourceUtil.getString(R.string.forget_pwd));
                    intent.putExtra(AppConstants.activityTypeKey, 6);
                } else {
                    //注册用户
                    intent = new Intent(this, RegisterActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv_see_pwd:
                // The tag holds a Boolean. An old value of true flips it to false and applies the
                // hidden-password input type; false flips it to true and shows the text.
                boolean tag = (boolean) mIvSeePwd.getTag();
                mIvSeePwd.setTag(!tag);
                mIvSeePwd.setSelected(!tag);
                etPwd.setInputType(tag ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // Moves the cursor to the end of the trimmed text after the input type changes.
                etPwd.setSelection(getPassword().length());
                break;

            case R.id.tv_login_get_code:
                System.out.println("click");
                // Checks the untrimmed text, so a field holding only spaces still asks the
                // presenter to send a code.
                if (!TextUtils.isEmpty(etTel.getText().toString())) {
                    loginPresenter.resendCode();
                } else {
                    ToastUtil.show(LoginActivity.this, R.string.pls_input_tel);
                }
                break;
            case R.id.iv_qq_login:
                loginPresenter.loginWithQq();
                break;
            case R.id.iv_wx:
                loginPresenter.loginWithWeChat();
                break;

        }
    }


    /**
     * 切换到普通账号登录
     */
    private void switchToAccountLogin() {
        // Sets the flag first; everything below only updates views and labels for account mode.
        fastLoginMode = false;
        //设置用户名清除图标可见性
        ivNameClear.setVisibility(View.GONE);

        // Only turns the icon on; when etTel is empty its visibility is left unchanged.
        if (getMobile().length() > 0) {
            ivAccountClear.setVisibility(View.VISIBLE);
        }
        tvAccount.setText(ResourceUtil.getString(R.string.login_account));
        tvPswCode.setText(ResourceUtil.getString(R.string.password));

        //设置右侧清除按钮布局
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPwdClear.getLayoutParams();
        // Places the password clear icon to the left of the eye icon, which this mode shows.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_see_pwd);
        ivPwdClear.setLayoutParams(layoutParams);

        //显示密码可见按钮
        mIvSeePwd.setVisibility(View.VISIBLE);
        // Clearing fires the etPwd watcher, so the login button becomes disabled.
        etPwd.getText().clear();

        mBtnLogin.setText(R.string.login);  //设置登录按钮文字
        mIvSeePwd.setVisibility(View.VISIBLE);  //显示“查看密码”按钮
        mTvGetCode.setVisibility(View.GONE);    //隐藏获取验证码按钮

        etPwd.setHint(R.string.password);
        etTel.setHint(R.string.ixtero_accout);
        // Switches from number to text input so that account names can be typed.
        etTel.setInputType(InputType.TYPE_CLASS_TEXT);

        mTvRegister.setText(R.string.phone_num_regist);

        //设置弹出键盘的形式：字母
        boolean tag = (boolean) mIvSeePwd.getTag();
        // The input type follows the eye-icon tag: true gives hidden-password input, false gives
        // visible-password input.
        etPwd.setInputType(tag ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // Makes the same label open the forgot-password screen instead of registration.
        tvForgetPsd.setText(ResourceUtil.getString(R.string.forget_pwd));

    }

    /**
     * 切换到手机快捷登录
     */
    private void switchToFastLogin() {

        // Sets the mode flag first; the remaining steps restore fast-mode views, labels and input
        // types.
        fastLoginMode = true;

        // The pattern also matches the empty string, so "138" is kept and "abc12" is cleared
        // before the field goes back to number-only input.
        if (!Pattern.matches("^[0-9]*$", etTel.getText().toString())) {
            etTel.setText("");
        }
        ivAccountClear.setVisibility(View.GONE);

        if (getMobile().length() > 0) {
            ivNameClear.setVisibility(View.VISIBLE);
        }
        tvAccount.setText(ResourceUtil.getString(R.string.phone_num));
        tvPswCode.setText(ResourceUtil.getString(R.string.code));

        mIvSeePwd.setVisibility(View.GONE);
        etPwd.getText().clear();

        //设置登录按钮文字
        mBtnLogin.setText(R.string.fast_login);
        //隐藏“查看密码”按钮
        mIvSeePwd.setVisibility(View.INVISIBLE);
        //显示获取验证码按钮
        mTvGetCode.setVisibility(View.VISIBLE);

        etTel.setHint(R.string.pls_input_11_tel);
        etTel.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Puts focus on the phone field, which moves the focus highlight off the password/code
        // label.
        etTel.requestFocus();
        etPwd.setHint(R.string.pls_input_code);
        mTvRegister.setText(R.string.account_login);

        //设置弹出键盘的形式：数字
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);

        tvForgetPsd.setText(ResourceUtil.getString(R.string.register));
    }


    @Override
    public void onDestroy() {
        // Disposes of each subscription once and nulls it, so a repeat call skips the disposal.
        super.onDestroy();

        if (thirdLoginSubscription != null) {
            thirdLoginSubscription.dispose();
            thirdLoginSubscription = null;
        }
        if (registerSubscription != null) {
            registerSubscription.dispose();
            registerSubscription = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the presenter's QQ handler, whatever the request code.
        loginPresenter.onQqActivityResult(requestCode, resultCode, data);
    }

}
