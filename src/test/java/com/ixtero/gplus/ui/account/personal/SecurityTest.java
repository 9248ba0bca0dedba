/*
 * Robolectric tests for the account security screens against a reset stub server. They cover
 * changing the login password and its checks, changing the bound phone in two SMS-verified steps,
 * the pay password path through PhoneVerifyActivity, and binding an e-mail. Results are checked in
 * toasts, the next started screen, the session and the stub store's user record. Wrong codes are
 * built to differ from the real one: "111111" when the sent code is "000000", otherwise "000000".
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.row;
import static com.ixtero.gplus.ui.account.AccountScreens.serverUser;
import static com.ixtero.gplus.ui.account.AccountScreens.smsCode;
import static com.ixtero.gplus.ui.account.AccountScreens.text;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static com.ixtero.gplus.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.AccountScreens;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login and pay passwords, the bound phone, the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /**
     * Launches the settings screen for the user the test logged in.
     */
    private static SettingProfileActivity settings() {
        return AppDriver.launch(SettingProfileActivity.class);
    }

    /** Change the login password: the new one logs in afterwards, the screen goes to login. */
    @Test
    public void changeLoginPassword() {
        AppDriver.login("zhangsan", "123456");
        ChangePsdActivity change = AppDriver.launch(ChangePsdActivity.class);
        // Disabled while the fields are empty and enabled once all three are typed.
        assertFalse(change.findViewById(R.id.btn_change_psd).isEnabled());
        type(change, R.id.et_pwd, "123456");
        type(change, R.id.et_new_pwd, "zs888888");
        type(change, R.id.et_con_pwd, "zs888888");
        assertTrue(change.findViewById(R.id.btn_change_psd).isEnabled());
        click(change.findViewById(R.id.btn_change_psd));

        assertTrue(AppDriver.waitFor(change::isFinishing, 8000));
        // Success shows in the server record, the ended session and LoginActivity being started;
        // the last line logs in with the new password.
        assertEquals("zs888888", Store.str(serverUser("zhangsan"), "password"));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(change, 1000).getComponent().getClassName());
        AppDriver.login("zhangsan", "zs888888");
    }

    /** The old / new / confirm checks: length 6-20, the two new ones equal, the old one right. */
    @Test
    public void passwordChecks() {
        AppDriver.login("zhangsan", "123456");
        ChangePsdActivity change = AppDriver.launch(ChangePsdActivity.class);
        type(change, R.id.et_pwd, "123456");
        // "12345" has 5 characters and the 21-character string below has one too many, so each
        // length message comes up in turn.
        type(change, R.id.et_new_pwd, "12345");
        type(change, R.id.et_con_pwd, "12345");
        click(change.findViewById(R.id.btn_change_psd));
        assertTrue(toastShown("密码长度不能少于6位", 1000));
        type(change, R.id.et_new_pwd, "123456789012345678901");
        click(change.findViewById(R.id.btn_change_psd));
        assertTrue(toastShown("密码长度不能多于20位", 1000));
        type(change, R.id.et_new_pwd, "zs888888");
        type(change, R.id.et_con_pwd, "zs888889");
        click(change.findViewById(R.id.btn_change_psd));
        assertTrue(toastShown("新密码两次输入不一致", 1000));
        // The confirmation is set back to match, so only the wrong old password remains. Its
        // message may take up to 8000 ms, and the server password stays unchanged.
        type(change, R.id.et_pwd, "654321");
        type(change, R.id.et_con_pwd, "zs888888");
        click(change.findViewById(R.id.btn_change_psd));
        assertTrue(toastShown("原密码错误", 8000));
        assertEquals("123456", Store.str(serverUser("zhangsan"), "password"));
        assertTrue(UserSession.isLoggedIn());
    }

    /**
     * From settings' "账户安全": the code sent to the current phone is checked, then the new phone
     * with its own code becomes the account's phone.
     */
    @Test
    public void changeBoundPhone() {
        AppDriver.login("lisi", "abc12345");
        SettingProfileActivity settings = settings();
        RecyclerView menu = settings.findViewById(R.id.recycleView);
        // lisi's current phone is 13800000002; row 0 of the security list opens the verification
        // step.
        click(AccountScreens.rowNamed(menu, "账户安全"));
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);
        click(row(security.findViewById(R.id.recycleView), 0));

        AccountSecurityActivity verify = next(security, AccountSecurityActivity.class);
        RecyclerView rows = verify.findViewById(R.id.recycleView);
        click(row(rows, 0).findViewById(R.id.tv_get_code));
        String code = smsCode("13800000002");
        // The button showing "60" shows the code request was accepted and the countdown began.
        assertTrue(AppDriver.waitFor(() -> "60".equals(((TextView) row(rows, 0).findViewById(R.id.tv_get_code)).getText().toString()), 5000));
        ((EditText) row(rows, 0).findViewById(R.id.et_content)).setText(code.equals("000000") ? "111111" : "000000");
        click(row(rows, 1).findViewById(R.id.btn_item));
        assertTrue(toastShown("验证码错误", 8000));
        ((EditText) row(rows, 0).findViewById(R.id.et_content)).setText(code);
        click(row(rows, 1).findViewById(R.id.btn_item));

        // On the bind step, row 0 takes the new phone, row 1 its code, and row 2 holds the submit
        // button.
        AccountSecurityActivity bind = next(verify, AccountSecurityActivity.class);
        RecyclerView rows2 = bind.findViewById(R.id.recycleView);
        ((EditText) row(rows2, 0).findViewById(R.id.et_content)).setText("13700000077");
        click(row(rows2, 0).findViewById(R.id.tv_get_code));
        ((EditText) row(rows2, 1).findViewById(R.id.et_content)).setText(smsCode("13700000077"));
        click(row(rows2, 2).findViewById(R.id.btn_item));
        assertTrue(AppDriver.waitFor(bind::isFinishing, 8000));
        assertTrue(toastShown("手机号修改成功", 1000));
        assertEquals("13700000077", Store.str(serverUser("lisi"), "mobile"));
    }

    /** The pay password: the old six digits, then the phone's code, then the new six digits. */
    @Test
    public void payPasswordSteps() {
        AppDriver.login("zhangsan", "123456");
        // The action extra names the old-password step; after the SMS check, the next screen asks
        // for the new six digits.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPayPasswordActivity.class);
        intent.putExtra("action", "modify pay old password");
        ModifyPayPasswordActivity old = AppDriver.launch(ModifyPayPasswordActivity.class, intent);
        int[] boxes = {R.id.et_password1, R.id.et_password2, R.id.et_password3, R.id.et_password4,
                R.id.et_password5, R.id.et_password6};
        // One digit per box, so the old password typed is 555555.
        for (int box : boxes) {
            type(old, box, "5");
        }
        click(old.findViewById(R.id.btn_ok));
        PhoneVerifyActivity verify = next(old, PhoneVerifyActivity.class);
        // zhangsan's 13800000001 is shown with its middle four digits hidden.
        assertEquals("验证码将发送至：138****0001", text(verify, R.id.tv_phone));
        click(verify.findViewById(R.id.btn_ok));
        assertTrue(toastShown("请输入验证码", 1000));
        click(verify.findViewById(R.id.tv_get_code));
        String code = smsCode("13800000001");
        type(verify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.btn_ok));
        assertTrue(toastShown("验证码错误", 8000));
        // A wrong code keeps the screen open so the user can retry.
        assertFalse(verify.isFinishing());
        type(verify, R.id.et_code, code);
        click(verify.findViewById(R.id.btn_ok));
        ModifyPayPasswordActivity renew = next(verify, ModifyPayPasswordActivity.class);
        assertTrue(AppDriver.visibleTexts(renew).contains("输入新的6位支付密码"));
    }

    /** Binding an e-mail: the screen keeps the input and closes on save. */
    @Test
    public void bindEmail() {
        // No login is needed. Saving closes the screen at once, so isFinishing is checked without
        // waiting.
        BindEmailActivity email = AppDriver.launch(BindEmailActivity.class);
        assertTrue(AppDriver.visibleTexts(email).contains("绑定邮箱"));
        type(email, R.id.rl_bind_eml, "zhangsan@mail.test");
        click(email.findViewById(R.id.rl_eml_del));
        assertEquals("", text(email, R.id.rl_bind_eml));
        click(email.findViewById(R.id.ll_bar_right));
        assertTrue(email.isFinishing());
    }
}
