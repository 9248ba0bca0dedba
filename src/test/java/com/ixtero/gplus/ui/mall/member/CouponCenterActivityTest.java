/*
 * Logs lisi in and checks the home gift icon, which appears only while some coupon can still be
 * received. The icon opens the coupon centre, which lists only the coupons the user lacks.
 * Receiving a coupon writes exactly one userCoupons row, and a second try is refused with the
 * server's message.
 */
package com.ixtero.gplus.ui.mall.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @Test
    public void giftIconOpensCouponCentreAndReceives() {
        AppDriver.login("lisi", "abc12345");
        MallActivity mall = MallStart.home();
        // 有可领的券时首页显示礼包
        assertTrue(AppDriver.waitFor(() -> mall.findViewById(R.id.iv_gift).getVisibility() == View.VISIBLE, 8000));
        CouponCenterActivity centre = (CouponCenterActivity) MallStart.tap(mall, R.id.iv_gift);
        ListView list = centre.findViewById(R.id.lv_Coupon_item);
        // 李四已有冰箱券, 可领的是另外两张
        assertTrue(AppDriver.waitFor(() -> list.getCount() == 2, 8000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(centre).contains("全场满1000减100"), 5000));

        View first = list.getChildAt(0);
        assertEquals("全场满1000减100", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
        first.findViewById(R.id.tv_use).performClick();
        assertTrue(AppDriver.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The first listed coupon is coupon 1, and user 2 now holds exactly one row for it.
        assertEquals(1, StubServer.store().find("userCoupons", x -> x.get("userId").getAsInt() == 2
                && x.get("couponId").getAsInt() == 1).size());

        // 再领一次: 服务器拒绝, 显示它的话
        ShadowToast.reset();
        first.findViewById(R.id.tv_use).performClick();
        assertTrue(AppDriver.waitFor(() -> "优惠券不能重复领取".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void noGiftWhenNothingOnOffer() {
        // 券都领完了
        for (com.google.gson.JsonElement c : StubServer.store().list("coupons")) {
            // Setting received equal to total for every coupon leaves none with stock, so the home
            // screen has nothing to offer.
            c.getAsJsonObject().addProperty("received", c.getAsJsonObject().get("total").getAsInt());
        }
        AppDriver.login("lisi", "abc12345");
        MallActivity mall = MallStart.home();
        // A hidden icon cannot be waited for, so the test waits a fixed 1500 ms before checking
        // it.
        AppDriver.waitFor(() -> false, 1500);
        assertTrue(mall.findViewById(R.id.iv_gift).getVisibility() != View.VISIBLE);
    }
}
