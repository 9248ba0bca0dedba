/*
 * Static helpers bring the mall up the way a user would and follow taps to new screens. home
 * launches MallActivity and waits until the activity entry image is shown and clickable; me builds
 * on home and switches to the me tab. tap and tapText click a view and then call follow, which
 * opens the intent the activity started last. tapText searches the view tree for a shown TextView
 * with exactly the given text, scrolling lists up to five times when it is off screen. It then
 * climbs to the nearest parent with a click listener.
 */
package com.ixtero.gplus.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;

/**
 * Test support for the mall's own navigation: the home as the splash screen opens it, the me tab,
 * and taps that open the next screen.
 */
public final class MallStart {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MallStart() {
    }

    /** The mall home (MallActivity's first tab), once the home data is shown. */
    public static MallActivity home() {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        // 活动入口在首页数据到了以后才接上点击
        if (!AppDriver.waitFor(() -> shown(mall, R.id.home_activity_iv1)
                && mall.findViewById(R.id.home_activity_iv1).hasOnClickListeners(), 10000)) {
            // An AssertionError stops the calling test here with a clear message instead of a
            // later null view or a click that does nothing.
            throw new AssertionError("the mall home did not show its activities");
        }
        return mall;
    }

    /** The me tab of the mall. */
    public static MallActivity me() {
        MallActivity mall = home();
        mall.findViewById(R.id.nv_me).performClick();
        // ll_member being shown is taken as the sign that the me tab's content is on screen.
        if (!AppDriver.waitFor(() -> shown(mall, R.id.ll_member), 5000)) {
            throw new AssertionError("the me tab did not show");
        }
        return mall;
    }

    /** Taps the view on the screen and opens the screen that the tap starts. */
    public static Activity tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return follow(from);
    }

    /** Taps the row that shows this text (its nearest clickable parent) and opens the screen it starts. */
    public static Activity tapText(Activity from, String text) {
        View found = find(from.getWindow().getDecorView(), text);
        // At most five scroll rounds, each followed by idle so the lists lay out their new rows
        // before the next search.
        for (int i = 0; found == null && i < 5; i++) {
            // 不在屏内: 像用户一样往下滑列表
            scrollLists(from.getWindow().getDecorView());
            AppDriver.idle();
            found = find(from.getWindow().getDecorView(), text);
        }
        if (found == null) {
            // The message lists the texts that were visible, to show what was on screen instead.
            throw new AssertionError("no \"" + text + "\" shown in " + com.ixtero.gplus.AppDriver.visibleTexts(from));
        }
        // The matched TextView is often not clickable itself; climbing stops at the first ancestor
        // with a listener, or at the top view if none has one, which is then clicked anyway.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        return follow(from);
    }

    /**
     * Scrolls every RecyclerView and AbsListView under v by half its own height and recurses into
     * other view groups only; a list's own rows are not searched, and a list of height 0 does not
     * move.
     */
    private static void scrollLists(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            v.scrollBy(0, v.getHeight() / 2);
        } else if (v instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) v).scrollListBy(v.getHeight() / 2);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scrollLists(g.getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given string
     * exactly; hidden matches are skipped, and null comes back when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opens the screen that the activity started last. */
    public static Activity follow(Activity from) {
        // Waits up to 5000 for a started intent; a null result means the tap started no screen.
        Intent next = AppDriver.nextStarted(from, 5000);
        if (next == null) {
            throw new AssertionError("no screen was opened");
        }
        return AppDriver.open(next);
    }

    /**
     * A view counts as shown only if this activity has it and isShown is true, which needs the
     * view and all its ancestors to be visible.
     */
    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }
}
