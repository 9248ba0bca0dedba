/*
 * Tests the order detail screen, opened by tapping a row in one of the me tab's order lists. It
 * checks the shown texts, the payment and group countdowns, paying, and buying again. The
 * countdown tests swap RxJava's computation scheduler for a TestScheduler, so virtual seconds
 * advance only when the test says so. tearDown resets the RxJava plugins so the swap never carries
 * into other tests. Server state is read and changed through the stub store between steps.
 */
package com.ixtero.gplus.ui.mall.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order detail, opened from a row of my orders: goods, address, sums, pay, buy again, countdown. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static JsonObject order(String id) {
        return StubServer.store().byId("orders", id);
    }

    /** Opens the tab from the me tab and taps the order's row, as a user does. */
    static Activity openDetail(int tabEntry, String rowText) {
        Activity orders = MeTab.open(tabEntry);
        assertTrue(OrderScreens.waitForRows(orders, R.id.rcv_refresh));
        View row = OrderScreens.rowWith(orders, R.id.rcv_refresh, rowText);
        row.performClick();
        Activity detail = AppDriver.open(AppDriver.nextStarted(orders, 3000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains(rowText), 5000));
        return detail;
    }

    @Test
    public void theDetailShowsGoodsAddressSumsAndThePaymentCountdown() {
        Activity detail = openDetail(R.id.fl_order_payment, "1.5匹 新一级能效 变频挂机空调");
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.containsAll(java.util.Arrays.asList("待付款", "张三", "13800000001",
                "广东省珠海市香洲区凤凰北路 100 号 3 栋 201", "1.5匹/白色", "商品单价:¥2899.00", "× 1",
                "工作日送货", "¥2899.0", "+¥0.0", "需付款", "订单编号:  20240601100001", "去支付", "取消订单")));
        // Ordered 5 minutes ago, 30 minutes to pay.
        assertTrue(texts.contains("剩余25分钟，超时订单将自动取消"));
    }

    @Test
    public void whenTheCountdownEndsTheOrderShowsCancelled() {
        TestScheduler clock = new TestScheduler();
        // Any request for the computation scheduler answers the test clock, so timers on it move
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        JsonObject o = order("1");
        o.remove("ageMinutes");
        // Replaces the relative age with an absolute order time (29*60+30)*1000 = 1,770,000 ms
        // ago, leaving 30 s of the 30-minute window.
        o.addProperty("addTime", System.currentTimeMillis() - (29 * 60 + 30) * 1000L);
        Activity detail = openDetail(R.id.fl_order_payment, "1.5匹 新一级能效 变频挂机空调");

        // 29.5 minutes gone: the last whole minute, counted down as 61 ticks of a second.
        clock.triggerActions();
        AppDriver.idle();
        assertTrue(AppDriver.visibleTexts(detail).contains("剩余1分钟，超时订单将自动取消"));
        // 60 seconds minus 31 leaves 29 shown.
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        AppDriver.idle();
        assertTrue(AppDriver.visibleTexts(detail).contains("剩余29秒，超时订单将自动取消"));
        // At 60 virtual seconds the count reaches zero; the screen then shows the order as
        // cancelled and drops the pay button.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        AppDriver.idle();
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.contains("已取消"));
        assertFalse(texts.contains("去支付"));
    }

    /** The seconds a group countdown label ("剩余1天02:03:04" or "剩余02:03:04") shows. */
    private static long secondsLeft(TextView label) {
        String s = label.getText().toString().replace("剩余", "");
        long days = s.contains("天") ? Long.parseLong(s.substring(0, s.indexOf('天'))) : 0;
        String[] hms = s.substring(s.indexOf('天') + 1).split(":");
        return ((days * 24 + Long.parseLong(hms[0])) * 60 + Long.parseLong(hms[1])) * 60 + Long.parseLong(hms[2]);
    }

    /** lisi's group-buy order: the group's countdown falls one second each second. */
    @Test
    public void theGroupCountdownFallsOneSecondEachSecond() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // A second login after setUp's, because the group-buy order belongs to this account.
        AppDriver.login("lisi", "abc12345");
        Activity detail = openDetail(R.id.fl_order_send, "滚筒洗衣机 10公斤 洗烘一体");
        TextView left = detail.findViewById(R.id.tv_group_cuttime);
        // the group's answer, which starts the countdown, comes after the order's
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).stream().anyMatch(t -> t.startsWith("你还差")), 5000));
        // One virtual second first, so the countdown has ticked at least once before the baseline
        // is read.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppDriver.idle();
        long first = secondsLeft(left);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        AppDriver.idle();
        // Ten virtual seconds must take exactly ten off, whatever the starting value was.
        assertEquals(10, first - secondsLeft(left));
    }

    @Test
    public void payingAnUnpaidOrderIsRefusedByThePaymentSdkAndTheOrderStaysUnpaid() {
        Activity detail = openDetail(R.id.fl_order_payment, "1.5匹 新一级能效 变频挂机空调");
        // tv_comfir opens the pay dialog, and bt_commit in that dialog submits the payment.
        detail.findViewById(R.id.tv_comfir).performClick();
        OrderScreens.tapInDialog(R.id.bt_commit);
        Intent result = AppDriver.nextStarted(detail, 10000);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default of true means only an explicit false extra passes.
        assertFalse(result.getBooleanExtra("isOk", true));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.num(order("1"), "status", -1));
        // The payRequests field on the order shows that the pay request did reach the server, even
        // though the order stays unpaid.
        assertTrue(StubServer.store().byId("orders", "1").has("payRequests"));
    }

    @Test
    public void buyingACancelledOrderAgainPutsItsGoodsInTheCart() {
        Activity detail = openDetail(R.id.moreOdersInfoTv, "波轮洗衣机 8公斤 全自动");
        assertTrue(AppDriver.visibleTexts(detail).contains("已取消"));
        // Buying again does two things: it starts order creation with the goods passed in a
        // "goods" extra, and it adds a cart line with count 1 for goods 104 for user 1.
        detail.findViewById(R.id.tv_buy_again).performClick();
        Intent next = AppDriver.nextStarted(detail, 5000);
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("goods").contains("波轮洗衣机 8公斤 全自动"));
        JsonObject line = StubServer.store().findOne("cart", c -> Store.num(c, "userId", 0) == 1
                && Store.num(c, "goodsId", 0) == 104);
        assertEquals(1, Store.num(line, "count", 0));
    }
}
