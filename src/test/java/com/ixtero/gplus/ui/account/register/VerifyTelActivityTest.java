/*
 * Tests the code checks of the password-reset screens against a stub server that is reset before
 * each test. The first test launches VerifyTelActivity with explicit tel, type and pwd extras and
 * reads the code the server issued with smsCode. It then types that code through typeCode into six
 * single-digit boxes. The other two tests drive ResetPasswordActivity's code button, whose
 * countdown runs on the main looper and is advanced with ShadowLooper.
 */
package com.ixtero.gplus.ui.account.register;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.serverUser;
import static com.ixtero.gplus.ui.account.AccountScreens.smsCode;
import static com.ixtero.gplus.ui.account.AccountScreens.text;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static com.ixtero.gplus.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.stubserver.Store;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The code checks of the reset screens. VerifyTelActivity (type 1, reset) compares the
 * input with the code the server sent (ResetPasswordPresenter); ResetPasswordActivity counts its
 * code button down.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyTelActivityTest {

    /**
     * The verify screen's six single-character boxes, in the order the code's characters go into
     * them.
     */
    private static final int[] BOXES = {R.id.et_password1, R.id.et_password2, R.id.et_password3,
            R.id.et_password4, R.id.et_password5, R.id.et_password6};

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /**
     * Fills every box and writes an empty string into those past the code's length, so a short
     * code never leaves an earlier digit behind; "12345" fills five boxes and clears the sixth.
     */
    private static void typeCode(VerifyTelActivity verify, String code) {
        for (int i = 0; i < BOXES.length; i++) {
            type(verify, BOXES[i], i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    /** An incomplete or different code is refused; the code sent resets the password. */
    @Test
    public void resetChecksTheCodeSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyTelActivity.class);
        intent.putExtra("tel", "13800000001");
        // Type "1" selects the reset flow, and pwd is the new password that a correct code
        // submits.
        intent.putExtra("type", "1");
        intent.putExtra("pwd", "zs654321");
        VerifyTelActivity verify = AppDriver.launch(VerifyTelActivity.class, intent);
        // The verify screen asks for the code on its own when it starts, so the code can be read
        // without any tap.
        String code = smsCode("13800000001");
        assertTrue(toastShown("发送成功", 5000));
        // while the countdown runs, no other code can be asked for
        assertFalse(verify.findViewById(R.id.tv_reset).isEnabled());

        // Five of the six characters must give the incomplete-code toast, before any comparison
        // with the code sent.
        typeCode(verify, code.substring(0, 5));
        click(verify.findViewById(R.id.btn_ok));
        assertTrue(toastShown("请输入完整的验证码", 1000));
        // A full code that surely differs from the sent one must be refused without closing the
        // screen.
        typeCode(verify, code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.btn_ok));
        assertTrue(toastShown("验证码错误", 1000));
        assertFalse(verify.isFinishing());

        typeCode(verify, code);
        click(verify.findViewById(R.id.btn_ok));
        assertTrue(AppDriver.waitFor(verify::isFinishing, 8000));
        assertTrue(toastShown("重置密码成功", 1000));
        // The phone's account is zhangsan in the seeded data, and his stored password must now be
        // the pwd extra.
        assertEquals("zs654321", Store.str(serverUser("zhangsan"), "password"));
    }

    /** ResetPasswordActivity: the code button counts "59S" … "1S", then offers a new code. */
    @Test
    public void resetScreenCountdown() {
        ResetPasswordActivity reset = AppDriver.launch(ResetPasswordActivity.class);
        // Without a phone the get-code tap is refused at once with a toast.
        click(reset.findViewById(R.id.tv_reset_pwd_get_code));
        assertTrue(toastShown("请输入手机号", 1000));
        type(reset, R.id.et_tel, "13800000001");
        click(reset.findViewById(R.id.tv_reset_pwd_get_code));
        smsCode("13800000001");
        // This countdown shows 59S as its first value, and the button stays disabled while it
        // runs.
        assertTrue(AppDriver.waitFor(() -> "59S".equals(text(reset, R.id.tv_reset_pwd_get_code)), 5000));
        assertFalse(reset.findViewById(R.id.tv_reset_pwd_get_code).isEnabled());
        // idleMainLooper moves the looper's clock on and runs the messages due within it: 58
        // seconds take 59S down to 1S, and one more brings back the label.
        ShadowLooper.idleMainLooper(58, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("1S", text(reset, R.id.tv_reset_pwd_get_code));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("获取验证码", text(reset, R.id.tv_reset_pwd_get_code));
        assertTrue(reset.findViewById(R.id.tv_reset_pwd_get_code).isEnabled());
    }

    /** ResetPasswordActivity: a phone with no account is refused with the server's reason, and the code button works again. */
    @Test
    public void resetScreenCodeRefusedForAPhoneWithNoAccount() {
        ResetPasswordActivity reset = AppDriver.launch(ResetPasswordActivity.class);
        // 13900000009 has no account, so the server refuses the request; its reason is shown and
        // the button must be back to its label and enabled.
        type(reset, R.id.et_tel, "13900000009");
        click(reset.findViewById(R.id.tv_reset_pwd_get_code));
        assertTrue(toastShown("用户不存在", 5000));
        assertTrue(reset.findViewById(R.id.tv_reset_pwd_get_code).isEnabled());
        assertEquals("获取验证码", text(reset, R.id.tv_reset_pwd_get_code));
    }
}
