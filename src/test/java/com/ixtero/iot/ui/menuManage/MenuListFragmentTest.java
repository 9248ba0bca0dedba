/*
 * Robolectric test that MenuCacheManager keeps the hot recipe list on the phone and that the list
 * is shown from there when the server is gone. Loading the hot page stores one MenuCache of type 1
 * for user "1" whose content holds the list. Loading it again must replace that row rather than
 * add a second one. After StubServer is stopped, a new hot page shows the network-error toast and
 * still lists the kept recipe.
 */
package com.ixtero.iot.ui.menuManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.greendao.entity.MenuCache;
import com.ixtero.gplus.greendao.manager.MenuCacheManager;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuListFragmentTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
    }

    /**
     * Reads the kept lists for user id "1" and list type 1, the type that the hot page writes.
     */
    private static List<MenuCache> kept(int type) {
        return MenuCacheManager.query(RuntimeEnvironment.getApplication(), "1", type);
    }

    @Test
    public void keepsTheListsOnThePhoneAndShowsThemOffline() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity page = IotSteps.openDevice(mall, "厨房冰箱");
        IotSteps.pageCalls(page, "toPage", "[0]");
        Activity hot = IotSteps.next(page);
        assertTrue(IotSteps.shows(hot, "青椒肉丝"));
        assertEquals(1, kept(1).size());
        assertTrue(kept(1).get(0).getContent().contains("青椒肉丝"));

        // a second load of the first page replaces the kept one
        IotSteps.pageCalls(page, "toPage", "[0]");
        Activity again = IotSteps.next(page);
        assertTrue(IotSteps.shows(again, "青椒肉丝"));
        // Waits on a condition that never holds, which gives the second save 1 second before the
        // rows are counted; the result is ignored.
        AppDriver.waitFor(() -> false, 1000);
        assertEquals(1, kept(1).size());

        // without the server the kept list is shown, with the request's error
        StubServer.stop();
        IotSteps.pageCalls(page, "toPage", "[0]");
        Activity offline = IotSteps.next(page);
        assertTrue(IotSteps.toast("网络异常，请检查网络"));
        assertTrue(AppDriver.visibleTexts(offline).contains("青椒肉丝"));
    }
}
