/*
 * Tests the recipe screens reached from a device page: hot recommendations, search by keyword or
 * hot word, and browsing by classification. Each path opens the next activity with IotSteps.next
 * and asserts on the recipe names it shows. The last test builds the search screen directly and
 * checks that a device id arriving in a new intent replaces the one it was started with.
 */
package com.ixtero.iot.ui.menuManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixtero.gplus.AppDriver;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuHotRecommendActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        // The app is started for each test before the device page is opened.
        IotSteps.startApp();
    }

    @Test
    public void showsHotRecipesAndHotWords() {
        // The page call with argument [0] from the fridge's page opens MenuHotRecommendActivity.
        Activity hot = IotSteps.devicePageOpens("zhangsan", "123456", "厨房冰箱", "[0]");
        assertTrue(hot instanceof MenuHotRecommendActivity);
        // the most viewed first
        assertTrue(IotSteps.shows(hot, "青椒肉丝"));
        // The order is checked by position in the visible texts, so the recipe listed first must
        // have been viewed more.
        assertTrue(AppDriver.visibleTexts(hot).indexOf("青椒肉丝") < AppDriver.visibleTexts(hot).indexOf("西红柿炒鸡蛋"));

        hot.findViewById(R.id.activity_iot_menu_hot_recommend_edit_root).performClick();
        Activity search = IotSteps.next(hot);
        assertTrue(IotSteps.shows(search, "家常菜"));
        // Tapping a hot word on the search screen runs the search straight away, with no typing.
        IotSteps.tapText(search, "牛肉");
        Activity result = IotSteps.next(search);
        assertTrue(IotSteps.shows(result, "土豆炖牛肉"));
    }

    @Test
    public void searchesByKeywordAndByClassification() {
        Activity hot = IotSteps.devicePageOpens("zhangsan", "123456", "厨房冰箱", "[0]");
        hot.findViewById(R.id.activity_iot_menu_hot_recommend_edit_root).performClick();
        Activity search = IotSteps.next(hot);
        search.findViewById(R.id.activity_iot_menu_hot_search_search).performClick();
        // A search with an empty keyword stops at a toast, and no result screen is started.
        assertTrue(IotSteps.toast("请输入搜索内容"));

        ((EditText) search.findViewById(R.id.activity_iot_menu_hot_search_key_word)).setText("土豆");
        search.findViewById(R.id.activity_iot_menu_hot_search_search).performClick();
        Activity result = IotSteps.next(search);
        assertTrue(IotSteps.shows(result, "酸辣土豆丝"));
        assertTrue(IotSteps.shows(result, "土豆炖牛肉"));
        // The keyword search also raises the stored count of the matching hot word, which must now
        // be 97.
        assertEquals(97, StubServer.store().findOne("cookHotWords", w -> "土豆".equals(w.get("name").getAsString())).get("count").getAsInt());

        // The hot screen is still open under the search screens, so its classify entry can be
        // tapped directly.
        hot.findViewById(R.id.activity_iot_menu_hot_recommend_classify).performClick();
        Activity classify = IotSteps.next(hot);
        assertTrue(IotSteps.shows(classify, "蔬菜"));
        IotSteps.tapText(classify, "白菜");
        Activity byFood = IotSteps.next(classify);
        assertTrue(IotSteps.shows(byFood, "醋溜白菜"));
    }

    /** Started again for another device, the search screen already open searches for that one. */
    @Test
    public void aSearchStartedForAnotherDeviceSearchesForIt() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), MenuHotSearchActivity.class).putExtra("key_device_id", "2");
        ActivityController<MenuHotSearchActivity> search = Robolectric.buildActivity(MenuHotSearchActivity.class, first).setup();
        // A new intent is delivered to the running activity rather than a second instance being
        // created, with the device id changed from 2 to 3.
        search.newIntent(new Intent(first).putExtra("key_device_id", "3"));
        ((EditText) search.get().findViewById(R.id.activity_iot_menu_hot_search_key_word)).setText("土豆");
        search.get().findViewById(R.id.activity_iot_menu_hot_search_search).performClick();
        // The intent the search starts must carry 3, which shows that the new intent replaced the
        // device id kept from the first intent.
        assertEquals("3", AppDriver.nextStarted(search.get(), 2000).getStringExtra("key_device_id"));
    }
}
