/*
 * Robolectric test of IntelligenceMenuActivity, which the fridge page opens with toPage [1]. It
 * filters the fridge foods by storage room and shows recipes for the foods picked. A third pick is
 * refused with a toast and adds no recipe, so at most two foods count.
 */
package com.ixtero.iot.ui.menuManage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtero.gplus.AppDriver;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class IntelligenceMenuActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
    }

    @Test
    public void picksFridgeFoodsByRoomAndFindsRecipesWithThem() {
        Activity menu = IotSteps.devicePageOpens("zhangsan", "123456", "厨房冰箱", "[1]");
        assertTrue(menu instanceof IntelligenceMenuActivity);
        assertTrue(IotSteps.shows(menu, "黄瓜"));
        assertTrue(AppDriver.visibleTexts(menu).contains("猪肉"));

        // the freezing room holds only the pork and the shrimps
        menu.findViewById(R.id.fragment_iot_intelligence_menu_food_room_freezing).performClick();
        // The room switch must reach the list first, so the test waits until the cucumber is gone
        // before it looks for the shrimps.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(menu).contains("黄瓜"), 5000));
        assertTrue(AppDriver.visibleTexts(menu).contains("虾"));

        IotSteps.tapText(menu, "虾");
        assertTrue(IotSteps.shows(menu, "白灼虾"));
        IotSteps.tapText(menu, "猪肉");
        assertTrue(IotSteps.shows(menu, "青椒肉丝"));

        // a third food is more than the limit
        menu.findViewById(R.id.fragment_iot_intelligence_menu_food_room_all).performClick();
        // The two earlier picks survive the switch back to all rooms, so the cucumber is the third
        // pick.
        IotSteps.tapText(menu, "黄瓜");
        assertTrue(IotSteps.toast("最多只能选择2种食材"));
        // Checked right after the toast: no recipe made with the refused cucumber may appear.
        assertFalse(AppDriver.visibleTexts(menu).contains("拍黄瓜"));
    }
}
