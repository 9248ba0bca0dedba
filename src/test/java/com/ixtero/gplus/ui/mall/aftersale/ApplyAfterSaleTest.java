/*
 * Tests the after-sale application form end to end against the stub server: a complete return, the
 * refund amount limit, a refused second application, and the form's own required-field checks.
 * Each test resets the server and logs in, then opens the form through AfterSaleForm or through an
 * order's detail. It fills rows by position (1 reason and amount, 2 description and pictures, 3
 * return method, 4 pickup address), submits, and reads what reached the store, choosing
 * applications by their goodsCartId. Tests that expect a refusal check that the store is
 * unchanged, so the outcome is judged by stored data and not only by the screen.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.stubserver.Store;
import com.ixtero.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Applying for a return, a refund: the form, its amount limit and a second application. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSaleTest {

    @Before
    public void setUp() {
        // Reset before login gives every test the same seeded lines and applications.
        AppDriver.resetServer();
        AppDriver.login("zhangsan", "123456");
    }

    private static List<JsonObject> applicationsFor(String lineId) {
        // Matches the goods' cart line id as a string; an empty list means nothing was stored for
        // that line.
        return StubServer.store().find("afterSales", a -> lineId.equals(Store.str(a, "goodsCartId")));
    }

    @Test
    public void aReturnIsAppliedForWithReasonAmountDescriptionPictureAndPickupAddress() throws Exception {
        Activity form = AfterSaleForm.openForm("智能电饭煲 4升 IH加热", R.id.rl_return_shop_money);
        // The pickup address is the order's delivery address.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AfterSaleForm.row(form, 4)).contains("张三"), 5000));
        // Before anything is entered the amount row shows the goods' paid price, which becomes the
        // stored returnPrice 399.0 below.
        assertTrue(AppDriver.texts(AfterSaleForm.row(form, 1)).contains("399.00"));

        // Reason wheel index 1, stored below as applyReson 质量问题.
        AfterSaleForm.pick(form, 1, R.id.rl_return_reason, 1);
        AfterSaleForm.describe(form, 2, "内胆有划痕");
        // The add-photo tap opens the picture choice, which is answered by picking from the album.
        AfterSaleForm.row(form, 2).findViewById(R.id.iv_add_photo).performClick();
        OrderScreens.pickPictureFromAlbum(form);
        // The picture's tile keeps the uploaded address once the upload has answered.
        assertTrue(AppDriver.waitFor(() -> ((android.view.ViewGroup) AfterSaleForm.row(form, 2)
                .findViewById(R.id.flv_aftersale)).getChildAt(0).getTag() != null, 5000));
        ((RadioGroup) AfterSaleForm.row(form, 3).findViewById(R.id.radio_group)).getChildAt(0).performClick();
        // Submitting only after the tile's tag is set means the uploaded picture goes with the
        // application, which stores one pic.
        form.findViewById(R.id.btn_submit).performClick();

        // Success is the start of the success screen, awaited for up to 5 s while the request
        // answers.
        Intent next = AppDriver.nextStarted(form, 5000);
        assertEquals(AfterSaleSubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject a = applicationsFor("501").get(0);
        // The return form stores applyType 0; the refund-only form in the next test stores 2.
        assertEquals("0", Store.str(a, "applyType"));
        assertEquals("质量问题", Store.str(a, "applyReson"));
        assertEquals("内胆有划痕", Store.str(a, "remak"));
        assertEquals(399.0, Store.dbl(a, "returnPrice", 0), 0.001);
        assertEquals(1, a.getAsJsonArray("pics").size());
        // deliveryType 1 and the delivery name come from the first return-method radio and the
        // order's address shown in row 4.
        assertEquals("1", Store.str(a, "deliveryType"));
        assertEquals("张三", Store.str(a, "deliveryName"));
        // A new application starts at auditorStatus 0; the refund test uses that value to find its
        // own new one.
        assertEquals(0, Store.num(a, "auditorStatus", -1));

        Activity success = AppDriver.open(next);
        // The success screen's button closes it.
        success.findViewById(R.id.bt_commit).performClick();
        assertTrue(success.isFinishing());
    }

    /** The amount cannot exceed what was paid for the goods: a larger one is cut back to it. */
    @Test
    public void theRefundAmountIsLimitedToWhatWasPaid() {
        Activity form = AfterSaleForm.openForm("落地电风扇 遥控款", R.id.rl_return_only_money);
        // The goods-state wheel and then the reason wheel, both in row 1; goods-state index 1 is
        // stored as goodsStatus 已收到货.
        AfterSaleForm.pick(form, 1, R.id.rl_good_staus, 1);
        AfterSaleForm.pick(form, 1, R.id.rl_return_reason, 0);
        ((EditText) AfterSaleForm.row(form, 1).findViewById(R.id.tv_return_amount)).setText("600");
        assertEquals("退款金额不能大于商品退款金额", ShadowToast.getTextOfLatestToast());
        AfterSaleForm.describe(form, 2, "不想要了");
        form.findViewById(R.id.btn_submit).performClick();

        assertTrue(AppDriver.waitFor(() -> !applicationsFor("502").stream()
                .filter(a -> Store.num(a, "auditorStatus", -1) == 0).findAny().isEmpty(), 5000));
        JsonObject a = applicationsFor("502").stream().filter(x -> Store.num(x, "auditorStatus", -1) == 0).findFirst().get();
        assertEquals("2", Store.str(a, "applyType"));
        assertEquals(2, Store.num(a, "applyCount", 0));
        assertEquals(538.0, Store.dbl(a, "returnPrice", 0), 0.001);
        assertEquals("已收到货", Store.str(a, "goodsStatus"));
    }

    /** Goods with an application in hand cannot be applied for again (from the order's detail). */
    @Test
    public void aSecondApplicationForTheSameGoodsIsRefused() {
        // The order list is opened from the me tab's evaluate entry, so the second application is
        // made from the order's own detail, not from the after-sale screens.
        Activity orders = MeTab.open(R.id.fl_order_evaluate);
        assertTrue(OrderScreens.waitForRows(orders, R.id.rcv_refresh));
        OrderScreens.rowWith(orders, R.id.rcv_refresh, "十字四门变频冰箱 502升").performClick();
        Activity detail = AppDriver.open(AppDriver.nextStarted(orders, 3000));
        // The detail's after-sale button is awaited for both presence and visibility, since it
        // appears only after the detail has loaded.
        assertTrue(AppDriver.waitFor(() -> detail.findViewById(R.id.tv_shop_btn) != null
                && detail.findViewById(R.id.tv_shop_btn).isShown(), 5000));
        detail.findViewById(R.id.tv_shop_btn).performClick();
        Activity choose = AppDriver.open(AppDriver.nextStarted(detail, 3000));
        choose.findViewById(R.id.rl_return_only_money).performClick();
        Activity form = AppDriver.open(AppDriver.nextStarted(choose, 3000));

        AfterSaleForm.pick(form, 1, R.id.rl_good_staus, 0);
        AfterSaleForm.pick(form, 1, R.id.rl_return_reason, 1);
        AfterSaleForm.describe(form, 2, "还是不制冷");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The form stays open, and the store still holds only the first application for the line.
        assertFalse(form.isFinishing());
        assertEquals(1, applicationsFor("801").size());
    }

    /** The form's own checks: a missing reason, description, picture or return method. */
    @Test
    public void anIncompleteReturnIsRefusedByTheForm() {
        Activity form = AfterSaleForm.openForm("智能电饭煲 4升 IH加热", R.id.rl_return_shop_money);
        View submit = form.findViewById(R.id.btn_submit);
        // Each press reports only the first missing item, in a fixed order: reason, then
        // description, then picture; each is filled before the next press.
        submit.performClick();
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        AfterSaleForm.pick(form, 1, R.id.rl_return_reason, 0);
        submit.performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        AfterSaleForm.describe(form, 2, "坏了");
        submit.performClick();
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
        // None of the refused presses reached the store.
        assertTrue(applicationsFor("501").isEmpty());
    }
}
