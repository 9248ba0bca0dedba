/*
 * Robolectric test of the kitchen fridge's ingredient purchase list. It logs in, opens the
 * fridge's device page and has that page call toPage with [3] to reach IngredientListActivity.
 * There it crosses one food off and then deletes the whole list. Each step is checked both on
 * screen and in the stub server's purchaseOrders store, so the test relies on the order for cookId
 * 5 that the reset server holds for device GF0000000001.
 */
package com.ixtero.iot.ui.ingredientList;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class IngredientListActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
    }

    /**
     * Returns this fridge's purchase order for one recipe, or null once the order is gone; the
     * deletion check below relies on that null.
     */
    private static JsonObject order(int cookId) {
        return StubServer.store().findOne("purchaseOrders",
                p -> "GF0000000001".equals(p.get("deviceId").getAsString()) && p.get("cookId").getAsInt() == cookId);
    }

    @Test
    public void crossesOffFoodsAndClearsTheList() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity page = IotSteps.openDevice(mall, "厨房冰箱");
        IotSteps.pageCalls(page, "toPage", "[3]");
        Activity list = IotSteps.next(page);
        assertTrue(list instanceof IngredientListActivity);
        assertTrue(IotSteps.shows(list, "青椒肉丝"));
        assertTrue(AppDriver.visibleTexts(list).contains("200克"));

        ((ViewPager) list.findViewById(R.id.vp_ingredient_frame)).setCurrentItem(1);
        // Lets pending work run, so the second page is in place before the tap looks for its row.
        AppDriver.idle();
        // 酱油 is to buy: a tap crosses it off
        IotSteps.tapText(list.findViewById(R.id.lv_all_ingredients_item), "1勺");
        // Index 2 of the order's major array is taken as the 酱油 entry, and the test reads status
        // "0" as crossed off; the wait allows up to 10 seconds for the update to reach the store.
        assertTrue(AppDriver.waitFor(() -> "0".equals(order(5).getAsJsonArray("major").get(2).getAsJsonObject().get("status").getAsString()), 10000));

        IotSteps.titleRight(list);
        IotSteps.confirmDialog();
        assertTrue(IotSteps.toast("采购清单删除成功"));
        // Checked at once, without a wait: by the time the success toast shows, the order must
        // already be gone from the store.
        assertTrue(order(5) == null);
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(list).contains("200克"), 10000));

        // opened again, the list is empty
        IotSteps.pageCalls(page, "toPage", "[3]");
        // A fresh activity from the device page; its empty-state layout must become visible within
        // 10 seconds.
        Activity empty = IotSteps.next(page);
        assertTrue(AppDriver.waitFor(() -> empty.findViewById(R.id.rl_has_no_list).getVisibility() == View.VISIBLE, 10000));
    }
}
