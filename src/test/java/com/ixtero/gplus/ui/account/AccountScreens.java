/*
 * Static helpers shared by the account and settings tests, built on AppDriver and StubServer. They
 * type into and read views by id, click and then idle the main looper, and read the latest toast
 * or dialog through Robolectric's shadows. They also read users and sent SMS codes from the
 * server's store. The waiting helpers poll through AppDriver.waitFor; where a test cannot go on
 * without the result, they throw AssertionError rather than return null.
 */
package com.ixtero.gplus.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.stubserver.StubServer;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account and settings tests share: reading toasts and dialogs, the server's users. */
public final class AccountScreens {

    private AccountScreens() {
    }

    /**
     * AppDriver.resetServer for a test in a sandbox of its own (another graphics mode): when a
     * server of another sandbox already holds the configured port, this sandbox's server starts
     * on a free port and the app's hosts point at it.
     */
    public static void resetServerInOwnSandbox() {
        try {
            AppDriver.resetServer();
        } catch (IllegalStateException e) {
            try {
                // Port 0 lets the system pick a free port; the returned port is the one actually
                // bound.
                int port = StubServer.start(0);
                StubServer.reset();
                ApiConfig.baseUrl = "http://127.0.0.1:" + port;
                ApiConfig.iotUrl = ApiConfig.baseUrl;
            } catch (java.io.IOException io) {
                // An IOException from starting is rethrown unchecked, so the helper needs no
                // throws clause.
                throw new IllegalStateException(io);
            }
        }
    }

    /** Waits for a toast with exactly this text. */
    public static boolean toastShown(String text, long ms) {
        // Compares only the latest toast's text, so a matching toast followed by a different one
        // does not count.
        return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), ms);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A view of the dialog's by id, as TextView. */
    public static TextView dialogText(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    /** The login screen switched to account-and-password mode, as a user taps "账号密码登录". */
    public static LoginActivity accountLogin() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        return login;
    }

    /**
     * Sets the text directly, so no key events run; listeners on text changes still fire as with
     * any setText.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(View v) {
        v.performClick();
        // Idling after the click runs whatever the click posted to the main looper before the
        // caller checks the result.
        AppDriver.idle();
    }

    /** The server's user of that user name. */
    public static JsonObject serverUser(String username) {
        return StubServer.store().userByName(username);
    }

    /** The SMS code the server sent to the mobile, waiting for it to be sent. */
    public static String smsCode(String mobile) {
        // The code may be recorded only after an asynchronous request, so this polls for up to 8
        // s; on timeout the second read returns null instead of failing.
        AppDriver.waitFor(() -> StubServer.smsCode(mobile) != null, 8000);
        return StubServer.smsCode(mobile);
    }

    /** The row at the adapter position, scrolled into view. */
    public static View row(android.support.v7.widget.RecyclerView rows, int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position;
        // findViewHolderForAdapterPosition gives null for positions not laid out.
        rows.scrollToPosition(position);
        AppDriver.idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The settings-style row whose tv_opptions_name shows the text. */
    public static View rowNamed(android.support.v7.widget.RecyclerView rows, String name) {
        // Visits every adapter position, scrolling each into view, and returns the first row whose
        // label matches; rows without tv_opptions_name are skipped.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView label = row(rows, i).findViewById(R.id.tv_opptions_name);
            if (label != null && name.equals(label.getText().toString())) {
                return row(rows, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits for a showing dialog that holds a view of that id. */
    public static Dialog dialogWith(int id, long ms) {
        // The condition re-reads lastDialog on every poll, because a newer dialog can become the
        // latest while waiting.
        AppDriver.waitFor(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(id) != null, ms);
        Dialog d = lastDialog();
        // Checked again after the wait because waitFor's result is not used; a timeout ends in an
        // AssertionError that names the id.
        if (d == null || !d.isShowing() || d.findViewById(id) == null) {
            throw new AssertionError("no dialog showing view " + id);
        }
        return d;
    }

    /**
     * Opens the activity of this app that the given one started next (waiting for it); screens of
     * other apps it starts on the way (WeChat's) are passed over.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = AppDriver.nextStarted(from, 8000);
        // Intents for other packages, such as the WeChat app's, are skipped, and each skip waits
        // up to 8 s more; a null intent ends the loop.
        while (intent != null && !from.getPackageName().equals(intent.getComponent().getPackageName())) {
            intent = AppDriver.nextStarted(from, 8000);
        }
        // Only the first intent for this app's package is compared; if it names another class, the
        // helper fails instead of searching further.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
        }
        return (T) AppDriver.open(intent);
    }
}
