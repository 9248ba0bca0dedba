package com.ixtero.iot.ui.menuManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixtero.gplus.AppDriver;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuHotRecommendActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
    }

    @Test
    public void showsHotRecipesAndHotWords() {
        Activity hot = IotSteps.devicePageOpens("zhangsan", "123456", "厨房冰箱", "[0]");
        assertTrue(hot instanceof MenuHotRecommendActivity);
        // the most viewed first
        assertTrue(IotSteps.shows(hot, "青椒肉丝"));
        assertTrue(AppDriver.visibleTexts(hot).indexOf("青椒肉丝") < AppDriver.visibleTexts(hot).indexOf("西红柿炒鸡蛋"));

        hot.findViewById(R.id.activity_iot_menu_hot_recommend_edit_root).performClick();
        Activity search = IotSteps.next(hot);
        assertTrue(IotSteps.shows(search, "家常菜"));
        IotSteps.tapText(search, "牛肉");
        Activity result = IotSteps.next(search);
        assertTrue(IotSteps.shows(result, "土豆炖牛肉"));
    }

}
