/*
 * Checks that the home screen's mall button starts MallActivity and that the mall shows its three
 * bottom tab labels. nextStarted returns the intent that the home activity started, and open
 * launches it.
 */
package com.ixtero.gplus.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @Test
    public void mallButtonOpensTheMall() {
        Activity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.btn_mall).performClick();
        Intent next = AppDriver.nextStarted(home, 3000);
        // The intent's component must name MallActivity before the screen is opened.
        assertEquals(MallActivity.class.getName(), next.getComponent().getClassName());
        Activity mall = AppDriver.open(next);
        // containsAll lets other visible texts pass; only these three labels must be present.
        assertTrue(AppDriver.visibleTexts(mall).containsAll(java.util.Arrays.asList("商城", "发现", "我的")));
    }
}
