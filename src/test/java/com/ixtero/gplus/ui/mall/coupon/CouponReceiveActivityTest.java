/*
 * Tests the coupon centre opened from the mall home's activity image after login: taking a coupon,
 * a coupon already taken to its limit, a coupon with none left, and a signed-out user. row() finds
 * a coupon by name among the adapter's items, scrolls to it and returns its view, so labels are
 * read and clicks made on a laid-out row. received() counts the user's coupons in the store, which
 * shows what the server recorded for each tap.
 */
package com.ixtero.gplus.ui.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponReceiveActivityTest {

    @Before
    public void setUp() {
        // Reset gives every test the same coupons and the same taken counts.
        AppDriver.resetServer();
    }

    /** 首页活动「领券中心」。 */
    private static CouponReceiveActivity open() {
        AppDriver.login("zhangsan", "123456");
        CouponReceiveActivity a = (CouponReceiveActivity) MallStart.tap(MallStart.home(), R.id.home_activity_iv2);
        // row returns null until the list holds this coupon, so the wait covers the list's
        // loading.
        assertTrue(AppDriver.waitFor(() -> row(a, "冰箱满3000减300") != null, 8000));
        return a;
    }

    /** 显示这张券的一行 (滑到它那里)。 */
    private static View row(CouponReceiveActivity a, String name) {
        RecyclerView list = a.findViewById(R.id.rcv_refresh);
        // The list may hold items of other types, so only coupon beans are matched by name.
        java.util.List<?> items = ((com.ixtero.gplus.adapter.MultiTypeAdapter<?>) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CouponReceiveListBean.DataBean.ResultBean
                    && name.equals(((CouponReceiveListBean.DataBean.ResultBean) items.get(i)).getCouponName())) {
                // Scrolling and idling first lays out the row; findViewByPosition gives null for a
                // position not laid out.
                list.scrollToPosition(i);
                AppDriver.idle();
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        // null when no coupon of that name is in the list.
        return null;
    }

    private static String button(CouponReceiveActivity a, String name) {
        return ((TextView) row(a, name).findViewById(R.id.tv_click_type)).getText().toString();
    }

    private static int received(int userId, int couponId) {
        // Counts stored rows for the user and coupon pair; 0 means nothing was stored.
        return StubServer.store().find("userCoupons", x -> x.get("userId").getAsInt() == userId
                && x.get("couponId").getAsInt() == couponId).size();
    }

    @Test
    public void receiveCoupon() {
        CouponReceiveActivity a = open();
        assertEquals("立即领取", button(a, "冰箱满3000减300"));
        row(a, "冰箱满3000减300").findViewById(R.id.tv_click_type).performClick();
        // After a take the button changes to 查看可用商品; the wait covers the request.
        assertTrue(AppDriver.waitFor(() -> "查看可用商品".equals(button(a, "冰箱满3000减300")), 8000));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Exactly one stored row for user 1 and coupon 2: a single tap takes one.
        assertEquals(1, received(1, 2));
    }

    @Test
    public void receivedNoneLeftAndSignedOut() {
        CouponReceiveActivity a = open();
        // 已领到上限的券: 按钮去找可用商品
        assertEquals("查看可用商品", button(a, "全场满1000减100"));
        // At its limit the button opens the goods search for that coupon, carrying coupon id 1 as
        // COUPON_ID.
        row(a, "全场满1000减100").findViewById(R.id.tv_click_type).performClick();
        Intent search = AppDriver.nextStarted(a, 3000);
        assertNotNull(search);
        assertEquals("1", search.getStringExtra("COUPON_ID"));

        // 领完了的券: 服务器拒绝, 显示它的提示, 没有多领
        JsonObject fridge = StubServer.store().byId("coupons", "2");
        // Setting received equal to total leaves none of coupon 2, so the next take is refused.
        fridge.addProperty("received", fridge.get("total").getAsInt());
        // Clears earlier toasts so the wait below only sees one from this tap.
        ShadowToast.reset();
        row(a, "冰箱满3000减300").findViewById(R.id.tv_click_type).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 8000));
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        // The refusal stores nothing for user 1.
        assertEquals(0, received(1, 2));

        // 未登录时去登录
        com.ixtero.gplus.util.UserSession.setSessionToken("");
        // With an empty session token the same button opens LoginActivity.
        row(a, "冰箱满3000减300").findViewById(R.id.tv_click_type).performClick();
        Intent login = AppDriver.nextStarted(a, 3000);
        assertEquals(com.ixtero.gplus.ui.account.login.LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
