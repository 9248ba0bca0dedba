/*
 * Collects a six-character verification code through six one-character boxes, lets the user resend
 * the code behind a 120-second countdown, and passes submission to a ResetPasswordPresenter. Text
 * watchers move focus forward as each box fills, and key listeners move it back on DEL. The
 * getters read the phone, type and password from the launching Intent and build the code from the
 * boxes. onCodeSent starts a timer kept in the timer field, and stopCountdown, called by the
 * countdown itself, by onCodeSent and by onDestroy, disposes it. setStep closes the activity that
 * came before this one, chosen by type, and then finishes.
 */
package com.ixtero.gplus.ui.account.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.util.CodecUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.PhoneModifyActivity;
import com.ixtero.gplus.ui.account.register.presenter.ResetPasswordPresenter;
import com.ixtero.gplus.ui.account.register.view.ResetPasswordView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 验证手机页面
 */
public class VerifyTelActivity extends ToolBarActivity implements ResetPasswordView {


    /**
     * The six boxes are bound in order 1 to 6, and the focus chain below depends on that order.
     */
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
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_had_send)
    TextView tvSendTips;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Created in initData; every click handler below goes through it.
     */
    private ResetPasswordPresenter presenter;
    /**
     * Subscription of the countdown that is running, or null when none is.
     */
    private Disposable timer;

    /**
     * Returns whatever the field holds when called; initData is where the field is assigned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("手机号验证");
        presenter = new ResetPasswordPresenter();
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新发送验证码并清空输入
                presenter.sendCode();
                mEtPassword1.setText("");
                mEtPassword2.setText("");
                mEtPassword3.setText("");
                mEtPassword4.setText("");
                mEtPassword5.setText("");
                mEtPassword6.setText("");
                mEtPassword1.requestFocus();
            }
        });
        mEtPassword1.addTextChangedListener(new TextWatcher() {
            // Text of this box just before each edit, used to ignore callbacks that leave the text
            // unchanged.
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword1.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty result, such as after a delete, passes this check but moves no focus,
                // because the non-empty test below fails.
                if (!previousText.equals(s.toString())) {
                    if (s.toString().length() > 1) {
                        // Keeps everything after the first character, which caps the box at one
                        // character. For example, "3" followed by a typed "7" becomes "37" and
                        // then "7". This setText calls the watcher again, and that inner pass also
                        // moves focus.
                        mEtPassword1.setText(s.toString().substring(1, s.toString().length()));
                    }
                    // Focus moves to the next box only once this box holds a character.
                    if (!mEtPassword1.getText().toString().equals("")) {
                        mEtPassword2.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern as box 1, advancing to box 3.
        mEtPassword2.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword2.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!previousText.equals(s.toString())) {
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
        // Same pattern, advancing to box 4.
        mEtPassword3.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword3.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!previousText.equals(s.toString())) {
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
        // Same pattern, advancing to box 5.
        mEtPassword4.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword4.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!previousText.equals(s.toString())) {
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
        // Same pattern, advancing to box 6.
        mEtPassword5.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword5.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!previousText.equals(s.toString())) {
                    if (s.toString().length() > 1) {
                        mEtPassword5.setText(s.toString().substring(1, s.toString().length()));
                    }
                    if (!mEtPassword5.getText().toString().equals("")) {
                        mEtPassword6.requestFocus();
                    }
                    // Places box 6's cursor at its end on every change to box 5, whether or not
                    // focus moved.
                    mEtPassword6.setSelection(mEtPassword6.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Last box: it trims to one character like the others but has no next box, so it only
        // keeps its cursor at the end.
        mEtPassword6.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = mEtPassword6.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!previousText.equals(s.toString())) {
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
        // These key listeners handle DEL. If this box has text, it is cleared; otherwise focus
        // steps back to the previous box with the cursor at its end. They act only on the down
        // event of a press.
        mEtPassword1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the key code and the down action must match, so one press acts once and not
                // again on release.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Box 1 has no previous box, so DEL here can only clear it.
                    if (!mEtPassword1.getText().toString().equals("")) {
                        mEtPassword1.setText("");
                    }
                }
                // Returning false passes the event on to the EditText's own key handling.
                return false;
            }
        });
        mEtPassword2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword2.getText().toString().equals("")) {
                        mEtPassword2.setText("");
                    } else {
                        // The box is already empty, so the press steps back to box 1 and puts the
                        // cursor after its character.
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
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword3.getText().toString().equals("")) {
                        mEtPassword3.setText("");
                    } else {
                        // Same as box 2, stepping back to box 2.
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
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword4.getText().toString().equals("")) {
                        mEtPassword4.setText("");
                    } else {
                        // Same, stepping back to box 3.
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
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword5.getText().toString().equals("")) {
                        mEtPassword5.setText("");
                    } else {
                        // Same, stepping back to box 4.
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
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mEtPassword6.getText().toString().equals("")) {
                        mEtPassword6.setText("");
                    } else {
                        // Same, stepping back to box 5.
                        mEtPassword5.requestFocus();
                        mEtPassword5.setSelection(mEtPassword5.getText().toString().length());
                    }
                }
                return false;
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission goes through the presenter, and the entered values are available from
                // getInputCode and the other getters.
                presenter.submit();
            }
        });
    }

    //获取手机号
    @Override
    public String getPhone() {
        String tel = getIntent().getStringExtra("tel");
        // A missing extra gives an empty string, never null.
        return tel == null ? "" : tel;
    }

    @Override
    public String getType() {
        String stringExtra = getIntent().getStringExtra("type");
        // A missing extra defaults to "1", which setStep treats as the reset-password case.
        return stringExtra == null ? "1" : stringExtra;
    }

    @Override
    public String getPassword() {
        String password = getIntent().getStringExtra("pwd");
        // A missing extra gives an empty string; otherwise the value passed back is the result of
        // CodecUtils.encryptText, not the raw extra.
        return password == null ? "" : CodecUtils.encryptText(password);
    }

    //获取验证码
    @Override
    public String getInputCode() {
        // Joins the trimmed boxes in order, and empty boxes add nothing. For example, boxes
        // "1","2","","4","5","6" give "12456", so an incomplete code comes back shorter than six
        // characters.
        String emailNumber = mEtPassword1.getText().toString().trim() +
                mEtPassword2.getText().toString().trim() +
                mEtPassword3.getText().toString().trim() +
                mEtPassword4.getText().toString().trim() +
                mEtPassword5.getText().toString().trim() +
                mEtPassword6.getText().toString().trim();
        return emailNumber;
    }

    //发送出验证码
    @Override
    public void onCodeSent() {
        // Disposes any earlier countdown so that two timers never write to the label at once.
        stopCountdown();
        // Must come after stopCountdown, which re-enables the label.
        mTvReset.setEnabled(false);
        // The first tick arrives one second after subscribing, with value 0. Ticks are produced on
        // the io scheduler and delivered on the main thread, where the label can be updated.
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        updateCountdown(aLong);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        timer = d;
                    }

                    public void updateCountdown(Long aLong) {
                        // Tick 0 shows 120 and tick 119 shows 1. At tick 120, i is 0, so the timer
                        // stops and the resend text returns.
                        int i = (int) (120 - aLong);
                        if (i >= 1) {
                            mTvReset.setText(i + " 秒后重发");
                        } else {
                            stopCountdown();
                            mTvReset.setText("重新发送");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Can be called more than once: the label is re-enabled each time, and after the first call
     * timer is null, so nothing is disposed again.
     */
    public void stopCountdown() {
        mTvReset.setEnabled(true);
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_tel;
    }

    //设置步骤
    @Override
    public void setStep(String type) {
        // "1" finishes ResetPasswordActivity; it matches neither branch below, so only one earlier
        // screen is closed.
        if ("1".equals(type)) {//如果是类型是重置密码
            AppManager.getInstance().finishActivity(ResetPasswordActivity.class);
        }
        // Any type other than "1", "2" or "3" closes no earlier screen.
        if ("2".equals(type)) {
            AppManager.getInstance().finishActivity(RegisterActivity.class);
        } else if ("3".equals(type)) {
            AppManager.getInstance().finishActivity(PhoneModifyActivity.class);
        }
        // This screen always finishes, whatever the type.
        finish();
    }

    @Override
    public void setProgressVisibility(int progressVisibility) {
        // The visibility value the presenter passes is applied directly to the "sent" hint label.
        tvSendTips.setVisibility(progressVisibility);
    }

    @Override
    protected void onDestroy() {
        // Stops the interval before teardown so that no tick writes to the label after the
        // activity is gone.
        stopCountdown();
        super.onDestroy();
    }

}
