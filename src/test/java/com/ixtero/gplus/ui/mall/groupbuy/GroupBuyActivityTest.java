/*
 * Checks the group-buy screen opened from the home activity image. With the seeded data it shows
 * one tab and one goods row, and that row opens details for goods 103. With the only group buy
 * removed from the store, the screen shows its empty view.
 */
package com.ixtero.gplus.ui.mall.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.MallStart;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 首页活动「拼团」。 */
    private static GroupBuyActivity open() {
        // MallStart.tap clicks the view on the home screen and answers the activity that click
        // started, which is cast to GroupBuyActivity here.
        return (GroupBuyActivity) MallStart.tap(MallStart.home(), R.id.home_activity_iv3);
    }

    @Test
    public void groupBuyTabsAndGoods() {
        GroupBuyActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tablayout);
        RecyclerView list = a.findViewById(R.id.recycleView);
        // The test waits on laid-out children rather than the adapter count, so the row view
        // already exists for the click later in the test.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 1, 8000));
        assertEquals("3人团", tabs.getTabAt(0).getText().toString());
        assertTrue(AppDriver.visibleTexts(a).toString(), AppDriver.visibleTexts(a).contains("滚筒洗衣机 10公斤 洗烘一体"));
        assertTrue(AppDriver.visibleTexts(a).contains("¥2499.00"));

        list.getChildAt(0).performClick();
        Intent details = AppDriver.nextStarted(a, 3000);
        assertEquals("103", details.getStringExtra("productId"));
    }

    @Test
    public void noGroupBuys() {
        // Removing the first entry empties groupBuys, because the seeded data holds one group buy.
        // setUp restores the store before the next test.
        StubServer.store().list("groupBuys").remove(0);
        GroupBuyActivity a = open();
        assertTrue(AppDriver.waitFor(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 8000));
        assertTrue(AppDriver.visibleTexts(a).contains("暂无拼团活动"));
    }
}
