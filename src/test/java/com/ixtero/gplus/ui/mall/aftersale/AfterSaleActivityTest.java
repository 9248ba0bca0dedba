/*
 * Robolectric tests that drive the after-sale screen against the stub server and then check both
 * what the screens show and the records the server's store keeps. Every test starts from the same
 * seeded orders and after-sale records. Rows are found in two steps: list waits until a pager's
 * first page shows loaded rows, and rowWith picks the visible row whose text contains an order
 * number. A tap on a row starts the next screen; nextStarted catches that intent and open launches
 * it, so each screen is reached the way a user reaches it.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The after-sale screen of the /index.php API: orders to apply for, submitting a return, the
 * records and a record's detail. No screen of the app opens it, so it is launched directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleActivityTest {

    /**
     * The reset comes before the login, so the session belongs to a freshly seeded store; the
     * refusal test clears the session itself.
     */
    @Before
    public void setUp() {
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    /** The list of the pager's first page, once it shows rows. */
    private static ListView list(Activity screen, int pagerId) {
        // The pager and its first fragment are read again on each poll, because the fragment's
        // view can be null until the pager has created it.
        android.support.v4.view.ViewPager pager = screen.findViewById(pagerId);
        // A one-element array lets the polling lambda hand the list back, since a lambda captures
        // only effectively final locals.
        ListView[] list = new ListView[1];
        AppDriver.waitFor(() -> {
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            list[0] = page == null ? null : page.findViewById(R.id.lv_order);
            // A first child that carries tv_title marks loaded order rows; an empty list, or any
            // other first child, keeps the wait going.
            return list[0] != null && list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.tv_title) != null;
        }, 5000);
        // The wait's result is not checked: after 5000 ms without rows, this returns whatever was
        // last found, which may be null.
        return list[0];
    }

    /**
     * Only children attached to the list are searched, and a row matches when any of its texts
     * contains the string; the first match is returned, or null if there is none.
     */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Submits a refund for one order line with the first listed reason, a description and one
     * album picture, then follows it into the records and the record's detail.
     */
    @Test
    public void aReturnIsSubmittedAndShowsInTheRecordsWithItsDetail() throws Exception {
        Activity screen = AppDriver.launch(AfterSaleActivity.class);
        View order = rowWith(list(screen, R.id.vp_apply), "订单编号：20240520100003");
        order.findViewById(R.id.tv_apply).performClick();
        Activity commit = AppDriver.open(AppDriver.nextStarted(screen, 3000));
        assertTrue(AppDriver.visibleTexts(commit).containsAll(Arrays.asList("滚筒洗衣机 10公斤 洗烘一体", "退款")));

        commit.findViewById(R.id.ll_apply_reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out its reason list; without it, getChildAt(0) would find no
        // row to click.
        AppDriver.idle();
        ((ListView) reasons.findViewById(R.id.lv_goods)).getChildAt(0).performClick();
        reasons.dismiss();
        ((EditText) commit.findViewById(R.id.et_desc)).setText("不想要了");
        commit.findViewById(R.id.fl_camera).performClick();
        OrderScreens.pickPictureFromAlbum(commit);
        commit.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(commit.isFinishing());
        // The new record is found by goodsCartId 301, the submitted order line; the field names
        // are the store's own spellings.
        JsonObject a = StubServer.store().findOne("afterSales", x -> "301".equals(Store.str(x, "goodsCartId")));
        assertEquals("商品故障", Store.str(a, "applyReson"));
        // The stored description is the typed text with the chosen type's bracketed tag before it.
        assertEquals("[#申请退款#]不想要了", Store.str(a, "remak"));
        assertEquals(1, a.getAsJsonArray("pics").size());

        // The records pane reloads on the submission and lists it in review.
        screen.findViewById(R.id.tv_record).performClick();
        View record = rowWith(list(screen, R.id.vp_record), "订单编号：20240520100003");
        // The row's first text is skipped, and texts 1 to 4 are its state, goods title, amount and
        // detail link.
        assertEquals(Arrays.asList("审核中", "滚筒洗衣机 10公斤 洗烘一体", "数量1", "查看详情"),
                AppDriver.texts(record).subList(1, 5));
        record.findViewById(R.id.tv_detail).performClick();
        Activity detail = AppDriver.open(AppDriver.nextStarted(screen, 3000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("审核中"), 5000));
        String info = String.join("\n", AppDriver.visibleTexts(detail));
        // Joining the texts with newlines makes the check cover the order of the lines as well as
        // their presence; the type line appears twice, with two values.
        assertTrue(info.contains("订单编号：20240520100003\n售后类型：退货\n售后类型：申请退款\n申请原因：商品故障"));
        assertTrue(info.contains("问题描述：\n不想要了"));
    }

    /** A record sent without pictures opens its detail, which says there is no picture. */
    @Test
    public void aRecordWithoutPicturesOpensItsDetail() {
        // Replacing the record's pics with an empty array before launch makes the server send that
        // record with no pictures.
        StubServer.store().findOne("afterSales", x -> "402".equals(Store.str(x, "goodsCartId"))).add("pics", new JsonArray());
        Activity screen = AppDriver.launch(AfterSaleActivity.class);
        screen.findViewById(R.id.tv_record).performClick();
        rowWith(list(screen, R.id.vp_record), "订单编号：20240515100004").findViewById(R.id.tv_detail).performClick();
        Activity detail = AppDriver.open(AppDriver.nextStarted(screen, 3000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("图片描述：无"), 5000));
    }

    /** Without a session the server's refusal is shown for the orders and for the records. */
    @Test
    public void aRefusedListShowsTheServersMessage() {
        com.ixtero.gplus.util.UserSession.clearUser();
        Activity screen = AppDriver.launch(AfterSaleActivity.class);
        assertTrue(AppDriver.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Clearing the recorded toasts keeps the second wait from passing on the first refusal's
        // toast.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_record).performClick();
        assertTrue(AppDriver.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Each record tab lists the records in its state: in review, accepted, finished, refused. */
    @Test
    public void theRecordTabsSortTheRecordsByState() {
        Activity screen = AppDriver.launch(AfterSaleActivity.class);
        screen.findViewById(R.id.tv_record).performClick();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("无线手持吸尘器"), goodsOnTab(screen, tabs, 1));
        assertEquals(Arrays.asList("十字四门变频冰箱 502升"), goodsOnTab(screen, tabs, 2));
        assertEquals(Arrays.asList("变频微波炉 23升"), goodsOnTab(screen, tabs, 3));
        assertEquals(Arrays.asList("落地电风扇 遥控款"), goodsOnTab(screen, tabs, 4));
    }

    /**
     * Selects the tab and idles so the pager moves to it, then reads that tab's fragment view
     * directly; this lookup is outside any wait, so the view must exist once the idle is done.
     */
    private static List<String> goodsOnTab(Activity screen, TabLayout tabs, int index) {
        tabs.getTabAt(index).select();
        AppDriver.idle();
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.vp_record);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        ListView list = page.findViewById(R.id.lv_order);
        // Rows once the tab's records have come (the list's loading footer is there before).
        AppDriver.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_title) != null, 5000);
        List<String> goods = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                goods.add(title.getText().toString());
            }
        }
        return goods;
    }

    @Test
    public void aReturnWithoutAReasonIsRefused() {
        Activity screen = AppDriver.launch(AfterSaleActivity.class);
        rowWith(list(screen, R.id.vp_apply), "订单编号：20240520100003").findViewById(R.id.tv_apply).performClick();
        Activity commit = AppDriver.open(AppDriver.nextStarted(screen, 3000));
        ((EditText) commit.findViewById(R.id.et_desc)).setText("不想要了");
        commit.findViewById(R.id.tv_commit).performClick();
        // The tap's debounce is lifted by a message on the main looper: let it run.
        AppDriver.idle();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        // Four is the seeded count, so the refused submission added no record.
        assertEquals(4, StubServer.store().list("afterSales").size());
    }
}
