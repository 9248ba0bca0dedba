/*
 * Tests the order list behind the me tab's status entries. Each test opens a tab, waits for rows,
 * finds an order's row by one of its texts, taps a button and confirms the dialog where one
 * appears. Results are checked on both sides: the stored order's status or deleted flag in the
 * stub server, and the list's empty-tab message or the row's disappearance. One test walks the all
 * tab and checks, per status, the state label and the exact buttons in their order.
 */
package com.ixtero.gplus.ui.mall.order.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.gplus.ui.mall.order.detail.OrderDetailActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders, by the status tabs the me tab opens: cancel, confirm receipt, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    private static JsonObject order(String id) {
        return StubServer.store().byId("orders", id);
    }

    private static View rowOf(Activity screen, String goodsName) {
        // Waits for the list to fill before searching; the result is null when no row shows the
        // text.
        assertTrue(OrderScreens.waitForRows(screen, R.id.rcv_refresh));
        return OrderScreens.rowWith(screen, R.id.rcv_refresh, goodsName);
    }

    @Test
    public void theUnpaidTabListsTheOrderAndCancellingItEmptiesTheTab() {
        Activity orders = MeTab.open(R.id.fl_order_payment);
        View row = rowOf(orders, "1.5匹 新一级能效 变频挂机空调");
        // Row texts come in this order: state, buttons, the count-and-sum line, then goods name
        // and spec.
        assertEquals(Arrays.asList("待付款", "去支付", "取消订单", "共1件商品 需付款：¥2899.0",
                "1.5匹 新一级能效 变频挂机空调", "1.5匹/白色"), AppDriver.texts(row));

        // tv_operation is this row's cancel button. Confirming it is expected to set order 1 to
        // status 4.
        row.findViewById(R.id.tv_operation).performClick();
        OrderScreens.confirm();
        assertTrue(AppDriver.waitFor(() -> Store.num(order("1"), "status", -1) == 4, 5000));
        // The tab's only unpaid order is gone, so its empty message shows.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(orders).contains("您还没有待付款订单"), 5000));
    }

    @Test
    public void theDeliveryTabConfirmsReceipt() {
        Activity orders = MeTab.open(R.id.fl_order_delivery);
        View row = rowOf(orders, "共2件商品 实付：¥6198.0");
        // On a to-receive row, tv_comfir confirms receipt, which sets order 4 to status 3.
        row.findViewById(R.id.tv_comfir).performClick();
        OrderScreens.confirm();
        assertTrue(AppDriver.waitFor(() -> Store.num(order("4"), "status", -1) == 3, 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(orders).contains("您还没有待收货订单"), 5000));
    }

    @Test
    public void aCancelledOrderIsDeletedFromTheAllTab() {
        Activity orders = MeTab.open(R.id.moreOdersInfoTv);
        View row = rowOf(orders, "波轮洗衣机 8公斤 全自动");
        assertEquals("已取消", ((android.widget.TextView) row.findViewById(R.id.tv_state)).getText().toString());
        // On a cancelled row, tv_comfir deletes the order.
        row.findViewById(R.id.tv_comfir).performClick();
        OrderScreens.confirm();
        // Deleting sets a deleted flag on order 7 rather than removing the record from the store.
        assertTrue(AppDriver.waitFor(() -> Store.bool(order("7"), "deleted"), 5000));
        // Each poll repeats the full scrolling search until no row carries the text.
        assertTrue(AppDriver.waitFor(() -> OrderScreens.rowWith(orders, R.id.rcv_refresh, "波轮洗衣机 8公斤 全自动") == null, 5000));
    }

    /** 去支付 of an unpaid order and 查看详情 of one awaiting shipment open the order's detail. */
    @Test
    public void payAndDetailsButtonsOpenTheOrder() {
        Activity unpaid = MeTab.open(R.id.fl_order_payment);
        // tv_comfir is the row's main button: 去支付 on an unpaid order, 查看详情 on one awaiting
        // shipment. Both start the detail screen.
        rowOf(unpaid, "1.5匹 新一级能效 变频挂机空调").findViewById(R.id.tv_comfir).performClick();
        assertOpensDetail(unpaid, "20240601100001");
        Activity unshipped = MeTab.open(R.id.fl_order_send);
        rowOf(unshipped, "滚筒洗衣机 10公斤 洗烘一体").findViewById(R.id.tv_comfir).performClick();
        assertOpensDetail(unshipped, "20240520100003");
    }

    private static void assertOpensDetail(Activity orders, String orderId) {
        android.content.Intent detail = AppDriver.nextStarted(orders, 5000);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told which order to show through the "orderId" extra.
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    /** Each status offers its own actions: the buttons a row shows in the all tab. */
    @Test
    public void eachStatusOffersItsOwnActions() {
        Activity orders = MeTab.open(R.id.moreOdersInfoTv);
        assertActions(rowOf(orders, "1.5匹 新一级能效 变频挂机空调"), "待付款", "去支付", "取消订单");
        assertActions(rowOf(orders, "10公斤/白色"), "待发货", "查看详情");
        assertActions(rowOf(orders, "共2件商品 实付：¥6198.0"), "待收货", "确认收货", "查看物流");
        assertActions(rowOf(orders, "共3件商品 实付：¥937.0"), "待评价", "去评价");
        assertActions(rowOf(orders, "波轮洗衣机 8公斤 全自动"), "已取消", "删除订单");
        // The received order 20240220100006 has all its goods evaluated.
        assertActions(OrderScreens.row(orders, R.id.rcv_refresh, t -> t.contains("已评价")), "已评价", "删除订单");
    }

    /**
     * Checks the state first, then exactly the given buttons, then a text starting with 共 right
     * after them; an extra button would fail that last check. For 待收货 with two buttons, positions
     * 1 and 2 are the buttons and position 3 starts with 共.
     */
    private static void assertActions(View row, String state, String... actions) {
        assertNotNull(row);
        List<String> texts = AppDriver.texts(row);
        assertEquals(state, texts.get(0));
        assertEquals(Arrays.asList(actions), texts.subList(1, 1 + actions.length));
        assertTrue(texts.get(1 + actions.length).startsWith("共"));
    }

    /** An order paid meanwhile can no longer be cancelled: the server's refusal is shown. */
    @Test
    public void cancellingAnOrderPaidMeanwhileShowsTheRefusal() {
        Activity orders = MeTab.open(R.id.fl_order_payment);
        View row = rowOf(orders, "1.5匹 新一级能效 变频挂机空调");
        // The order becomes paid in the store after its row was drawn, so the row still offers
        // cancel. The cancel then meets the server's refusal.
        order("1").addProperty("status", 1);
        row.findViewById(R.id.tv_operation).performClick();
        OrderScreens.confirm();
        assertTrue(AppDriver.waitFor(() -> "订单状态已变更".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused cancel leaves the paid status (1) in place.
        assertEquals(1, Store.num(order("1"), "status", -1));
    }
}
