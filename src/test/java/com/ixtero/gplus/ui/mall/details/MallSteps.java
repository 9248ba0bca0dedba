/*
 * Provides the shared steps mall UI tests use to move through the app as a user would: open the
 * mall home, open a goods item from it, tap texts, find the current dialog or list row, wait for
 * toasts, and seed cart lines. The steps wrap AppDriver for launching, waiting and finding views,
 * and Robolectric's dialog and toast shadows. Each step asserts as it goes, so a failure names the
 * text or screen that was missing rather than failing later. All state lives in the app and the
 * stub store; the class only holds static methods.
 */
package com.ixtero.gplus.ui.mall.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.mall.main.MallActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps through the mall as a user does, shared by the goods-details, cart, order and payment
 * tests: the mall home, a goods item on it, texts on screen and in dialogs.
 */
public final class MallSteps {

    /**
     * Only static steps, so no instance is made.
     */
    private MallSteps() {
    }

    /** Opens the mall home, as the start does after the splash, and waits for its goods. */
    public static MallActivity home() {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        // More than eight visible texts is taken as the sign the home's goods have loaded, not
        // only its fixed labels.
        assertTrue("the mall home shows its goods",
                AppDriver.waitFor(() -> AppDriver.visibleTexts(mall).size() > 8, 10000));
        return mall;
    }

    /**
     * Puts a line in the user's cart on the server, as /user/cart/addGoodsCart keeps it (the state
     * a cart test starts from).
     */
    public static void cartLine(int userId, int goodsId, String specIds, String specInfo, int count) {
        // The line is added straight to the store's cart list, bypassing the app, for tests that
        // start from a filled cart.
        com.google.gson.JsonArray cart = com.ixtero.stubserver.StubServer.store().list("cart");
        com.google.gson.JsonObject line = new com.google.gson.JsonObject();
        // nextId hands out the next cart id, so seeded and added lines do not share ids.
        line.addProperty("id", com.ixtero.stubserver.StubServer.store().nextId("cart"));
        line.addProperty("userId", userId);
        line.addProperty("goodsId", goodsId);
        line.addProperty("specIds", specIds);
        line.addProperty("specInfo", specInfo);
        // Empty activity fields make this a plain goods line rather than a suit or activity line.
        line.addProperty("activityId", "");
        line.addProperty("activityType", "");
        line.addProperty("batchNumber", "");
        line.addProperty("count", count);
        // Each line's addTime is shifted back by the number of lines already there, so lines added
        // in the same millisecond still differ: with two lines present, the third gets now−2 ms.
        line.addProperty("addTime", System.currentTimeMillis() - cart.size());
        cart.add(line);
    }

    /** Taps the goods item named so on the mall home and opens the screen it starts (the details). */
    public static DetailsActivity openGoods(String goodsName) {
        MallActivity mall = home();
        clickText(mall.getWindow().getDecorView(), goodsName);
        // nextStarted returns null if no screen starts within 3 s, which the assertion below turns
        // into a named failure.
        Intent intent = AppDriver.nextStarted(mall, 3000);
        assertNotNull("tapping " + goodsName + " opens a screen", intent);
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // open creates the started activity from the intent, as the system would.
        DetailsActivity details = (DetailsActivity) AppDriver.open(intent);
        assertTrue("the details of " + goodsName + " show",
                AppDriver.waitFor(() -> AppDriver.visibleTexts(details).contains(goodsName), 10000));
        return details;
    }

    /** Taps the first shown view with that text, or the nearest clickable view holding it. */
    public static void clickText(View root, String text) {
        View v = AppDriver.find(root, text);
        assertNotNull("\"" + text + "\" is shown", v);
        // A text view inside a row is often not clickable itself, so the walk moves up until a
        // view has a listener or is clickable, stopping at the root; if none qualifies, the root
        // is clicked.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs the work the click posts before the step returns.
        AppDriver.idle();
    }

    /** The dialog shown last (other than the requests' loading spinner), once it shows. */
    public static Dialog dialog() {
        // The loading dialog of a request also counts as a dialog, so it is skipped while waiting
        // for the real one.
        AppDriver.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof com.ixtero.gplus.widget.LoadingDialog);
        }, 3000);
        // The wait's result is not checked; the latest dialog is returned whatever its state, and
        // only a null fails.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", d);
        return d;
    }

    /** Taps the row with that text in a list dialog (an AlertDialog's choice list). */
    public static void chooseItem(Dialog dialog, String text) {
        // Only an AlertDialog has this list; any other dialog fails with a ClassCastException.
        android.widget.ListView list = ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // ListView children cover only shown rows, so the child index is the position
                // minus the first visible one: position 5 with 3 shown first is child 2.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" is not in the list");
    }

    /** Waits for a toast with that text. */
    public static boolean toast(String text, long ms) {
        // showedToast checks every toast shown so far, not only the latest, so a toast that was
        // already replaced still counts.
        return AppDriver.waitFor(() -> ShadowToast.showedToast(text), ms);
    }
}
