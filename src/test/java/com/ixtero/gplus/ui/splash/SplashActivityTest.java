/*
 * Runs the splash screen with permissions granted and checks where it goes next. The first launch
 * opens the guide, whose agreement dialog leads to the mall, and a later launch in the same test
 * goes straight to the mall. A second test enables an advert in the server data and lets one
 * launch fetch and cache it. It then checks that the next launch shows the advert and that its
 * skip label opens the mall.
 */
package com.ixtero.gplus.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.guide.GuideActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.res.util.SpUtil;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Resets the stored adverts, since the second test turns one on.
        AppDriver.resetServer();
    }

    private static Intent runSplash() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        AppDriver.allowPermissions(splash);
        // Splash waits for permissions and its own timing, so the started intent is polled for up
        // to 15000 ms.
        return AppDriver.nextStarted(splash, 15000);
    }

    @Test
    public void firstLaunchShowsTheGuideThatLeadsToTheMallAndLaterLaunchesOpenTheMall() {
        Intent first = runSplash();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());

        Activity guide = AppDriver.open(first);
        guide.findViewById(R.id.tv_experience).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // btn_dialog_right accepts the agreement, and the guide then starts the mall.
        agreement.findViewById(R.id.btn_dialog_right).performClick();
        assertEquals(MallActivity.class.getName(),
                AppDriver.nextStarted(guide, 2000).getComponent().getClassName());

        // The guide's state from the first launch is still there in the same test, so a second
        // splash skips the guide.
        assertEquals(MallActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void aCachedAdvertShowsOnTheNextLaunchAndItsSkipOpensTheMall() {
        JsonObject advert = StubServer.store().list("adverts").get(0).getAsJsonObject();
        // Only an enabled advert is shown; the change is made in the server's store before the
        // first launch reads the list.
        advert.addProperty("enabled", true);
        // The first launch fetches the advert list and caches the advert once its picture is loaded.
        runSplash();
        // The advert is cached only after its picture loads, so this polls up to 10000 ms for the
        // cache key to hold something.
        AppDriver.waitFor(() -> !"".equals(SpUtil.get(RuntimeEnvironment.getApplication(), "key_adrequest_cache", "")), 10000);

        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        AppDriver.allowPermissions(splash);
        // The skip label exists only while the cached advert is shown, so its presence marks that
        // the advert view is up.
        assertTrue(AppDriver.waitFor(() -> splash.findViewById(R.id.tx_spl_ad) != null, 8000));
        assertTrue(splash.findViewById(R.id.img_spl_ad).isShown());
        // Under Robolectric the advert's countdown animation ends at its first frame and opens the
        // mall by itself; what the skip opens is what follows.
        while (Shadows.shadowOf(splash).getNextStartedActivity() != null) { }
        splash.findViewById(R.id.tx_spl_ad).performClick();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MallActivity.class.getName(), next.getComponent().getClassName());
    }
}
