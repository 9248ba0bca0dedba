package com.ixtero.gplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtero.stubserver.StubServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app in Robolectric as a person would: starts the backend stand-in, launches screens,
 * answers permission requests, lets the app's own timers and requests run, reads what is shown.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts stubs/server on the port the app's ApiConfig reads, with its seed state. Also clears
     * RxJava's background work and the click guards' static state that a former test left behind: Robolectric starts each test's
     * clock afresh and drops the former main looper with ButterKnife's pending re-enable.
     */
    public static void resetServer() {
        try {
            // Timers, pollers and requests that a former test left running end here, so that
            // their answers reach no later test.
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
            StubServer.reset();
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            setStatic(com.ixtero.res.util.DoubleClickGuard.class, "lastClickTime", 0L);
            // The app's process-wide singletons live on between tests in Robolectric's sandbox:
            // a former test's screens would still hear the bus, the plugin list and the menu
            // database would be the former test's.
            java.lang.reflect.Field bus = com.ixtero.gplus.rx.bus.RxBus.class.getDeclaredField("bus");
            bus.setAccessible(true);
            bus.set(com.ixtero.gplus.rx.bus.RxBus.get(), io.reactivex.subjects.PublishSubject.create().toSerialized());
            java.lang.reflect.Constructor<com.ixtero.plugin.PluginManager> plugins =
                    com.ixtero.plugin.PluginManager.class.getDeclaredConstructor();
            plugins.setAccessible(true);
            setStatic(com.ixtero.plugin.PluginManager.class, "instance", plugins.newInstance());
            setStatic(com.ixtero.gplus.greendao.manager.MenuCacheManager.class, "daoSession", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through LoginActivity as a user does: switches to account login, types the account and password and taps the
     * login button; answers the login screen once the session is kept.
     */
    public static Activity login(String account, String password) {
        Activity login = launch(com.ixtero.gplus.ui.account.login.LoginActivity.class);
        // The screen opens in SMS-code mode; "账号登录" switches to account and password.
        login.findViewById(R.id.tv_register).performClick();
        ((android.widget.EditText) login.findViewById(R.id.et_tel)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        if (!waitFor(com.ixtero.gplus.util.UserSession::isLoggedIn, 10000)) {
            throw new AssertionError("login as " + account + " did not succeed");
        }
        return login;
    }

    /**
     * Grants the permissions the activity last asked for, as a user tapping "allow" does: through
     * the activity's own result dispatch (as the system's dialog answers), so that the activity
     * may ask again later.
     */
    public static boolean allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent asked = activity.getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        idle();
        return true;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass, in real time for the background threads (requests, Rx timers) and in the
     * main looper's clock (posted work, animations), until the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits for the activity to start another one and answers its intent, or null. */
    public static Intent nextStarted(Activity activity, long timeoutMs) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A permission request is an intent without a component: the permission dialog's.
            if (next != null && next.getComponent() != null) {
                found[0] = next;
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The first shown view under the root whose text, trimmed, is this text; null if none. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the window into a PNG (needs @GraphicsMode(NATIVE) for real pixels). */
    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        try (FileOutputStream o = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
