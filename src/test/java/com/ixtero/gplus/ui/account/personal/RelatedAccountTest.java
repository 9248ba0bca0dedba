/*
 * Binds and unbinds third-party accounts from settings' "关联账号" list. Row 0 is WeChat, row 1 is QQ,
 * and each row's result text shows "已绑定" or "未绑定". WeChat.answer delivers an authorization answer
 * to WXEntryActivity, the way the app would receive it back.
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.dialogWith;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.row;
import static com.ixtero.gplus.ui.account.AccountScreens.rowNamed;
import static com.ixtero.gplus.ui.account.AccountScreens.serverUser;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.login.LoginActivityTest;
import com.ixtero.gplus.wxapi.WXEntryActivity;
import com.ixtero.gplus.wxapi.WeChat;
import com.ixtero.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding third-party accounts from settings' "关联账号" (/user/bindAccount). */
@RunWith(RobolectricTestRunner.class)
public class RelatedAccountTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    private static String state(RecyclerView rows, int position) {
        // Reads the binding state text of the row at the given position.
        return ((TextView) row(rows, position).findViewById(R.id.tv_setting_result)).getText().toString();
    }

    /**
     * WeChat's answer binds the account, and unbinding asks first; QQ's stand-in answers "not
     * installed" and the row stays unbound.
     */
    @Test
    public void bindAndUnbindWeChat() {
        AppDriver.login("lisi", "abc12345");
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        click(rowNamed(settings.findViewById(R.id.recycleView), "关联账号"));
        SettingProfileActivity accounts = next(settings, SettingProfileActivity.class);
        RecyclerView rows = accounts.findViewById(R.id.recycleView);
        assertEquals("未绑定", state(rows, 0));
        assertEquals("未绑定", state(rows, 1));

        click(row(rows, 1)); // QQ: not installed
        // QQ's row stays unbound after the click.
        assertEquals("未绑定", state(rows, 1));

        click(row(rows, 0)); // WeChat opens; its answer comes back with an authorization code
        // The answer carries the code built by LoginActivityTest.authorized; the row flips to
        // bound only after the server accepts it.
        WeChat.answer(WXEntryActivity.class, LoginActivityTest.authorized("wx-auth-code-002"));
        assertTrue(AppDriver.waitFor(() -> "已绑定".equals(state(rows, 0)), 8000));
        // The server stores, on the user's record, the openid it ties to that code.
        assertEquals("oWxUnion0002", Store.str(serverUser("lisi"), "wxOpenid"));

        click(row(rows, 0));
        // Clicking a bound row asks before unbinding; the right button confirms.
        click(dialogWith(R.id.btn_dialog_right, 2000).findViewById(R.id.btn_dialog_right));
        assertTrue(toastShown("解绑成功", 8000));
        assertEquals("未绑定", state(rows, 0));
        // Unbinding clears the stored openid as well as the row's state.
        assertEquals("", Store.str(serverUser("lisi"), "wxOpenid"));
    }
}
