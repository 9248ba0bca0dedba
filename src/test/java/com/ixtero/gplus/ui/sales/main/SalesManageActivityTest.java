/*
 * Checks the sales-management screen's salesman details and month totals for two salesmen and one
 * non-salesman account, plus the toast on a failed request. Its openFromSettings helpers are
 * shared by the order tests: they log in, launch settings, find the salesman row by its string
 * resource and open the screen it starts. The stub server is reset before and stopped after each
 * test.
 */
package com.ixtero.gplus.ui.sales.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.personal.SettingProfileActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesManageActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Frees the port for the next test's sandbox (the native-graphics test runs in another one). */
    @After
    public void tearDown() {
        // Frees the port, as in the other sales tests.
        StubServer.stop();
    }

    /** 登录后从「我的」进设置页，点「销售员入口」，打开销售管理页。 */
    public static SalesManageActivity openFromSettings(String account, String password) {
        // Clearing first lets one test switch between accounts.
        UserSession.clearUser(); // 换账号时先退出
        AppDriver.login(account, password);
        // Uses whatever session is current; the failed-request case calls this directly after
        // stopping the server.
        return openFromSettings();
    }

    public static SalesManageActivity openFromSettings() {
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingProfileActivity.class));
        RecyclerView rows = settings.findViewById(R.id.recycleView);
        String entry = settings.getString(R.string.saler_enter);
        // RecyclerView only binds holders for rows on screen, so each position is scrolled into
        // view and polled for up to 2000 ms before its label is read.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            final int at = i;
            rows.scrollToPosition(at);
            AppDriver.waitFor(() -> rows.findViewHolderForAdapterPosition(at) != null, 2000);
            TextView name = rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_opptions_name);
            // Rows without a tv_opptions_name view are skipped.
            if (name != null && entry.contentEquals(name.getText())) {
                rows.findViewHolderForAdapterPosition(at).itemView.performClick();
                return (SalesManageActivity) AppDriver.open(AppDriver.nextStarted(settings, 3000));
            }
        }
        // Reached only if no row shows the salesman entry text.
        throw new AssertionError("the settings screen has no row " + entry);
    }

    private static String text(SalesManageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void monthFiguresOfTheSalesman() {
        SalesManageActivity manage = openFromSettings("zhangsan", "123456");
        assertTrue(AppDriver.waitFor(() -> text(manage, R.id.tv_money).length() > 0, 8000));
        // 本月两单：2×2999−200 与 4999，共 3 台
        assertEquals("张三", text(manage, R.id.tv_name));
        assertEquals("XS10001", text(manage, R.id.tv_id));
        assertEquals("珠海香洲旗舰店", text(manage, R.id.tv_address));
        assertEquals("13800000001", text(manage, R.id.tv_phone));
        // 2 × 2999 − 200 = 5798, plus 4999, gives 10797.00; the units are 2 + 1 = 3.
        assertEquals("10797.00", text(manage, R.id.tv_money));
        assertEquals("3", text(manage, R.id.tv_quantity));
    }

    @Test
    public void otherSalesmanNonSalesmanAndFailedRequest() {
        SalesManageActivity lisi = openFromSettings("lisi", "abc12345");
        assertTrue(AppDriver.waitFor(() -> text(lisi, R.id.tv_money).length() > 0, 8000));
        assertEquals("广州天河体验店", text(lisi, R.id.tv_address));
        assertEquals("3899.00", text(lisi, R.id.tv_money));
        assertEquals("1", text(lisi, R.id.tv_quantity));

        // 不是导购员：服务端拒绝（20010），页面不显示任何人的数据
        SalesManageActivity wangwu = openFromSettings("wangwu", "888888");
        // A fixed 1500 ms pause, since a refusal leaves the fields as they were and there is
        // nothing to poll for.
        AppDriver.waitFor(() -> false, 1500);
        assertEquals("", text(wangwu, R.id.tv_name));
        assertEquals("", text(wangwu, R.id.tv_money));

        // 请求失败：提示「查询信息失败」
        StubServer.stop();
        // Reopens the screen for wangwu's session while the server is down.
        openFromSettings();
        assertTrue(AppDriver.waitFor(() -> "查询信息失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }
}
