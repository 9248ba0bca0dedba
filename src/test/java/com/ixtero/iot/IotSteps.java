/*
 * Shared steps that drive the app through its UI for the smart-home tests: starting the app,
 * reaching the smart tab, finding and tapping a device row, opening its H5 page and calling the
 * page's native bridge as its script would. The steps chain together. smartTab returns the
 * MallActivity that openDevice and deviceSettings start from. Screens follow one another through
 * AppDriver.nextStarted and AppDriver.open, and next wraps that pair. Failures are thrown as
 * AssertionError with the visible texts or the latest toast, to show where the flow stopped.
 */
package com.ixtero.iot;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.splash.SplashActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the smart-home tests share: the app's start, signing in, the smart tab and a device's page.
 */
public final class IotSteps {

    private IotSteps() {
    }

    /** Runs the splash screen as at the app's start (it installs the H5 plugins) up to its next screen. */
    public static void startApp() {
        // The splash's permission request is answered before the wait, and up to 15000 ms are
        // allowed for it to start another screen. The intent found is only checked, not opened.
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        AppDriver.allowPermissions(splash);
        if (AppDriver.nextStarted(splash, 15000) == null) {
            throw new AssertionError("the splash screen opened no next screen");
        }
    }

    /** The mall screen with its smart tab chosen, once the tab shows text (the device list) or the timeout passed. */
    public static MallActivity smartTab(String waitForText) {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        // the home tab asks for the location first; the user answers it
        AppDriver.allowPermissions(mall);
        // The tab is chosen by clicking its navigation item, and idle runs the click's follow-up
        // before any text is checked.
        mall.findViewById(R.id.nv_smart).performClick();
        AppDriver.idle();
        // A null text skips the wait, as for a user with no devices. The result of waitFor is
        // ignored, so a timeout does not fail here and the caller's own assertions decide.
        if (waitForText != null) {
            AppDriver.waitFor(() -> AppDriver.visibleTexts(mall).contains(waitForText), 10000);
        }
        return mall;
    }

    /** The device list's row that shows the text. */
    public static View deviceRow(Activity mall, String name) {
        // Only rows currently laid out as the list's children are searched, not every adapter
        // item, so a row outside the laid-out part is not found.
        RecyclerView list = mall.findViewById(com.ixtero.iot.R.id.recycleView_device);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView tv = row.findViewById(com.ixtero.iot.R.id.tv_device_name);
            // Rows without a name view are skipped, and so are rows whose ll_menu is visible. The
            // name must match the whole text exactly.
            if (tv != null && row.findViewById(com.ixtero.iot.R.id.ll_menu).getVisibility() != View.VISIBLE
                    && name.equals(tv.getText().toString())) {
                return row;
            }
        }
        // The message lists every text visible on the mall screen, to show what the list held
        // instead.
        throw new AssertionError("no device row " + name + " in " + AppDriver.visibleTexts(mall));
    }

    /** Taps the device on the smart tab and opens the H5 page it leads to. */
    public static Activity openDevice(Activity mall, String name) {
        deviceRow(mall, name).performClick();
        // The row's click starts the page as an intent. 15000 ms leaves time for the device's
        // plugin to be downloaded and installed before the page starts, as DevicePluginPageTest
        // checks.
        Intent page = AppDriver.nextStarted(mall, 15000);
        if (page == null) {
            throw new AssertionError("the device " + name + " opened no page");
        }
        return AppDriver.open(page);
    }

    /** From the smart tab: the device's H5 page, then its settings (the page's right icon). */
    public static Activity deviceSettings(Activity mall, String name) {
        Activity page = openDevice(mall, name);
        // The icon's click starts the settings screen, which next opens.
        page.findViewById(R.id.v_right_icon).performClick();
        return next(page);
    }

    /** Taps the title bar's right side (its text or icon). */
    public static void titleRight(Activity activity) {
        activity.findViewById(R.id.ll_bar_right).performClick();
    }

    /** Taps the right ("confirm") button of the dialog shown last. */
    public static void confirmDialog() {
        // The right button is taken to be the confirm one, and idle lets its handler's work run
        // before the caller checks.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        AppDriver.idle();
    }

    /** Taps the item with the text in the popup menu shown last. */
    public static void popupItem(String text) {
        // Items are the direct children of the popup's content view, each cast to TextView and
        // matched on its whole text.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((android.widget.TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * Counter for callback ids, shared by every page and never reset in this class. Each exec gets
     * a fresh id, for example PluginInterface0 and then PluginInterface1.
     */
    private static int callbackIds;

    /**
     * The device's H5 page calls cordova.exec("PluginInterface", action, args) as its script does:
     * through the page's native bridge (the Cordova stand-in).
     */
    public static void pageCalls(Activity page, String action, String argsJson) {
        // The bridge is the object the Cordova engine registered on the page's WebView under
        // BRIDGE_NAME. exec receives the service, the action, a callback id and the arguments as a
        // JSON array string, the same way a script's cordova.exec does.
        android.webkit.WebView web = page.findViewById(R.id.webview);
        org.apache.cordova.CordovaWebViewImpl.JsBridge bridge = (org.apache.cordova.CordovaWebViewImpl.JsBridge)
                shadowOf(web).getJavascriptInterface(org.apache.cordova.engine.SystemWebViewEngine.BRIDGE_NAME);
        bridge.exec("PluginInterface", action, "PluginInterface" + (callbackIds++), argsJson);
        AppDriver.idle();
    }

    /** The script the app ran in the page last (a plugin's answer comes as cordova.callbackFromNative). */
    public static String pageLastScript(Activity page) {
        android.webkit.WebView web = page.findViewById(R.id.webview);
        // Only the last evaluated script is kept, so a later answer hides an earlier one. Callers
        // poll with waitFor until it holds what they expect.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /**
     * Taps the shown text as a finger does: the nearest view around it that handles a click (a
     * list row goes to its list's item click).
     */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** As tapText, for a text inside the view. */
    public static void tapText(android.view.View root, String text) {
        // waitFor's result is not kept, so the view is searched again after the wait of up to
        // 10000 ms.
        AppDriver.waitFor(() -> AppDriver.find(root, text) != null, 10000);
        android.view.View found = AppDriver.find(root, text);
        if (found == null) {
            throw new AssertionError("no text " + text);
        }
        // The walk goes from the found view up through its parents and ends at the first one whose
        // parent is not a View.
        for (android.view.View v = found; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            // Being a child of an AdapterView is checked before the view's own listeners. A list
            // row therefore gets the item click a finger tap gives, even though it has no click
            // listener.
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                // The position and item id come from the list itself, as they would for a real tap
                // on that row.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                AppDriver.idle();
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppDriver.idle();
                return;
            }
        }
        // Reached only when no view from the text up to the root takes the tap.
        throw new AssertionError("nothing handles a tap on " + text);
    }

    /** From the smart tab as the user: the device's H5 page, whose script opens an app page (toPage). */
    public static Activity devicePageOpens(String account, String password, String device, String toPageArgs) {
        // The device's name doubles as the text smartTab waits for, so the account must already
        // show that device. The toPage arguments are a JSON array string passed unchanged to the
        // bridge.
        AppDriver.login(account, password);
        MallActivity mall = smartTab(device);
        Activity page = openDevice(mall, device);
        pageCalls(page, "toPage", toPageArgs);
        return next(page);
    }

    /** Waits for the latest toast to be text. */
    public static boolean toast(String text) {
        return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Opens the screen the activity starts next. */
    public static Activity next(Activity from) {
        // Waits up to 10000 ms. The failure message carries the latest toast, so an error the app
        // showed as a toast appears in the assertion.
        Intent intent = AppDriver.nextStarted(from, 10000);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen; toast: " + ShadowToast.getTextOfLatestToast());
        }
        return AppDriver.open(intent);
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        return AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(text), 10000);
    }
}
