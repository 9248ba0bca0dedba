/*
 * Helpers that walk the after-sale screens for the tests in this package: open the service screen
 * on a tab with its list loaded, tap a row's button to open the screen it starts, and fill the
 * form's rows. Each navigation step waits up to 3 s for the started intent and opens it, so
 * callers receive the next screen ready to use. Row positions refer to the RecyclerView with id
 * recycleView, the same id on the form and on the detail screen.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.order.MeTab;
import com.ixtero.gplus.ui.mall.order.OrderScreens;
import com.ixtero.gplus.widget.loopview.LoopView;

import org.robolectric.shadows.ShadowDialog;

/** Drives the after-sale screens reached from the me tab's "退款/售后" entry. */
final class AfterSaleForm {

    /**
     * Private constructor: the class holds static helpers only.
     */
    private AfterSaleForm() {
    }

    /** The after-sale service screen on the tab (0 apply, 1 in hand, 2 records), its list loaded. */
    static Activity openService(int tab) {
        // Starts from the me tab's order-service entry; the pager is switched after the screen
        // opens, and idle lets the chosen tab run before its list is awaited.
        Activity service = MeTab.open(R.id.fl_order_service);
        ((ViewPager) service.findViewById(R.id.vp_act)).setCurrentItem(tab);
        AppDriver.idle();
        // Fails the calling test if the list shows no rows in time, instead of returning an empty
        // screen.
        assertTrue(OrderScreens.waitForRows(service, R.id.rcv_refresh));
        return service;
    }

    /** Taps the row's button and opens the screen it starts. */
    static Activity tapInRow(Activity screen, String rowText, int buttonId) {
        View row = OrderScreens.rowWith(screen, R.id.rcv_refresh, rowText);
        row.findViewById(buttonId).performClick();
        // nextStarted waits up to 3 s for the intent the tap started; open then launches that
        // activity.
        return AppDriver.open(AppDriver.nextStarted(screen, 3000));
    }

    /** From the apply tab: the goods' "申请售后", then the kind of service, to its form. */
    static Activity openForm(String goodsName, int serviceId) {
        Activity service = openService(0);
        Activity choose = tapInRow(service, goodsName, R.id.tv_apply_aftersale);
        // serviceId is the choose screen's view for a kind of service, such as the
        // return-with-refund or refund-only entries the tests pass.
        choose.findViewById(serviceId).performClick();
        return AppDriver.open(AppDriver.nextStarted(choose, 3000));
    }

    static View row(Activity form, int position) {
        return OrderScreens.rowAt((RecyclerView) form.findViewById(R.id.recycleView), position);
    }

    /** Opens the wheel behind the row's view and picks the item at the index. */
    static void pick(Activity form, int position, int viewId, int index) {
        row(form, position).findViewById(viewId).performClick();
        // The wheel is taken as the latest dialog, so the click above must be the one that opened
        // it.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((LoopView) wheel.findViewById(R.id.lpv_center)).setCurrentPosition(index);
        wheel.findViewById(R.id.tv_commit).performClick();
        AppDriver.idle();
    }

    /**
     * Sets the description text directly, without key events.
     */
    static void describe(Activity form, int position, String text) {
        ((EditText) row(form, position).findViewById(R.id.et_aftersale_describe)).setText(text);
    }
}
