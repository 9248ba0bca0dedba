/*
 * Robolectric tests for registration and phone binding, run against a reset stub server whose SMS
 * codes the tests read back with smsCode. They cover the register link from the login screen, the
 * register screen's own checks and the server's, and the code button's 60-second countdown under a
 * clock driven by hand. They also bind a new phone to a logged-in account through
 * VerifyTelActivity. RxJava's plugin hooks are reset after each test so that the replaced clock
 * reaches no other test.
 */
package com.ixtero.gplus.ui.account.register;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.serverUser;
import static com.ixtero.gplus.ui.account.AccountScreens.smsCode;
import static com.ixtero.gplus.ui.account.AccountScreens.text;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static com.ixtero.gplus.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.AccountScreens;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.account.personal.PhoneModifyActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.stubserver.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering with phone, SMS code and password; binding a phone; the code countdown. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @After
    public void tearDown() {
        // Undoes the computation-scheduler handler that codeCountdown installs; without this,
        // later tests would run on the hand-driven TestScheduler.
        RxJavaPlugins.reset();
    }

    /** From the login screen's "注册": register; the login screen is filled in and logs the new user in. */
    @Test
    public void registerFromLoginScreen() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        // On this screen, the view with id tv_forget_psd is the register link.
        assertEquals("注册", text(login, R.id.tv_forget_psd));
        click(login.findViewById(R.id.tv_forget_psd));
        RegisterActivity register = next(login, RegisterActivity.class);

        type(register, R.id.et_tel, "13700000001");
        click(register.findViewById(R.id.tv_login_get_code));
        type(register, R.id.et_code, smsCode("13700000001"));
        // no second code while the countdown runs
        assertTrue(AppDriver.waitFor(() -> !register.findViewById(R.id.tv_login_get_code).isEnabled(), 5000));
        type(register, R.id.et_pwd, "abc123");
        click(register.findViewById(R.id.btn_ok));

        assertTrue(AppDriver.waitFor(register::isFinishing, 8000));
        assertTrue(toastShown("注册成功", 1000));
        assertEquals("abc123", Store.str(serverUser("13700000001"), "password"));
        // After registering, the login screen holds the new phone and password, so pressing login
        // signs the new user in.
        assertEquals("13700000001", text(login, R.id.et_tel));
        assertEquals("abc123", text(login, R.id.et_pwd));
        click(login.findViewById(R.id.btn_login));
        assertTrue(AppDriver.waitFor(UserSession::isLoggedIn, 8000));
        assertEquals("13700000001", UserSession.getUserTel());
    }

    /** The screen's checks, and the server's: a registered phone, a wrong code. */
    @Test
    public void registerChecks() {
        RegisterActivity register = AppDriver.launch(RegisterActivity.class);
        // The screen's checks come in order: empty phone, a 7-digit phone, a 5-character password,
        // then a missing code.
        click(register.findViewById(R.id.btn_ok));
        assertTrue(toastShown("请输入手机号", 1000));
        type(register, R.id.et_tel, "1370000");
        click(register.findViewById(R.id.btn_ok));
        assertTrue(toastShown("请输入正确的手机号", 1000));
        type(register, R.id.et_tel, "13700000001");
        type(register, R.id.et_pwd, "abc12");
        click(register.findViewById(R.id.btn_ok));
        assertTrue(toastShown("密码长度不能少于6位", 1000));
        type(register, R.id.et_pwd, "abc123");
        click(register.findViewById(R.id.btn_ok));
        assertTrue(toastShown("请输入验证码", 1000));

        click(register.findViewById(R.id.tv_login_get_code));
        String code = smsCode("13700000001");
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.btn_ok));
        assertTrue(toastShown("验证码错误", 8000));
        // A rejected code must not create the account.
        assertNull(serverUser("13700000001"));

        type(register, R.id.et_tel, "13800000001");
        // 13800000001 is already registered. The code here is arbitrary, and the expected message
        // is the registered-phone one, with the screen left open.
        type(register, R.id.et_code, "123456");
        click(register.findViewById(R.id.btn_ok));
        assertTrue(toastShown("该手机号已注册", 8000));
        assertFalse(register.isFinishing());
    }

    /** The code button counts down from 60 each second, then offers a new code. */
    @Test
    public void codeCountdown() {
        TestScheduler clock = new TestScheduler();
        // Interval operators run on the computation scheduler by default. Routing it to the
        // TestScheduler before the code request lets the test move time by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RegisterActivity register = AppDriver.launch(RegisterActivity.class);
        type(register, R.id.et_tel, "13700000001");
        click(register.findViewById(R.id.tv_login_get_code));
        smsCode("13700000001");
        assertTrue(AppDriver.waitFor(() -> "60".equals(text(register, R.id.tv_login_get_code)), 5000));

        // After 1 s the label reads 59, after 59 s in all it reads 1, and at 60 s it goes back to
        // the request text and is enabled again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppDriver.idle();
        assertEquals("59", text(register, R.id.tv_login_get_code));
        clock.advanceTimeBy(58, TimeUnit.SECONDS);
        AppDriver.idle();
        assertEquals("1", text(register, R.id.tv_login_get_code));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppDriver.idle();
        assertEquals("获取验证码", text(register, R.id.tv_login_get_code));
        assertTrue(register.findViewById(R.id.tv_login_get_code).isEnabled());
    }

    /**
     * Binding a phone to the logged-in account: the new phone is checked, then verified with the
     * code the server sent (VerifyTelActivity compares it itself), and bound.
     */
    @Test
    public void bindPhoneWithCode() {
        AppDriver.login("wangwu", "888888");
        PhoneModifyActivity modify = AppDriver.launch(PhoneModifyActivity.class);
        // First an already registered number, which must be refused.
        type(modify, R.id.et_phone, "13800000001");
        click(modify.findViewById(R.id.btn_ok));
        assertTrue(toastShown("该手机号已注册", 8000));

        type(modify, R.id.et_phone, "13700000009");
        click(modify.findViewById(R.id.btn_ok));
        Intent intent = AppDriver.nextStarted(modify, 8000);
        assertNotNull(intent);
        // The started intent is opened by hand to get the VerifyTelActivity instance.
        VerifyTelActivity verify = (VerifyTelActivity) AppDriver.open(intent);
        String code = smsCode("13700000009");
        assertTrue(AppDriver.waitFor(() -> text(verify, R.id.tv_reset).contains("秒后重发"), 5000));
        int[] boxes = {R.id.et_password1, R.id.et_password2, R.id.et_password3, R.id.et_password4,
                R.id.et_password5, R.id.et_password6};
        // Each box gets one digit of the code: for a code 123456, box 1 gets "1" and box 6 gets
        // "6".
        for (int i = 0; i < 6; i++) {
            type(verify, boxes[i], code.substring(i, i + 1));
        }
        click(verify.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.waitFor(verify::isFinishing, 8000));
        assertTrue(toastShown("绑定手机号成功", 1000));
        // The bound number shows up both in the local session and in the server's record.
        assertEquals("13700000009", UserSession.getUserTel());
        assertEquals("13700000009", Store.str(serverUser("wangwu"), "mobile"));
    }
}
