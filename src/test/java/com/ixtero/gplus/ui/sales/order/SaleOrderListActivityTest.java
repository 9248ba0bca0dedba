/*
 * Checks the salesman's order list: the current month's orders, the header with month money and
 * units, and an order's detail with its flow codes. It also switches to the previous month and
 * back, covers a month with no orders, and checks the network-error toast. The list is reached
 * from the sales-management screen, so it reuses SalesManageActivityTest.openFromSettings. Child 0
 * of the list is always the month header and the orders follow it.
 */
package com.ixtero.gplus.ui.sales.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.sales.main.SalesManageActivity;
import com.ixtero.gplus.ui.sales.main.SalesManageActivityTest;
import com.ixtero.stubserver.StubServer;

import java.time.YearMonth;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaleOrderListActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Frees the port for the next test's sandbox (the native-graphics test runs in another one). */
    @After
    public void tearDown() {
        // Frees the port, as in the other sales tests.
        StubServer.stop();
    }

    /** 设置页 → 销售管理 → 查看全部订单。 */
    private static SaleOrderListActivity openList(String account, String password) {
        SalesManageActivity manage = SalesManageActivityTest.openFromSettings(account, password);
        manage.findViewById(R.id.tv_check_all_order).performClick();
        return (SaleOrderListActivity) AppDriver.open(AppDriver.nextStarted(manage, 3000));
    }

    private static ListView orders(SaleOrderListActivity list) {
        // The list's visible children are the month header followed by one row per order.
        return list.findViewById(R.id.activity_sale_order_list_sale_order);
    }

    /** 标题栏右侧的月份，弹出另一个月，点它。 */
    private static void switchMonth(SaleOrderListActivity list) {
        // The month in the title bar opens a popup, read from the application shadow, and the
        // select-month view in it switches to the other month; calling this twice returns to the
        // first month.
        list.findViewById(R.id.ll_bar_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.dialog_sale_order_select_month).performClick();
    }

    private static String header(SaleOrderListActivity list) {
        // The header is child 0 and shows the month's money and unit count, as in "10797.00 / 3".
        View row = orders(list).getChildAt(0);
        return ((TextView) row.findViewById(R.id.item_list_sale_order_header_sale_money)).getText() + " / "
                + ((TextView) row.findViewById(R.id.item_list_sale_order_header_sale_count)).getText();
    }

    private static View rowOf(SaleOrderListActivity list, String productText) {
        // Starts at 1 to skip the header row.
        for (int i = 1; i < orders(list).getChildCount(); i++) {
            View row = orders(list).getChildAt(i);
            if (productText.contentEquals(((TextView) row.findViewById(R.id.item_list_sale_order_product_info)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no order " + productText);
    }

    private static String month(int monthsAgo) {
        // The month label is computed from the current date; for example, 1 month ago in January
        // gives "12月".
        return YearMonth.now().minusMonths(monthsAgo).getMonthValue() + "月";
    }

    @Test
    public void monthOrdersDetailAndFlowCodes() {
        SaleOrderListActivity list = openList("zhangsan", "123456");
        // 3 children means the header plus the two orders of this month.
        assertTrue(AppDriver.waitFor(() -> orders(list).getChildCount() == 3, 8000));
        List<String> shown = AppDriver.visibleTexts(list);
        assertTrue(shown.toString(), shown.contains(month(0)));
        assertEquals("10797.00 / 3", header(list));
        // The air-conditioner order shows 5798.00, which is 2 × 2999 − 200.
        assertTrue(shown.toString(), shown.contains("冰箱×1") && shown.contains("4999.00") && shown.contains("空调×2") && shown.contains("5798.00"));

        // 本月 1 日那单：两台空调
        rowOf(list, "空调×2").findViewById(R.id.item_list_sale_order_info_root).performClick();
        SaleOrderDetailActivity detail = (SaleOrderDetailActivity) AppDriver.open(AppDriver.nextStarted(list, 3000));
        shown = AppDriver.visibleTexts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("云佳 1.5匹 壁挂式空调", "2999.00", "200.00", "周末送货",
                "王先生", "13912345678", "珠海市香洲区凤凰北路 1 号", "查看附件(1)", "张三")));

        detail.findViewById(R.id.layout_sale_order_detail_product_info_check_flow_code).performClick();
        SaleFlowCodeActivity codes = (SaleFlowCodeActivity) AppDriver.open(AppDriver.nextStarted(detail, 3000));
        // The two codes of the order are shown as one text joined by a newline.
        assertTrue(AppDriver.visibleTexts(codes).toString(),
                AppDriver.visibleTexts(codes).containsAll(List.of("空调 流水码：2个", "GF1KT0000001\nGF1KT0000002")));
    }

    @Test
    public void monthFilterEmptyMonthAndFailedRequest() {
        SaleOrderListActivity list = openList("zhangsan", "123456");
        assertTrue(AppDriver.waitFor(() -> orders(list).getChildCount() == 3, 8000));
        switchMonth(list);
        // 上个月只有一单，两种商品
        assertTrue(AppDriver.waitFor(() -> orders(list).getChildCount() == 2, 8000));
        assertTrue(AppDriver.visibleTexts(list).contains(month(1)));
        assertTrue(AppDriver.visibleTexts(list).contains("空调×1  洗衣机×1"));
        // Two units worth 9098.00 in total.
        assertEquals("9098.00 / 2", header(list));
        switchMonth(list);
        assertTrue(AppDriver.waitFor(() -> orders(list).getChildCount() == 3, 8000));

        // 李四上个月没有订单
        SaleOrderListActivity lisi = openList("lisi", "abc12345");
        assertTrue(AppDriver.waitFor(() -> orders(lisi).getChildCount() == 2, 8000));
        switchMonth(lisi);
        // A month with no orders leaves only the header, reading zero money and zero units.
        assertTrue(AppDriver.waitFor(() -> orders(lisi).getChildCount() == 1 && header(lisi).equals("0.00 / 0"), 8000));

        StubServer.stop();
        switchMonth(lisi);
        // Once the server is stopped, switching months fails and shows the net_error string.
        assertTrue(AppDriver.waitFor(() -> lisi.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()), 8000));
    }
}
