/*
 * Drives LoginActivity through its login paths against StubServer, checking the UserSession values
 * the app keeps and the screens it opens next. Tests that start from MallActivity's me tab keep
 * the ActivityController, so they can pause and resume the mall after login; that is when the
 * tab's name view is expected to change to the member's name. The WeChat paths pass a
 * SendAuth.Resp built by authorized into WXEntryActivity through WeChat.answer. The server's user
 * records are changed or read through serverUser. Member ids 1, 2 and 3 and the phone numbers
 * belong to the server's users as resetServer leaves them before every test.
 */
package com.ixtero.gplus.ui.account.login;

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

import android.app.Dialog;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.AccountScreens;
import com.ixtero.gplus.ui.account.personal.AccountSecurityActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.wxapi.WXEntryActivity;
import com.ixtero.gplus.wxapi.WeChat;
import com.ixtero.stubserver.Store;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Logging in by password, by SMS code and through a third party. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** From the me tab: log in with account and password; the session is kept and the tab shows the user. */
    @Test
    public void passwordLoginFromMeTab() {
        // setup runs create, start and resume, so the tab views exist before they are clicked.
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class).setup();
        AppDriver.idle();
        click(mall.get().findViewById(R.id.nv_me));
        TextView name = mall.get().findViewById(R.id.tv_user_name);
        // When logged out, the name view shows this label and acts as the way into LoginActivity.
        assertEquals("登录/注册", name.getText().toString());
        click(name);
        LoginActivity login = next(mall.get(), LoginActivity.class);

        click(login.findViewById(R.id.tv_register)); // 账号密码登录
        type(login, R.id.et_tel, "zhangsan");
        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));

        // LoginActivity finishing is the sign that the login call has answered and the session has
        // been stored.
        assertTrue(AppDriver.waitFor(login::isFinishing, 10000));
        assertTrue(UserSession.isLoggedIn());
        assertEquals(1, UserSession.getMemberId());
        assertEquals("13800000001", UserSession.getUserTel());
        // The tab's name is expected to update on resume, so the old label stays until pause and
        // resume run.
        mall.pause().resume();
        AppDriver.idle();
        assertEquals("张三", name.getText().toString());
    }

    /** WeChat's authorization, as WeChat hands it to the app's entry activity. */
    public static SendAuth.Resp authorized(String code) {
        // Shaped like WeChat's own response: ERR_OK plus the authorization code that the app
        // passes on to log in.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return resp;
    }

    /** From the me tab: WeChat's answer for an account bound to it logs that member in. */
    @Test
    public void weChatLoginOfABoundAccountFromMeTab() {
        // Binds lisi to an openid on the server first, so this authorization finds an existing
        // member rather than going to the bind screen.
        serverUser("lisi").addProperty("wxOpenid", "oWxUnion0002");
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class).setup();
        AppDriver.idle();
        click(mall.get().findViewById(R.id.nv_me));
        TextView name = mall.get().findViewById(R.id.tv_user_name);
        click(name);
        LoginActivity login = next(mall.get(), LoginActivity.class);
        click(login.findViewById(R.id.iv_wx));
        // Delivers the response as though WeChat had called back into WXEntryActivity.
        WeChat.answer(WXEntryActivity.class, authorized("wx-auth-code-002"));

        assertTrue(AppDriver.waitFor(login::isFinishing, 10000));
        // Member 2 is lisi, as the name check below confirms.
        assertEquals(2, UserSession.getMemberId());
        mall.pause().resume();
        AppDriver.idle();
        assertEquals("李四", name.getText().toString());
    }

    /** Log in with phone and the SMS code the server sent. */
    @Test
    public void smsCodeLogin() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        type(login, R.id.et_tel, "13900000003");
        // Requests a code for the typed phone; smsCode then waits until the server has recorded
        // it.
        click(login.findViewById(R.id.tv_login_get_code));
        String code = smsCode("13900000003");
        // The code goes into et_pwd, the same field that holds the password in account mode.
        type(login, R.id.et_pwd, code);
        click(login.findViewById(R.id.btn_login));

        assertTrue(AppDriver.waitFor(UserSession::isLoggedIn, 10000));
        assertEquals(3, UserSession.getMemberId());
        // Checked without waiting: by the time the session is stored, the screen is expected to be
        // finishing.
        assertTrue(login.isFinishing());
    }

    /** A wrong password shows the server's message; an unknown account offers registration. */
    @Test
    public void wrongPasswordAndUnknownAccount() {
        // Account-and-password mode is needed because zhangsan is a user name, not a phone.
        LoginActivity login = AccountScreens.accountLogin();
        type(login, R.id.et_tel, "zhangsan");
        type(login, R.id.et_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        assertTrue(toastShown("密码错误", 8000));
        assertFalse(UserSession.isLoggedIn());

        // A well-formed phone number for which the server has no user.
        type(login, R.id.et_tel, "13700000000");
        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // The dialog is found by its title view; its right button should lead to registration.
        Dialog dialog = AccountScreens.dialogWith(R.id.tv_dialog_title, 8000);
        assertEquals("该手机号还未注册", AccountScreens.dialogText(dialog, R.id.tv_dialog_title).getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_right));
        // REGISTER_NUM carries the phone number that was typed on the login screen.
        assertEquals("13700000000",
                AppDriver.nextStarted(login, 2000).getStringExtra("REGISTER_NUM"));
    }

    /** The phone format and the code are checked; a code other than the one sent is refused. */
    @Test
    public void smsLoginChecks() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        // With the phone field empty, the request is refused with a toast asking for the number.
        click(login.findViewById(R.id.tv_login_get_code));
        assertTrue(toastShown("请输入手机号", 2000));

        // Seven digits fail the phone format check.
        type(login, R.id.et_tel, "1380000");
        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        assertTrue(toastShown("请输入正确的手机号", 2000));

        type(login, R.id.et_tel, "13800000001");
        click(login.findViewById(R.id.tv_login_get_code));
        String code = smsCode("13800000001");
        // Once a code is sent, the button shows a countdown from 60 and is disabled while it runs.
        assertTrue(AppDriver.waitFor(() -> "60".equals(text(login, R.id.tv_login_get_code)), 5000));
        assertFalse(login.findViewById(R.id.tv_login_get_code).isEnabled());
        // Picks a code that surely differs from the sent one: 000000, unless that is what was
        // sent, in which case 111111.
        type(login, R.id.et_pwd, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        assertTrue(toastShown("验证码错误", 8000));
        assertFalse(UserSession.isLoggedIn());
    }

    /**
     * Third party: QQ's stand-in answers "not installed" to the code's listener and nothing logs in;
     * WeChat's answer (its authorization code) logs in, and an account not yet bound goes to the
     * bind screen, where the phone and SMS code bind it and log in.
     */
    @Test
    public void thirdPartyLogin() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        // QQ's answer comes back through the listener; after a short wait, nothing is logged in
        // and no screen has been opened.
        click(login.findViewById(R.id.iv_qq_login));
        AppDriver.waitFor(() -> false, 500);
        assertFalse(UserSession.isLoggedIn());
        // Waits 200 ms; null means no activity was started.
        assertTrue(AppDriver.nextStarted(login, 200) == null);

        click(login.findViewById(R.id.iv_wx));
        WeChat.answer(WXEntryActivity.class, authorized("wx-auth-code-001"));
        // An authorization whose openid is not yet bound lands on AccountSecurityActivity, and
        // LoginActivity finishes.
        AccountSecurityActivity bind = next(login, AccountSecurityActivity.class);
        assertTrue(login.isFinishing());
        RecyclerView rows = bind.findViewById(R.id.recycleView);
        // Rows are taken by child index: row 0 holds the phone and its get-code button, row 1 the
        // code field, and row 2 the confirm button, so all three must be laid out from the top.
        EditText phone = rows.getChildAt(0).findViewById(R.id.et_content);
        phone.setText("13800000002");
        click(rows.getChildAt(0).findViewById(R.id.tv_get_code));
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_content)).setText(smsCode("13800000002"));
        click(rows.getChildAt(2).findViewById(R.id.btn_item));

        assertTrue(AppDriver.waitFor(UserSession::isLoggedIn, 10000));
        assertEquals(2, UserSession.getMemberId());
        // Binding writes this authorization's openid onto lisi, the user of 13800000002, which is
        // why member 2 is the one logged in.
        assertEquals("oWxUnion0001", Store.str(serverUser("lisi"), "wxOpenid"));
    }
}
