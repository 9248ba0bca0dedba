/*
 * Tests the logistics tracking screen, reached from the to-receive tab by finding the shipped
 * order's row by its count-and-paid text and tapping its operation button. The timeline's first
 * row is a header with the order and carrier details, followed by delivery steps from newest to
 * oldest. Removing the order's shipping fields in the stub store before the screen opens makes it
 * show its no-logistics message instead.
 */
package com.ixtero.gplus.ui.mall.order.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logistics tracking of a shipped order, opened from its row in the "to receive" tab. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTrackingActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        // Logging in comes after the reset, so the session belongs to the fresh server state.
        AppDriver.login("zhangsan", "123456");
    }

    private static Activity openTracking() {
        Activity orders = MeTab.open(R.id.fl_order_delivery);
        assertTrue(OrderScreens.waitForRows(orders, R.id.rcv_refresh));
        View row = OrderScreens.rowWith(orders, R.id.rcv_refresh, "共2件商品 实付：¥6198.0");
        // On this row, tv_operation is the button that starts the tracking screen.
        row.findViewById(R.id.tv_operation).performClick();
        return AppDriver.open(AppDriver.nextStarted(orders, 3000));
    }

    @Test
    public void theTrackingShowsTheOrderAndItsDeliveryStepsNewestFirst() {
        Activity tracking = openTracking();
        RecyclerView timeline = tracking.findViewById(R.id.recycleView);
        // Five items: one header plus four delivery steps. The count is polled because the steps
        // arrive after the screen opens.
        assertTrue(AppDriver.waitFor(() -> timeline.getAdapter().getItemCount() == 5, 5000));
        List<String> header = AppDriver.texts(timeline.getChildAt(0));
        // Header texts come as label and value pairs: positions 0 and 1 hold the order number, and
        // positions 4 to 8 hold the carrier, the waybill and the copy button.
        assertEquals(Arrays.asList("订单编号:", "20240515100004"), header.subList(0, 2));
        assertEquals(Arrays.asList("快递公司:", "顺丰速运", "运单编号:", "SF1300000004", "复制"), header.subList(4, 9));
        // Each step is read through rowAt so it is scrolled into view first. Position 1 holds the
        // newest step and position 4 the oldest.
        assertEquals("快递员正在派件，联系电话 0756-0000100", AppDriver.texts(OrderScreens.rowAt(timeline, 1)).get(0));
        assertEquals("快件已到达 珠海香洲营业点", AppDriver.texts(OrderScreens.rowAt(timeline, 2)).get(0));
        assertEquals("快件已到达 广州转运中心", AppDriver.texts(OrderScreens.rowAt(timeline, 3)).get(0));
        assertEquals("您的订单已出库，由顺丰速运揽收，运单号：SF1300000004", AppDriver.texts(OrderScreens.rowAt(timeline, 4)).get(0));
    }

    @Test
    public void anOrderWithNoDeliveryStepsShowsThatThereIsNoLogisticsInformation() {
        // Order 4's shipping fields are stripped before the screen is opened; afterwards it would
        // be too late to affect what is loaded.
        JsonObject order = StubServer.store().byId("orders", "4");
        order.remove("shipAfterMinutes");
        order.remove("shipTime");
        order.remove("express");
        Activity tracking = openTracking();
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(tracking).contains("暂无物流信息"), 5000));
    }
}
