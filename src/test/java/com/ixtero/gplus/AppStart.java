/*
 * Drives two app starts in Robolectric and records each screen reached. Each start goes through
 * runSplash, which launches SplashActivity, grants its permission request, waits for the intent it
 * starts next and opens that screen. show then prints the screen's class and visible texts and
 * saves a screenshot. The server is reset only once, before the first start, so the second start
 * runs on whatever state the first one left behind.
 */
package com.ixtero.gplus;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.gplus.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in its host, Robolectric, against stubs/server. Boots
 * GPlusApp from the manifest, launches SplashActivity, allows its permission request, lets the
 * splash run through to the next screen, and prints that screen with its visible texts and a
 * screenshot; then launches again, as a later start, through to the mall home.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.resetServer();
        show("第一次启动", runSplash(), "target/start-first.png");
        // The second start's screen is returned so it can be shown again after its home data has
        // loaded.
        Activity next = show("再次启动", runSplash(), "target/start-again.png");
        // The mall home fills from the stand-in's home data once its request has answered.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(next).size() > 8, 8000);
        show("商城首页", next, "target/start-home.png");
    }

    private static Activity runSplash() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        AppDriver.allowPermissions(splash);
        // Waits up to 15000 ms; a null intent means the splash started nothing in that time, and
        // the test fails.
        Intent intent = AppDriver.nextStarted(splash, 15000);
        if (intent == null) {
            throw new AssertionError("the splash screen opened no next screen");
        }
        return AppDriver.open(intent);
    }

    private static Activity show(String title, Activity activity, String png) throws Exception {
        System.out.println("== " + title + ": " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("   " + text);
        }
        // Lets the pictures that Glide loads in the background reach the screen.
        AppDriver.waitFor(() -> false, 1500);
        // The screenshot is taken after the fixed wait, so images loaded meanwhile are included;
        // the path is relative to the working directory.
        AppDriver.screenshot(activity, png);
        System.out.println("   screenshot: " + png);
        // Returns the same activity so the caller can keep working with it, as start() does with
        // the second launch.
        return activity;
    }
}
