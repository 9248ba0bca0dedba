/*
 * Checks the payment result screen in its failed state, launched the way order creation launches
 * it. The screen's two buttons are expected to start the cashier again or the order detail, and
 * each must pass the same order id, and the price where needed. Each test launches the screen from
 * the same intent built by failed().
 */
package com.ixtero.gplus.ui.mall.pay.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.detail.OrderDetailActivity;
import com.ixtero.gplus.ui.mall.pay.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** The result screen as order creation opens it after Alipay's answer. */
    private static PayResultActivity failed() {
        // isOk false selects the failure layout, and name, price and orderId are the extras this
        // screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("isOk", false);
        intent.putExtra("name", "支付宝支付");
        intent.putExtra("price", "2899.00");
        intent.putExtra("orderId", "20240601100001");
        return AppDriver.launch(PayResultActivity.class, intent);
    }

    @Test
    public void anUnpaidOrderShowsTheFailureAndCanBePaidAgain() {
        PayResultActivity result = failed();
        List<String> texts = AppDriver.visibleTexts(result);
        assertTrue(texts.contains("支付失败"));
        // The order id is passed along but never shown as visible text.
        assertFalse(texts.contains("20240601100001"));

        // The right button starts the cashier again with the same order id and price, as the
        // asserts below check.
        result.findViewById(R.id.tv_right).performClick();
        Intent again = AppDriver.nextStarted(result, 2000);
        assertEquals(PaymentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("20240601100001", again.getStringExtra("orderId"));
        assertEquals("2899.00", again.getStringExtra("price"));
    }

    @Test
    public void theUnpaidOrderCanBeOpened() {
        PayResultActivity result = failed();
        // The button label sits second to last among the visible texts, so a layout change that
        // moves it breaks this check.
        assertEquals("返回订单", AppDriver.visibleTexts(result).get(AppDriver.visibleTexts(result).size() - 2));
        result.findViewById(R.id.tv_left).performClick();
        Intent order = AppDriver.nextStarted(result, 2000);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20240601100001", order.getStringExtra("orderId"));
    }
}
