/*
 * Robolectric tests of the recipe detail page and of the page that lists stored recipes. Both are
 * reached from the kitchen fridge page through toPage: [4,"2"] opens recipe 2's detail and [2]
 * opens the stored list. setUp logs in and opens the fridge page once, and open() reuses that page
 * for every screen a test needs. Results are checked in the stub server's cookFavourites and
 * purchaseOrders stores.
 */
package com.ixtero.iot.ui.menuManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDetailActivityTest {

    /**
     * The fridge device page set up in setUp; every page under test is started from it.
     */
    private Activity page;

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        page = IotSteps.openDevice(mall, "厨房冰箱");
    }

    /**
     * Each call makes the fridge page run toPage and returns the activity this starts, so repeated
     * calls stack new activities instead of reusing one.
     */
    private Activity open(String toPageArgs) {
        IotSteps.pageCalls(page, "toPage", toPageArgs);
        return IotSteps.next(page);
    }

    /**
     * Counts user 1's favourite records for one recipe; the id sent to toPage as the string "2" is
     * stored as the int 2.
     */
    private static List<JsonObject> favourites(int cookId) {
        return StubServer.store().find("cookFavourites",
                f -> f.get("userId").getAsInt() == 1 && f.get("cookId").getAsInt() == cookId);
    }

    @Test
    public void showsARecipeFavouritesItAndAddsItsIngredientsToBuy() {
        Activity detail = open("[4,\"2\"]");
        assertTrue(IotSteps.shows(detail, "酸辣土豆丝"));
        assertTrue(AppDriver.visibleTexts(detail).contains("土豆"));

        detail.findViewById(R.id.item_list_iot_menu_detail_store).performClick();
        assertTrue(AppDriver.waitFor(() -> favourites(2).size() == 1, 10000));
        // After the tap the button text turns to 移出采购清单, which tells the test that the add has
        // finished before it reads the store.
        detail.findViewById(R.id.item_list_iot_menu_detail_add).performClick();
        TextView add = detail.findViewById(R.id.item_list_iot_menu_detail_add);
        assertTrue(AppDriver.waitFor(() -> "移出采购清单".equals(add.getText().toString()), 10000));
        assertNotNull(StubServer.store().findOne("purchaseOrders",
                p -> "GF0000000001".equals(p.get("deviceId").getAsString()) && p.get("cookId").getAsInt() == 2));

        Activity store = open("[2]");
        assertTrue(IotSteps.shows(store, "酸辣土豆丝"));
        // edit, pick it, delete
        IotSteps.titleRight(store);
        // In edit mode a tap on the recipe selects it rather than opening it.
        IotSteps.tapText(store, "酸辣土豆丝");
        store.findViewById(R.id.activity_iot_menu_my_store_delete).performClick();
        IotSteps.confirmDialog();
        assertTrue(AppDriver.waitFor(() -> favourites(2).isEmpty(), 10000));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(store).contains("酸辣土豆丝"), 10000));
    }

    @Test
    public void aRecipeFavouredTwiceIsKeptOnce() {
        Activity first = open("[4,\"2\"]");
        // Both detail pages are loaded before either one is favoured, so the second page has not
        // seen the first page's favourite.
        Activity second = open("[4,\"2\"]");
        assertTrue(IotSteps.shows(second, "酸辣土豆丝"));
        first.findViewById(R.id.item_list_iot_menu_detail_store).performClick();
        assertTrue(AppDriver.waitFor(() -> favourites(2).size() == 1, 10000));
        second.findViewById(R.id.item_list_iot_menu_detail_store).performClick();
        // Waits on a condition that never holds, which gives the second request 1.5 seconds to
        // reach the server before the count is read; the result is ignored.
        AppDriver.waitFor(() -> false, 1500);
        assertEquals(1, favourites(2).size());
    }
}
