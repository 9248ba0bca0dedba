/*
 * Robolectric test of MenuManageActivity, which is launched directly after login. It checks that
 * the hot-recipe pager pages through eight recipes. It also checks that the pager and the hub's
 * buttons start the expected activities with the expected extras. Started intents are only caught
 * with nextStarted, not opened, so only their target class and extras are checked.
 */
package com.ixtero.iot.ui.menuManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recipes hub. No screen of the app opens it (no caller in the code), so it is launched as it stands. */
@RunWith(RobolectricTestRunner.class)
public class MenuManageActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @Test
    public void showsHotRecipesAndOpensTheRecipePages() {
        AppDriver.login("zhangsan", "123456");
        Activity hub = AppDriver.launch(MenuManageActivity.class);
        // each hub list pages through the eight hot recipes, the most viewed first
        assertTrue(IotSteps.shows(hub, "1/8"));
        android.support.v4.view.ViewPager pager = hub.findViewById(R.id.fragment_menu_manage_hot_recommend_view_pager);
        // the first hub list may get its recipes after the others, and the pager adds its pages on layout
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() > 0, 10000));
        // Takes the pager's first child as the most viewed recipe, whose detail intent must carry
        // the id "5".
        pager.getChildAt(0).performClick();
        Intent detail = AppDriver.nextStarted(hub, 5000);
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("key_menu_id"));

        // Each click is followed by its own nextStarted, which pairs every button with the intent
        // it started.
        hub.findViewById(R.id.activity_iot_menu_manage_hot_search).performClick();
        Intent search = AppDriver.nextStarted(hub, 5000);
        assertEquals(MenuHotSearchActivity.class.getName(), search.getComponent().getClassName());
        hub.findViewById(R.id.activity_iot_menu_manage_food_list).performClick();
        Intent list = AppDriver.nextStarted(hub, 5000);
        // The device id travels as a String extra, so getStringExtra must find "2" there.
        assertEquals("2", list.getStringExtra("key_device_id"));
    }
}
