/*
 * Robolectric tests of the coupon list reached from the mall's 我的 page. Each test resets the stub
 * server, logs in through open and then reads the visible texts, polling up to 8000 ms after each
 * tab switch or refresh. Tabs are switched by selecting them on tablayout_coupon, and the store is
 * changed directly to make a new coupon appear.
 */
package com.ixtero.gplus.ui.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.stubserver.StubServer;
import com.ixtero.gplus.ui.mall.MallStart;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 我的 → 优惠券。 */
    private static MyCouponActivity open(String account, String password) {
        // The login comes first, so the coupon screen opens with a session.
        AppDriver.login(account, password);
        return (MyCouponActivity) MallStart.tap(MallStart.me(), R.id.couponRly);
    }

    private static boolean shows(MyCouponActivity a, String text) {
        return AppDriver.visibleTexts(a).contains(text);
    }

    @Test
    public void couponsByState() {
        MyCouponActivity coupons = open("zhangsan", "123456");
        // 未使用: 未过期且没用过的
        assertTrue(AppDriver.waitFor(() -> shows(coupons, "厨房电器满300减30"), 8000));
        // The used coupon must not appear among the unused ones.
        assertFalse(shows(coupons, "全场满1000减100"));
        assertTrue(shows(coupons, "已领取"));

        TabLayout tabs = coupons.findViewById(R.id.tablayout_coupon);
        tabs.getTabAt(1).select();
        // 已使用
        assertTrue(AppDriver.waitFor(() -> shows(coupons, "全场满1000减100"), 8000));
        assertTrue(shows(coupons, "已使用"));

        tabs.getTabAt(2).select();
        // 已失效: 过了结束日期仍未使用
        assertTrue(AppDriver.waitFor(() -> shows(coupons, "已结束的满减券"), 8000));
        List<String> texts = AppDriver.visibleTexts(coupons);
        // The texts serve as the failure message; the start and end dates show as one text with
        // nothing between them.
        assertTrue(texts.toString(), texts.contains("2020-01-012020-12-31"));
    }

    /** After a refresh brings a new coupon first, each row shows its own coupon's notes. */
    @Test
    public void refreshedRowsShowTheirOwnCouponNotes() {
        MyCouponActivity coupons = open("zhangsan", "123456");
        RecyclerView list = coupons.findViewById(R.id.rcv_refresh);
        // The account starts with one coupon on this tab.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 8000));
        // A store row for coupon 2, with the current time and an empty orderId, adds a second
        // unused coupon for user 1.
        com.google.gson.JsonObject received = new com.google.gson.JsonObject();
        received.addProperty("id", 5);
        received.addProperty("userId", 1);
        received.addProperty("couponId", 2);
        received.addProperty("time", System.currentTimeMillis());
        received.addProperty("orderId", "");
        StubServer.store().list("userCoupons").add(received);
        ((SmartRefreshLayout) coupons.findViewById(R.id.refresh_layout)).autoRefresh();
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 2, 8000));
        for (int i = 0; i < 2; i++) {
            // Each row's expected note is chosen by the coupon it shows: the row naming the 3000
            // coupon expects its 3000 minimum, and any other row expects the 300 one.
            String minimum = AppDriver.texts(list.getChildAt(i)).contains("冰箱满3000减300") ? "满3000元可用" : "满300元可用";
            android.view.ViewGroup notes = list.getChildAt(i).findViewById(R.id.ll_coupon_for_add);
            List<String> shown = new java.util.ArrayList<>();
            for (int j = 0; j < notes.getChildCount(); j++) {
                shown.add(((android.widget.TextView) notes.getChildAt(j).findViewById(R.id.tv_coupon_info)).getText().toString());
            }
            assertTrue(shown.toString(), shown.contains("说明：   " + minimum));
        }
    }

    @Test
    public void noCouponsShowsTheTabsEmptyState() {
        // This account has no coupons, so the first tab shows its empty message and the adapter
        // holds nothing.
        MyCouponActivity coupons = open("wangwu", "888888");
        assertTrue(AppDriver.waitFor(() -> shows(coupons, "您还没有未使用优惠券"), 8000));
        assertEquals(0, ((android.support.v7.widget.RecyclerView) coupons.findViewById(R.id.rcv_refresh)).getAdapter().getItemCount());
    }
}
