/*
 * Tests the push broadcast receivers by sending broadcasts straight to MyReceiver and
 * MyJPushMessageReceiver while HomeActivity is launched. After each broadcast it checks which
 * dialog, if any, appeared and whether any activity was started. deliver builds the intent from an
 * action, a fixed message extra and an optional JSON extra, sends it, and idles the main looper so
 * the receiver has run before the assertions. Only a custom message whose JSON carries an alert
 * may produce a ConfirmDialog, and that dialog holds the alert; every other action or payload
 * leaves the screen unchanged.
 */
package com.ixtero.gplus.brocast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Push: JPush is a stand-in that delivers nothing, so each test hands the receiver the broadcast
 * the JPush SDK sends (its action and extras), as the manifest's receiver would get it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * The key under which deliver puts the payload JSON.
     */
    private static final String EXTRA = "cn.jpush.android.EXTRA";

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    private static void deliver(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // setClass makes the broadcast explicit, so it goes to MyReceiver itself.
        Intent push = new Intent(action).setClass(app, MyReceiver.class);
        push.putExtra("cn.jpush.android.MESSAGE", "新消息");
        // A null extra leaves the key absent, as for the registration and connection actions.
        if (extra != null) {
            push.putExtra(EXTRA, extra);
        }
        app.sendBroadcast(push);
        // Without idling, the receiver and any dialog it posts would not yet have run when the
        // test reads ShadowDialog.
        AppDriver.idle();
    }

    @Test
    public void customMessageShowsAlertOverCurrentScreen() {
        Activity home = AppDriver.launch(HomeActivity.class);
        deliver("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"alert\":\"您关注的商品已到货\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two checks in one assertion: the latest dialog must be the app's ConfirmDialog and must
        // still be showing.
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("您关注的商品已到货", ((ConfirmDialog) dialog).getContentView().getText().toString());
        // The alert must appear over the current screen rather than by opening another one.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noPushTypeOpensAScreenAndOnlyAnAlertShowsADialog() {
        Activity home = AppDriver.launch(HomeActivity.class);
        // 通知的到达、点击打开、注册、连接变化只记日志；没有 alert 的自定义消息不提示
        deliver("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"alert\":\"通知\"}");
        deliver("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"alert\":\"通知\"}");
        deliver("cn.jpush.android.intent.REGISTRATION", null);
        deliver("cn.jpush.android.intent.CONNECTION", null);
        // First valid JSON with no alert, then an extra that is not JSON; both must end without a
        // dialog and without an exception failing the test.
        deliver("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"type\":\"coupon\"}");
        deliver("cn.jpush.android.intent.MESSAGE_RECEIVED", "不是JSON");
        // Null here means none of the six broadcasts above showed any dialog in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
        // 推送结果的接收器（标签、别名）也不打开页面
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setClass(app, MyJPushMessageReceiver.class));
        AppDriver.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The home screen must still be the activity AppManager tracks as current.
        assertEquals(home, AppManager.getInstance().getCurrentActivity());
    }
}
