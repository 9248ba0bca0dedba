/*
 * Covers resetting a forgotten password from the login screen. One AccountSecurityActivity class
 * serves both steps, and each step is a RecyclerView whose rows are read by position. On the first
 * screen, row 0 holds the phone field and get-code button, row 1 the code field and row 2 the
 * submit button. On the second screen, row 0 takes the new password and row 1 submits. SMS codes
 * are read back from the stub server with smsCode. The result is checked in the stored user and by
 * logging in again.
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.serverUser;
import static com.ixtero.gplus.ui.account.AccountScreens.smsCode;
import static com.ixtero.gplus.ui.account.AccountScreens.text;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static com.ixtero.gplus.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

/** The forgotten password, from the login screen's "忘记密码". */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Phone and SMS code, then a new password: the new one logs in, the old one no longer does. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = AccountScreens.accountLogin();
        assertEquals("忘记密码", text(login, R.id.tv_forget_psd));
        click(login.findViewById(R.id.tv_forget_psd));
        AccountSecurityActivity verify = next(login, AccountSecurityActivity.class);
        RecyclerView rows = verify.findViewById(R.id.recycleView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("13800000002");
        // Requests the code first, then reads it back from the server for the same phone.
        click(rows.getChildAt(0).findViewById(R.id.tv_get_code));
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_content)).setText(smsCode("13800000002"));
        // The first step hands on to the next screen without the server judging the code;
        // resetChecks shows that a wrong code is refused only at the final submit.
        click(rows.getChildAt(2).findViewById(R.id.btn_item));

        AccountSecurityActivity newPassword = next(verify, AccountSecurityActivity.class);
        RecyclerView rows2 = newPassword.findViewById(R.id.recycleView);
        ((EditText) rows2.getChildAt(0).findViewById(R.id.et_content)).setText("newpass8");
        click(rows2.getChildAt(1).findViewById(R.id.btn_item));
        assertTrue(AppDriver.waitFor(newPassword::isFinishing, 8000));
        // The phone 13800000002 belongs to the lisi account, so that stored user now holds the new
        // password.
        assertEquals("newpass8", Store.str(serverUser("lisi"), "password"));

        LoginActivity again = AccountScreens.accountLogin();
        type(again, R.id.et_tel, "lisi");
        // The old password is typed first and must be refused before the new one is tried.
        type(again, R.id.et_pwd, "abc12345");
        click(again.findViewById(R.id.btn_login));
        assertTrue(toastShown("密码错误", 8000));
        type(again, R.id.et_pwd, "newpass8");
        click(again.findViewById(R.id.btn_login));
        assertTrue(AppDriver.waitFor(UserSession::isLoggedIn, 8000));
        // Member id 2 is the account whose password was reset above.
        assertEquals(2, UserSession.getMemberId());
    }

    /** Empty phone and code are refused with the field's hint; a wrong code is refused by the server. */
    @Test
    public void resetChecks() {
        LoginActivity login = AccountScreens.accountLogin();
        click(login.findViewById(R.id.tv_forget_psd));
        AccountSecurityActivity verify = next(login, AccountSecurityActivity.class);
        RecyclerView rows = verify.findViewById(R.id.recycleView);
        click(rows.getChildAt(0).findViewById(R.id.tv_get_code));
        // With an empty phone, both sending a code and submitting show the phone hint.
        assertTrue(toastShown("请输入11位手机号", 1000));
        click(rows.getChildAt(2).findViewById(R.id.btn_item));
        assertTrue(toastShown("请输入11位手机号", 1000));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("13800000002");
        click(rows.getChildAt(2).findViewById(R.id.btn_item));
        assertTrue(toastShown("请输入验证码", 1000));

        click(rows.getChildAt(0).findViewById(R.id.tv_get_code));
        // The next line types a code sure to differ from the real one: if the sent code is 000000
        // it types 111111, otherwise 000000.
        String code = smsCode("13800000002");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_content)).setText(code.equals("000000") ? "111111" : "000000");
        click(rows.getChildAt(2).findViewById(R.id.btn_item));
        AccountSecurityActivity newPassword = next(verify, AccountSecurityActivity.class);
        RecyclerView rows2 = newPassword.findViewById(R.id.recycleView);
        ((EditText) rows2.getChildAt(0).findViewById(R.id.et_content)).setText("newpass8");
        click(rows2.getChildAt(1).findViewById(R.id.btn_item));
        // The wrong code is refused only here, when the new password is submitted. The screen
        // stays open and the stored password keeps its seeded value.
        assertTrue(toastShown("验证码错误", 8000));
        assertFalse(newPassword.isFinishing());
        assertEquals("abc12345", Store.str(serverUser("lisi"), "password"));
    }
}
