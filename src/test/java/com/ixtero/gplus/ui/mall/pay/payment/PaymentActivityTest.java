/*
 * Drives the cashier screen under Robolectric against the stub server, and checks what reaches the
 * result screen and the order record. Each test resets the server, logs in and launches the
 * cashier with an order id and price. It then waits for the store to record the chosen pay type,
 * and taps commit. The stored order's status is read back to show that no path marks the order
 * paid. A rejected WeChat request is answered by hand through the WeChat entry screen.
 */
package com.ixtero.gplus.ui.mall.pay.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.details.MallSteps;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.gplus.wxapi.WXPayEntryActivity;
import com.ixtero.gplus.wxapi.WeChat;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so that each one starts from the server's seeded orders, and
        // changes made by one test are not seen by the next.
        AppDriver.resetServer();
    }

    /** The cashier as the result screen's "重新支付" opens it, for an order of zhangsan's. */
    private static PaymentActivity cashier(String orderId, String price) {
        // The session must exist before launch, because the cashier acts on the order for the
        // logged-in user.
        AppDriver.login("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        return AppDriver.launch(PaymentActivity.class, intent);
    }

    private static JsonObject order(String orderId) {
        // Reads the order straight from the server store, so later status or payType changes show
        // up on each call.
        return StubServer.store().findOne("orders", o -> orderId.equals(Store.str(o, "orderId")));
    }

    @Test
    public void alipayAnswersFailureAndTheOrderStaysUnpaid() {
        PaymentActivity cashier = cashier("20240601100001", "2899.00");
        assertTrue(AppDriver.visibleTexts(cashier).contains("支付宝支付2899.00元"));
        // Waits up to 5000 ms until the order's stored payType becomes alipay_app, before anything
        // is tapped.
        assertTrue(AppDriver.waitFor(() -> "alipay_app".equals(Store.str(order("20240601100001"), "payType")), 5000));

        cashier.findViewById(R.id.tv_commit).performClick();

        // Waits up to 15000 ms for the next started activity's intent.
        Intent result = AppDriver.nextStarted(cashier, 15000);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so the check passes only when the extra is present and false.
        assertEquals(false, result.getBooleanExtra("isOk", true));
        assertTrue(MallSteps.toast("支付失败", 1000));
        // The default of -1 makes a missing status fail the check instead of reading as unpaid 0.
        assertEquals(0, Store.num(order("20240601100001"), "status", -1));
    }

    @Test
    public void weChatPayGoesToItsSdkAndTheOrderStaysUnpaid() {
        PaymentActivity cashier = cashier("20240601100001", "2899.00");
        ListView methods = cashier.findViewById(R.id.lv_payment);
        // Row 1 of the payment list holds the WeChat option; clicking its text switches the method
        // and the amount label.
        MallSteps.clickText(methods.getChildAt(1), "微信");
        assertTrue(AppDriver.visibleTexts(cashier).contains("微信支付2899.00元"));
        assertTrue(AppDriver.waitFor(() -> "wechat_app".equals(Store.str(order("20240601100001"), "payType")), 5000));

        cashier.findViewById(R.id.tv_commit).performClick();

        // The SDK refuses the request (no WeChat app, no app id): nothing opens, nothing is paid.
        assertNull(AppDriver.nextStarted(cashier, 2000));
        assertEquals(0, Store.num(order("20240601100001"), "status", -1));

        // WeChat answers that the user cancelled, with the extData the request carried.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The extData JSON is what the cashier's request carried; the result intent's orderId and
        // price are later checked against the values in it.
        cancelled.extData = "{\"name\":\"微信支付\",\"orderId\":\"20240601100001\",\"price\":\"2899.00\",\"time\":\"1717200000\"}";
        Activity entry = WeChat.answer(WXPayEntryActivity.class, cancelled);
        // The entry screen, not the cashier, starts the result screen, so the wait is on the
        // activity WeChat.answer returned.
        Intent result = AppDriver.nextStarted(entry, 2000);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(false, result.getBooleanExtra("isOk", true));
        assertEquals("20240601100001", result.getStringExtra("orderId"));
        assertEquals("2899.00", result.getStringExtra("price"));
        // Opens the result intent to check that the screen itself shows the failure text.
        assertTrue(AppDriver.visibleTexts(AppDriver.open(result)).contains("支付失败"));
        assertEquals(0, Store.num(order("20240601100001"), "status", -1));
    }

    // ---- error paths ----

    @Test
    public void anOrderNoLongerUnpaidIsRefused() {
        PaymentActivity cashier = cashier("20240520100003", "2799.00");
        // This seeded order already has status 1, so the cashier shows the toast within 5000 ms.
        assertTrue(MallSteps.toast("订单状态已变更", 5000));
        assertEquals(1, Store.num(order("20240520100003"), "status", -1));
        // A payRequests count of 0, with a default of 0 when the field is absent, shows that no
        // payment request was sent for the changed order.
        assertEquals(0, Store.num(order("20240520100003"), "payRequests", 0));
        assertTrue(cashier.findViewById(R.id.tv_commit).isEnabled());
    }
}
