/*
 * Tests the session the app keeps between starts and its end on logout. UserSession is the
 * app-side record and the server's store is the server-side one. Logout is driven through the me
 * tab, the settings screen's last row and its confirm dialog. The kept-session test logs in
 * through AppDriver and then launches SplashActivity; that start is expected either to replace the
 * token with a fresh one the server knows, or to clear the session when the server no longer knows
 * it.
 */
package com.ixtero.gplus.ui.account.login;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.AccountScreens;
import com.ixtero.gplus.ui.account.personal.SettingProfileActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.splash.SplashActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The kept session at the app's start (GPlusApp.refreshSession) and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Log out from the settings screen: the server ends the session and the me tab shows logged out. */
    @Test
    public void logoutFromSettings() {
        AppDriver.login("zhangsan", "123456");
        // Kept so the test can check afterwards that the server has dropped this exact token.
        String token = UserSession.getSessionToken();
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class).setup();
        AppDriver.idle();
        click(mall.get().findViewById(R.id.nv_me));
        TextView name = mall.get().findViewById(R.id.tv_user_name);
        assertEquals("张三", name.getText().toString());
        click(mall.get().findViewById(R.id.iv_setting));
        SettingProfileActivity settings = next(mall.get(), SettingProfileActivity.class);

        RecyclerView rows = settings.findViewById(R.id.recycleView);
        // The logout row is the adapter's last item; scrolling binds its view holder before it is
        // looked up.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        android.view.View logout = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        // The row's first child is expected to be a TextView with the logout label, which confirms
        // the right row was found.
        assertEquals("退出登录", ((TextView) ((android.view.ViewGroup) logout).getChildAt(0)).getText().toString());
        click(logout);
        // Logout asks for confirmation first; only the dialog's right button goes ahead.
        Dialog confirm = AccountScreens.dialogWith(R.id.btn_dialog_right, 2000);
        assertTrue(confirm.isShowing());
        click(confirm.findViewById(R.id.btn_dialog_right));

        // The settings screen finishes once logout has completed.
        assertTrue(AppDriver.waitFor(settings::isFinishing, 8000));
        assertFalse(UserSession.isLoggedIn());
        // Member id 0 is the logged-out value.
        assertEquals(0, UserSession.getMemberId());
        // A null here means the server itself ended this session, not only the app.
        assertNull(StubServer.store().userByToken(token));
        mall.pause().resume();
        AppDriver.idle();
        assertEquals("登录/注册", name.getText().toString());
    }

    /** At the next start the kept session is renewed; one the server no longer knows is cleared. */
    @Test
    public void keptSessionAtStart() {
        AppDriver.login("lisi", "abc12345");
        String token = UserSession.getSessionToken();
        AppDriver.launch(SplashActivity.class);
        // Renewal shows up as a different token in UserSession, and the server must know the new
        // one as well.
        assertTrue(AppDriver.waitFor(() -> !token.equals(UserSession.getSessionToken()), 8000));
        assertTrue(UserSession.isLoggedIn());
        assertEquals(2, UserSession.getMemberId());
        assertNotNull(StubServer.store().userByToken(UserSession.getSessionToken()));

        AppDriver.resetServer(); // the server's sessions are gone
        AppDriver.launch(SplashActivity.class);
        // The kept token is now unknown to the server, so the start clears the session instead of
        // renewing it.
        assertTrue(AppDriver.waitFor(() -> !UserSession.isLoggedIn(), 8000));
        assertEquals(0, UserSession.getMemberId());
    }
}
