/*
 * Checks that each bottom-navigation button of the mall screen puts its own fragment in
 * main_container. The test goes from home through smart devices, discover and me, then back to
 * home, with no user logged in.
 */
package com.ixtero.gplus.ui.mall.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.fragment.DiscoverFragment;
import com.ixtero.gplus.ui.mall.main.fragment.HomeFragment;
import com.ixtero.gplus.ui.mall.main.fragment.MeFragment;
import com.ixtero.iot.ui.device.DeviceListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** The fragment shown in the tab container. */
    private static Fragment shown(MallActivity mall) {
        // findFragmentById answers the fragment currently attached to the container, so it
        // reflects a tab click only after the looper has run the transaction.
        return mall.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void switchingTabsShowsEachTabsFragment() {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        assertTrue(shown(mall) instanceof HomeFragment);

        mall.findViewById(R.id.nv_smart).performClick();
        // Fragment transactions are committed on the main looper, so every tab click is followed
        // by idle before the container is inspected.
        AppDriver.idle();
        assertTrue(shown(mall) instanceof DeviceListFragment);

        mall.findViewById(R.id.nv_discover).performClick();
        AppDriver.idle();
        assertTrue(shown(mall) instanceof DiscoverFragment);

        mall.findViewById(R.id.nv_me).performClick();
        AppDriver.idle();
        assertTrue(shown(mall) instanceof MeFragment);
        // Logged out, the me tab invites to log in.
        assertTrue(AppDriver.visibleTexts(mall).contains("登录/注册"));

        mall.findViewById(R.id.nv_home).performClick();
        AppDriver.idle();
        assertTrue(shown(mall) instanceof HomeFragment);
        // Once home is shown again, the login prompt must no longer be visible. This shows the me
        // fragment's views did not stay on screen next to home.
        assertFalse(AppDriver.visibleTexts(mall).contains("登录/注册"));
    }
}
