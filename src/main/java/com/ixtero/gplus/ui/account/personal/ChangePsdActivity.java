/*
 * Password-change form with old, new and confirm fields, each with a clear icon and an eye button
 * that switches the field between masked and plain text. Three watchers keep the change button
 * enabled only while all three trimmed fields are non-empty. The button calls
 * PasswordPresenter.modifyPassword, which reads the values back through getAccount, getPassword
 * and getConfirmPassword. reset logs the web session out, clears the stored user, closes the
 * activity stack down to PersonalInformationActivity and opens LoginActivity.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.account.personal.update.LogoutPresenter;
import com.ixtero.gplus.ui.account.personal.update.PasswordPresenter;
import com.ixtero.gplus.ui.account.personal.view.AccountView;
import com.ixtero.gplus.util.UserSession;

/**
 * 修改密码
 */

public class ChangePsdActivity extends ToolBarActivity implements AccountView {

    @BindView(R.id.et_tel)

    EditText etTel;

    @BindView(R.id.et_pwd)

    EditText etPwd;

    @BindView(R.id.et_new_pwd)

    EditText etNewPwd;

    @BindView(R.id.et_con_pwd)

    EditText etConPwd;

    @BindView(R.id.btn_change_psd)

    Button btnChangePsd;

    @BindView(R.id.iv_pwd_clear)

    ImageView ivPwdClear;

    @BindView(R.id.iv_newpwd_clear)

    ImageView ivNewpwdClear;

    @BindView(R.id.iv_conpwd_clear)

    ImageView ivConpwdClear;

    @BindView(R.id.tv_see_oldpwd)

    ImageView tvSeeOldpwd;

    @BindView(R.id.tv_see_new_pwd)

    ImageView tvSeeNewPwd;

    @BindView(R.id.tv_see_con_pwd)

    ImageView tvSeeConPwd;


    /**
     * Starts true; all three eye buttons read and flip this one flag, with true meaning the next
     * click shows plain text.
     */
    private boolean passwordHidden = true;

    private PasswordPresenter passwordPresenter;
    /**
     * Used only by reset, to end the web session.
     */
    private LogoutPresenter passwordModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        passwordPresenter = new PasswordPresenter();
        passwordModel = new LogoutPresenter();
        toolBar.setTitle("修改密码");

        findViewById(R.id.btn_change_psd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no values; the presenter reads them back through the AccountView getters
                // below.
                passwordPresenter.modifyPassword();
            }
        });

        tvSeeOldpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag false: mask the field and unselect the eye icon; flag true: show plain text
                // and select the icon.
                if (!passwordHidden) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    // Moves the cursor back to the end of the text after the input type change.
                    etPwd.setSelection(etPwd.getText().toString().length());
                    tvSeeOldpwd.setSelected(false);
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                    etPwd.setSelection(etPwd.getText().toString().length());
                    tvSeeOldpwd.setSelected(true);
                }
                // Flipped after applying, so the next click on any eye button takes the other
                // branch.
                passwordHidden = !passwordHidden;
            }
        });

        tvSeeNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same toggle as the old-password eye, applied to the new-password field.
                if (!passwordHidden) {
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    etNewPwd.setSelection(etNewPwd.getText().toString().length());
                    tvSeeNewPwd.setSelected(false);
                } else {
                    etNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                    etNewPwd.setSelection(etNewPwd.getText().toString().length());
                    tvSeeNewPwd.setSelected(true);
                }
                passwordHidden = !passwordHidden;
            }
        });

        tvSeeConPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same toggle again, applied to the confirm field.
                if (!passwordHidden) {
                    etConPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    etConPwd.setSelection(etConPwd.getText().toString().length());
                    tvSeeConPwd.setSelected(false);
                } else {
                    etConPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                    etConPwd.setSelection(etConPwd.getText().toString().length());
                    tvSeeConPwd.setSelected(true);
                }
                passwordHidden = !passwordHidden;
            }
        });

        ivPwdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires its watcher, which hides this icon and disables the
                // change button.
                etPwd.setText("");
            }
        });

        ivNewpwdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPwd.setText("");
            }
        });

        ivConpwdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etConPwd.setText("");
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

                // getAccount returns the old-password field, so this is that field's trimmed text.
                String account = getAccount();
                ivPwdClear.setVisibility(account.length() == 0 ? View.GONE : View.VISIBLE);
                // Trimmed lengths are checked, so a field holding only spaces, e.g. "   " with
                // trimmed length 0, keeps the button disabled.
                btnChangePsd.setEnabled(account.length() > 0 && getPassword().length() > 0 && getConfirmPassword().length() > 0 ? true : false);
            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String password = getPassword();
                ivNewpwdClear.setVisibility(password.length() == 0 ? View.GONE : View.VISIBLE);
                // Same three-field rule as the old-password watcher; the button's state before any
                // typing comes from the layout.
                btnChangePsd.setEnabled(password.length() > 0 && getAccount().length() > 0 && getConfirmPassword().length() > 0 ? true : false);
            }
        });

        etConPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String conpassword = getConfirmPassword();
                // The clear icon shows only while the trimmed confirm text is non-empty.
                ivConpwdClear.setVisibility(conpassword.length() == 0 ? View.GONE : View.VISIBLE);
                btnChangePsd.setEnabled(conpassword.length() > 0 && getAccount().length() > 0 && getPassword().length() > 0 ? true : false);

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @Override
    protected com.ixtero.gplus.mvp.BasePresenter createPresenter() {
        // Returns the field that initData assigns.
        return passwordPresenter;
    }


    /**
     * Returns the old-password box's trimmed text, not etTel; the presenter receives it under the
     * account getter.
     */
    @Override
    public String getAccount() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etNewPwd.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return etConPwd.getText().toString().trim();
    }

    /**
     * The web session is read for the logout call before clearUser runs; then the stack is closed
     * down to PersonalInformationActivity, this screen finishes, and the login screen starts.
     */
    @Override
    public void reset() {
        passwordModel.logout(UserSession.getSessionWeb());
        UserSession.clearUser();
        AppManager.getInstance().finishUntil(PersonalInformationActivity.class);
        finish();
        // LoginActivity is started from this activity after finish(), with no extra intent flags.
        startActivity(new Intent(this, LoginActivity.class));
    }
}
