/*
 * Tests the order confirmation screen, reached the way a user gets there: log in, put two lines in
 * the cart, open the cart from the mall home and tap checkout. The tests read the priced form,
 * submit, and then check what the stub server stored: totals, coupon, points, invoice, and whether
 * the user's cart lines were cleared. The error paths check that a missing address, or more points
 * than held, leave the number of stored orders unchanged. They run on a tall 400x1600dp screen,
 * where the whole form's texts are read as shown.
 */
package com.ixtero.gplus.ui.mall.order.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.cart.CartActivity;
import com.ixtero.gplus.ui.mall.details.MallSteps;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CreateOrderActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Logs in, fills the cart and goes from the mall home's cart to "去结算", as a user does. */
    private static CreateOrderActivity checkout(String account, String password, int userId) {
        AppDriver.login(account, password);
        // Goods 101 with quantity 2 and goods 108 with quantity 1. The cart's checkout label
        // therefore reads 去结算(3), the sum of the counts.
        MallSteps.cartLine(userId, 101, "1101,1201", "颜色:银色 容量:630升", 2);
        MallSteps.cartLine(userId, 108, "1101,1206", "颜色:银色 容量:23升", 1);
        MallActivity mall = MallSteps.home();
        mall.findViewById(R.id.fl_cart).performClick();
        CartActivity cart = (CartActivity) AppDriver.open(AppDriver.nextStarted(mall, 3000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(cart).contains("去结算(3)"), 5000));
        // In the cart, the checkout tap lands on tv_tips, which starts the order screen.
        cart.findViewById(R.id.tv_tips).performClick();
        CreateOrderActivity order = (CreateOrderActivity) AppDriver.open(AppDriver.nextStarted(cart, 3000));
        // Waiting for the ¥58.00 freight line means the server's pricing has arrived. For user 3
        // the condition is true at once, so no freight is waited for there.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(order).contains("运费：+¥58.00")
                || userId == 3, 5000));
        return order;
    }

    private static String text(CreateOrderActivity order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    /**
     * The order a test placed is taken as the last one the store's find returns; an empty order
     * list throws IndexOutOfBoundsException.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = StubServer.store().find("orders", o -> true);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void anOrderFromTheCartIsPricedByTheServerAndClearsItsLines() {
        CreateOrderActivity order = checkout("zhangsan", "123456", 1);
        List<String> texts = AppDriver.visibleTexts(order);
        assertTrue(texts.contains("广东省珠海市香洲区凤凰北路 100 号 3 栋 201"));
        assertTrue(texts.contains("x2"));
        assertTrue(texts.contains("变频微波炉 23升"));
        // two fridges by the large-item template (30 + 20), the microwave by parcel (8)
        assertTrue(texts.contains("商品金额：¥10647.00"));
        // 10647.00 of goods plus 58.00 freight gives 10705.00.
        assertEquals("¥10705.00", text(order, R.id.tv_price_main));

        order.findViewById(R.id.tv_commit).performClick();

        // Submitting starts the pay result screen; up to ten seconds are allowed for the round
        // trip to the server.
        Intent result = AppDriver.nextStarted(order, 10000);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject placed = lastOrder();
        assertEquals(10705.0, Store.dbl(placed, "totalPrice", 0), 0.001);
        assertEquals(58.0, Store.dbl(placed, "shipPrice", 0), 0.001);
        // The result screen receives the same orderId that the server stored.
        assertEquals(Store.str(placed, "orderId"), result.getStringExtra("orderId"));
        // A placed order removes every cart line of user 1.
        assertTrue(StubServer.store().find("cart", l -> Store.num(l, "userId", 0) == 1).isEmpty());
    }

    @Test
    public void theSumTakesOffTheCouponAndThePoints() {
        CreateOrderActivity order = checkout("zhangsan", "123456", 1);
        // The user holds 120 points, and all 120 may be used on this order.
        assertTrue(AppDriver.waitFor(() -> text(order, R.id.tv_point_all).equals("共120积分，本单可用120积分"), 5000));

        order.findViewById(R.id.ll_coupon).performClick();
        MallSteps.chooseItem(MallSteps.dialog(), "厨房电器满300减30（满300.00减30.00）");
        ((CheckBox) order.findViewById(R.id.iv_point_select)).setChecked(true);
        ((EditText) order.findViewById(R.id.et_point)).setText("100");
        // Points are typed first, then another view is tapped and the looper idled, and only then
        // are the sums read. The sums below reflect the 100 typed points.
        order.findViewById(R.id.tv_company).performClick();
        AppDriver.idle();

        assertEquals("优惠券：-¥30.00", text(order, R.id.tv_price_coupon));
        // 100 points are worth ¥1.00 here.
        assertEquals("积分抵扣：-¥1.00", text(order, R.id.tv_price_point));
        // 10705.00 minus the 30.00 coupon minus 1.00 of points gives 10674.00.
        assertEquals("¥10674.00", text(order, R.id.tv_price_main));
        order.findViewById(R.id.tv_commit).performClick();

        AppDriver.nextStarted(order, 10000);
        JsonObject placed = lastOrder();
        assertEquals(10674.0, Store.dbl(placed, "totalPrice", 0), 0.001);
        assertEquals(30.0, Store.dbl(placed, "couponPrice", 0), 0.001);
        assertEquals(100, Store.num(placed, "pointUsed", 0));
        // 120 points held minus the 100 spent leaves 20 on the server's user record.
        assertEquals(20, Store.num(StubServer.store().byId("users", "1"), "point", 0));
    }

    @Test
    public void anElectronicInvoiceGoesWithTheOrder() {
        CreateOrderActivity order = checkout("zhangsan", "123456", 1);
        // Opens the invoice dialog and chooses: with invoice, then electronic, then personal. The
        // title and email are filled in before confirming.
        order.findViewById(R.id.ll_invoice).performClick();
        Dialog invoice = MallSteps.dialog();
        invoice.findViewById(R.id.tv_with_invoice).performClick();
        invoice.findViewById(R.id.tv_elect).performClick();
        invoice.findViewById(R.id.tv_personal).performClick();
        ((EditText) invoice.findViewById(R.id.et_invoice_input)).setText("张三");
        ((EditText) invoice.findViewById(R.id.et_email_input)).setText("zhangsan@example.com");
        invoice.findViewById(R.id.btn_confirm).performClick();

        assertEquals("发票类型：普通电子发票", text(order, R.id.tv_invoice_type));
        order.findViewById(R.id.tv_commit).performClick();
        AppDriver.nextStarted(order, 10000);
        // The invoice is stored as a nested object on the order, and keeps the type label exactly
        // as the screen shows it.
        JsonObject kept = lastOrder().getAsJsonObject("invoice");
        assertEquals("发票类型：普通电子发票", Store.str(kept, "invoicesType"));
        assertEquals("zhangsan@example.com", Store.str(kept, "email"));
    }

    // ---- rules and error paths ----

    @Test
    public void withoutAnAddressTheOrderIsNotSubmitted() {
        // Counted before checkout, so the test can prove that no order was added.
        int orders = StubServer.store().list("orders").size();
        // User 3 has no address, which is why checkout skips the freight wait for that id.
        CreateOrderActivity noAddress = checkout("wangwu", "888888", 3);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(noAddress).contains("请选择收货地址"), 5000));
        noAddress.findViewById(R.id.tv_commit).performClick();
        assertTrue(MallSteps.toast("请选择收货地址", 3000));
        assertEquals(orders, StubServer.store().list("orders").size());
    }

    @Test
    public void morePointsThanHeldAreRefusedByTheServer() {
        int orders = StubServer.store().list("orders").size();
        CreateOrderActivity order = checkout("zhangsan", "123456", 1);
        ((CheckBox) order.findViewById(R.id.iv_point_select)).setChecked(true);
        ((EditText) order.findViewById(R.id.et_point)).setText("500");
        order.findViewById(R.id.tv_company).performClick();
        AppDriver.idle();
        order.findViewById(R.id.tv_commit).performClick();

        assertTrue(MallSteps.toast("积分不足", 5000));
        // After the refusal the submit button is enabled again, so the user can retry.
        assertTrue(order.findViewById(R.id.tv_commit).isEnabled());
        assertEquals(orders, StubServer.store().list("orders").size());
        // A refused order leaves the user's cart lines in place.
        assertFalse(StubServer.store().find("cart", l -> Store.num(l, "userId", 0) == 1).isEmpty());
    }
}
