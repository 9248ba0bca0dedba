/*
 * Checks the after-sale detail screen reached from the service screen's in-hand tab (1) and
 * records tab (2): its state label, progress, application info, and cancelling, which must close
 * the screen and change the stored application. Each test starts from a reset stub server and a
 * fresh login. It then finds the stored application by its apply id and reads or edits it
 * directly, so what the screen shows can be compared with, or driven by, the store's fields. The
 * detail screen's list rows are read by position: 0 holds the state, 1 the progress list, 2 the
 * application info and 3 the contact with the cancel button.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** After-sale in hand and the application records: their detail and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailActivityTest {

    @Before
    public void setUp() {
        // Reset comes before login so every test sees the same seeded applications, none cancelled
        // or edited by an earlier test.
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    private static JsonObject application(String applyId) {
        // Returns the stored record itself, so a property added to it here changes what the next
        // request for that application sees.
        return StubServer.store().findOne("afterSales", a -> applyId.equals(Store.str(a, "applyId")));
    }

    private static String state(Activity detail) {
        // The condition is never true, so this only waits out the 300 ms, giving the detail's
        // request time to answer before the label is read.
        AppDriver.waitFor(() -> false, 300);
        return ((TextView) AfterSaleForm.row(detail, 0).findViewById(R.id.tv_return_state)).getText().toString();
    }

    private static void cancel(Activity detail) {
        AfterSaleForm.row(detail, 3).findViewById(R.id.tv_cancel_aftersale).performClick();
        // The cancel tap is followed by the confirmation step before any result is awaited.
        OrderScreens.confirm();
        // A successful cancel both shows this toast, within 5 s for the request, and finishes the
        // detail screen.
        assertTrue(AppDriver.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anAfterSaleInHandShowsItsProgressAndIsCancelled() {
        Activity service = AfterSaleForm.openService(1);
        assertTrue(AppDriver.visibleTexts(service).containsAll(Arrays.asList(
                "订单号: 20240501100008", "十字四门变频冰箱 502升", "退货退款")));
        // The row is found by its goods name, and its apply button opens that application's
        // detail.
        Activity detail = AfterSaleForm.tapInRow(service, "十字四门变频冰箱 502升", R.id.tv_apply_aftersale);
        assertEquals("审核中", state(detail));
        // Progress is its own RecyclerView inside row 1; only the first text of the first step is
        // compared, so later steps do not affect the test.
        RecyclerView progress = AfterSaleForm.row(detail, 1).findViewById(R.id.recycleView_examine_progress);
        assertEquals(Arrays.asList("商家已同意您的退货申请，将安排师傅上门取件"),
                AppDriver.texts(progress.getChildAt(0)).subList(0, 1));
        List<String> info = AppDriver.texts(AfterSaleForm.row(detail, 2));
        assertTrue(info.containsAll(Arrays.asList("退款原因: 商品质量问题", "退款金额: ¥4599.0", "送货方式: 上门取件")));
        assertTrue(AppDriver.texts(AfterSaleForm.row(detail, 3)).contains("张三"));

        cancel(detail);
        // An in-hand after-sale records the cancel in afterSaleStatus, while the records-tab
        // application below records it in auditorStatus; the -1 default makes a missing field fail
        // rather than match.
        assertEquals(4, Store.num(application("SQ202405200001"), "afterSaleStatus", -1));
    }

    @Test
    public void anApplicationInReviewIsSeenInTheRecordsAndCancelled() {
        Activity records = AfterSaleForm.openService(2);
        Activity detail = AfterSaleForm.tapInRow(records, "无线手持吸尘器", R.id.tv_apply_aftersale);
        assertEquals("审核中", state(detail));
        assertTrue(AppDriver.texts(AfterSaleForm.row(detail, 2)).containsAll(Arrays.asList(
                "退款原因: 商品故障", "退款说明: 充电后无法开机", "申请件数: 1")));

        cancel(detail);
        assertEquals(3, Store.num(application("SQ202405200004"), "auditorStatus", -1));
    }

    /** A record's state as it moves: in review, approved, done; refused; cancelled. */
    @Test
    public void aRecordShowsTheStateItHasReached() {
        // stateOf reopens the records tab each time, so each edit made to the store below is
        // fetched afresh rather than read from a screen already open.
        assertEquals("审核中", stateOf("无线手持吸尘器"));
        application("SQ202405200004").addProperty("auditorStatus", 2);
        assertEquals("已同意", stateOf("无线手持吸尘器"));
        // Both an afterSaleId and afterSaleStatus 1 are added before 已完成 is expected.
        application("SQ202405200004").addProperty("afterSaleId", "SH202405200004");
        application("SQ202405200004").addProperty("afterSaleStatus", 1);
        assertEquals("已完成", stateOf("无线手持吸尘器"));
        assertEquals("拒绝申请", stateOf("落地电风扇 遥控款"));
        // The cancelled case is auditorStatus 3 with no afterSaleId, so the id is removed as well.
        application("SQ202405010002").addProperty("auditorStatus", 3);
        application("SQ202405010002").remove("afterSaleId");
        assertEquals("已取消", stateOf("变频微波炉 23升"));
    }

    private static String stateOf(String goods) {
        // Opening the records tab waits for its list, so the goods row exists when it is tapped.
        Activity records = AfterSaleForm.openService(2);
        return state(AfterSaleForm.tapInRow(records, goods, R.id.tv_apply_aftersale));
    }
}
