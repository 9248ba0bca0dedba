/*
 * Checks the flash-sale screen opened from the home activity banner. Sessions come from the
 * store's spikeGoods list, one tab per session, and each tab is labelled ended, on now or
 * upcoming. The session on now is selected and a countdown line ticks each second. Tests can add
 * or remove entries in spikeGoods before opening the screen, and with none left the screen shows
 * the empty state.
 */
package com.ixtero.gplus.ui.mall.seckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 首页活动「限时秒杀」。 */
    private static SecKillActivity open() {
        // Opens the home screen and taps its first activity image, which is expected to start
        // SecKillActivity.
        return (SecKillActivity) MallStart.tap(MallStart.home(), R.id.home_activity_iv1);
    }

    private static String tabState(AdaptTabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_seckill_state)).getText().toString();
    }

    /** 当前页签的列表里的文字。 */
    private static String shown(SecKillActivity a) {
        ViewPager pager = a.findViewById(R.id.vp_act);
        // The current page index is appended, so two calls on different pages never return the
        // same string.
        return AppDriver.visibleTexts(a).toString() + pager.getCurrentItem();
    }

    private static String countdown(SecKillActivity a) {
        for (String t : AppDriver.visibleTexts(a)) {
            // The countdown line is the first visible text that starts with 距; an empty string is
            // returned when there is none.
            if (t.startsWith("距")) {
                return t;
            }
        }
        return "";
    }

    @Test
    public void sessionOnNowIsChosenWithItsGoodsAndCountdown() {
        // 加一场已结束的, 在最前
        JsonObject ended = new JsonObject();
        ended.addProperty("spikeId", "0");
        ended.addProperty("goodsId", 101);
        ended.addProperty("spikePrice", 3999.0);
        ended.addProperty("spikeCount", 10);
        ended.addProperty("purchaseQuantity", 10);
        // Both offsets are negative minutes from now, so this session has already ended.
        ended.addProperty("beginOffsetMinutes", -300);
        ended.addProperty("endOffsetMinutes", -200);
        // Added at the end of the list, yet the check below expects its tab first, so the screen
        // orders tabs by time.
        StubServer.store().list("spikeGoods").add(ended);

        SecKillActivity a = open();
        AdaptTabLayout tabs = a.findViewById(R.id.tablayout_act);
        // Three tabs: the added ended session plus the two seeded ones.
        assertTrue(AppDriver.waitFor(() -> tabs.getTabCount() == 3, 8000));
        assertEquals("已结束", tabState(tabs, 0));
        assertEquals("抢购中", tabState(tabs, 1));
        assertEquals("即将开始", tabState(tabs, 2));
        // 进行中的场次被选中, 列出它的商品
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_act)).getCurrentItem());
        assertTrue(AppDriver.waitFor(() -> shown(a).contains("1.5匹 新一级能效 变频挂机空调"), 8000));
        assertTrue(shown(a), shown(a).contains("已抢12/50"));
        assertTrue(shown(a), shown(a).contains("2499.00"));

        // 倒计时每秒走
        assertTrue(AppDriver.waitFor(() -> countdown(a).startsWith("距结束 01:5"), 5000));
        String before = countdown(a);
        // Any change of the text within 5000 ms shows the countdown ticks.
        assertTrue(AppDriver.waitFor(() -> !countdown(a).equals(before), 5000));
    }

    @Test
    public void upcomingSessionAndNoSessions() {
        SecKillActivity a = open();
        AdaptTabLayout tabs = a.findViewById(R.id.tablayout_act);
        // The seeded data gives two sessions, the second of them upcoming.
        assertTrue(AppDriver.waitFor(() -> tabs.getTabCount() == 2, 8000));
        tabs.getTabAt(1).select();
        assertTrue(AppDriver.waitFor(() -> shown(a).contains("落地电风扇 遥控款"), 8000));
        assertTrue(AppDriver.waitFor(() -> countdown(a).startsWith("距开始 02:5"), 5000));
        assertTrue(shown(a), shown(a).contains("马上抢"));
        assertTrue(shown(a), shown(a).contains("限购30件"));

        // Removing index 0 twice empties the two seeded sessions, so the next open gets no
        // sessions.
        StubServer.store().list("spikeGoods").remove(0);
        StubServer.store().list("spikeGoods").remove(0);
        SecKillActivity none = open();
        assertTrue(AppDriver.waitFor(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 8000));
        assertTrue(AppDriver.visibleTexts(none).contains("暂无秒杀活动"));
        // Only not-visible is required, so either GONE or INVISIBLE for the tab bar passes.
        assertNotEquals(View.VISIBLE, none.findViewById(R.id.tablayout_act).getVisibility());
    }
}
