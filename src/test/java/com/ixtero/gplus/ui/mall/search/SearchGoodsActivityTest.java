/*
 * Exercises the goods search results screen, opened straight from an intent with a keyword,
 * against a stub server reset before each test. shownGoods picks three known goods names out of
 * the visible texts and polls until they stand in an expected order, so every sort, filter, paging
 * and error step is judged by what the list finally shows. The filter drawer is driven by tapping
 * labels found with label, and by drawing frames through drawUntil, because the drawer's slide
 * only moves while the screen is drawn. Paging and failure cases are set up mid-test by adding
 * goods to the stub store or stopping the server.
 */
package com.ixtero.gplus.ui.mall.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    /**
     * Tests compare lists of only these three names, so results with any other name never affect a
     * comparison.
     */
    private static final String DOOR = "对开门风冷无霜冰箱 630升";
    private static final String CROSS = "十字四门变频冰箱 502升";
    private static final String MULTI = "多门风冷冰箱 450升";

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Opens the results as SearchActivity does for a keyword. */
    private static SearchGoodsActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsActivity.class)
                .putExtra("search", keyword).putExtra("isTransition", false);
        return AppDriver.launch(SearchGoodsActivity.class, intent);
    }

    /** The goods names shown, in list order, once they equal the expected ones. */
    private static List<String> shownGoods(SearchGoodsActivity screen, List<String> expected) {
        List<String> names = new ArrayList<>();
        // The wait's own result is not checked: on timeout the last polled list is returned, so
        // the caller's assertEquals shows what was actually on screen.
        AppDriver.waitFor(() -> {
            // Cleared on each poll so every attempt rebuilds the list from the current screen
            // instead of appending to the previous one.
            names.clear();
            for (String t : AppDriver.visibleTexts(screen)) {
                // A name shown twice is added twice, which makes the equality check fail.
                if (t.equals(DOOR) || t.equals(CROSS) || t.equals(MULTI)) {
                    names.add(t);
                }
            }
            return names.equals(expected);
        }, 10000);
        return names;
    }

    private static void tap(SearchGoodsActivity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first exact match; null means no such
     * label, which a test uses to show that a label has gone.
     */
    private static TextView label(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                TextView found = label((ViewGroup) v, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen as frames do, so the drawer's slide (run from computeScroll) goes on. */
    private static boolean drawUntil(SearchGoodsActivity screen, java.util.function.BooleanSupplier done) {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out: a zero
        // width or height makes Bitmap.createBitmap throw IllegalArgumentException.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        return AppDriver.waitFor(() -> {
            // Each poll draws one frame, and the drawer's computeScroll advances its slide during
            // the draw; without drawing, the open or closed state would not be reached within 3
            // seconds.
            root.draw(canvas);
            return done.getAsBoolean();
        }, 3000);
    }

    @Test
    public void sortTabsOrderTheGoods() {
        SearchGoodsActivity screen = open("冰箱");
        // 综合: recommended goods first, then by sales.
        assertEquals(List.of(DOOR, MULTI, CROSS), shownGoods(screen, List.of(DOOR, MULTI, CROSS)));
        // Each tap's order differs from the one before, so each answer is seen.
        tap(screen, R.id.ll_sell);
        assertEquals(List.of(DOOR, CROSS, MULTI), shownGoods(screen, List.of(DOOR, CROSS, MULTI)));
        tap(screen, R.id.ll_price);
        assertEquals(List.of(MULTI, CROSS, DOOR), shownGoods(screen, List.of(MULTI, CROSS, DOOR)));
        // A second tap on the price tab reverses its order, from MULTI, CROSS, DOOR to DOOR,
        // CROSS, MULTI.
        tap(screen, R.id.ll_price);
        assertEquals(List.of(DOOR, CROSS, MULTI), shownGoods(screen, List.of(DOOR, CROSS, MULTI)));
        tap(screen, R.id.ll_synthesize);
        assertEquals(List.of(DOOR, MULTI, CROSS), shownGoods(screen, List.of(DOOR, MULTI, CROSS)));
    }

    @Test
    public void filterDrawerNarrowsByCategoryAndSpec() {
        SearchGoodsActivity screen = open("冰箱");
        shownGoods(screen, List.of(DOOR, MULTI, CROSS));
        ViewGroup drawer = screen.findViewById(R.id.expanded_menu);
        // The drawer's labels load from the server, so the test waits for the subcategory label
        // before it opens the drawer.
        assertTrue(AppDriver.waitFor(() -> label(drawer, "多门冰箱") != null, 10000));
        DrawerLayout layout = screen.findViewById(R.id.drawer_layout);
        tap(screen, R.id.tv_all);
        // isDrawerOpen turns true only once the slide has finished, which needs drawn frames.
        assertTrue(drawUntil(screen, () -> layout.isDrawerOpen(Gravity.END)));

        // The subcategory rebuilds the spec groups with its own values.
        label(drawer, "多门冰箱").performClick();
        // The "630升" label, a capacity in DOOR's name, is gone once the subcategory is chosen,
        // showing that the spec groups were replaced.
        assertEquals(null, label(drawer, "630升"));
        label(drawer, "白色").performClick();
        tap(screen, R.id.tv_ok);
        // isDrawerVisible stays true while any part of the drawer is on screen, so this waits for
        // the slide to end completely.
        assertTrue(drawUntil(screen, () -> !layout.isDrawerVisible(Gravity.END)));
        assertEquals(List.of(MULTI), shownGoods(screen, List.of(MULTI)));

        // Reset clears the choices; closing the drawer searches again without them.
        tap(screen, R.id.tv_all);
        assertTrue(drawUntil(screen, () -> layout.isDrawerOpen(Gravity.END)));
        // Reset clears the subcategory and colour chosen earlier, so the OK tap searches with no
        // filter and the full three-item order returns.
        tap(screen, R.id.tv_reset);
        tap(screen, R.id.tv_ok);
        assertTrue(drawUntil(screen, () -> !layout.isDrawerVisible(Gravity.END)));
        assertEquals(List.of(DOOR, MULTI, CROSS), shownGoods(screen, List.of(DOOR, MULTI, CROSS)));
    }

    /** A short list ends paging; a new sort with more goods pages on to the last one. */
    @Test
    public void aNewSortPagesOnAfterAShortList() {
        SearchGoodsActivity screen = open("冰箱");
        shownGoods(screen, List.of(DOOR, MULTI, CROSS));
        // Adds eleven copies of goods 111 to the store's goods list, with ids 201 to 211, names
        // numbered 01 to 11 and sales 99 down to 89, so under the sales sort the copies keep their
        // number order and copy 11 comes last among them.
        com.google.gson.JsonArray goods = StubServer.store().list("goods");
        com.google.gson.JsonObject model = StubServer.store().byId("goods", "111");
        for (int i = 1; i <= 11; i++) {
            com.google.gson.JsonObject copy = model.deepCopy();
            copy.addProperty("id", 200 + i);
            copy.addProperty("name", String.format("迷你冰箱 样品 %02d", i));
            copy.addProperty("sales", 100 - i);
            goods.add(copy);
        }
        // Sorting by sales sends a new first request that now takes in the copies.
        tap(screen, R.id.ll_sell);
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.rv_search);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 11, 10000));
        // Scrolling to the last loaded position triggers the next page, which grows the adapter
        // from 11 to 15 items.
        list.smoothScrollToPosition(10);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 15, 10000));
        list.smoothScrollToPosition(14);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("迷你冰箱 样品 11"), 5000));
    }

    @Test
    public void noMatchShowsEmptyStateAndFailureOffersRetry() {
        SearchGoodsActivity none = open("电视");
        View empty = none.findViewById(R.id.ll_empty);
        // "电视" matches none of the goods, so the empty state appears together with the
        // ll_no_filter view.
        assertTrue(AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertTrue(AppDriver.visibleTexts(none).contains("没有找到相关商品"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_filter).getVisibility());

        // With the server stopped, the next search fails, which shows the retry view and the
        // net_error toast.
        StubServer.stop();
        SearchGoodsActivity failed = open("冰箱");
        View retry = failed.findViewById(R.id.ll_error);
        assertTrue(AppDriver.waitFor(() -> retry.getVisibility() == View.VISIBLE, 10000));
        assertEquals(ResourceUtil.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // Restarting the server with its seed data before the retry tap lets the same screen load;
        // afterwards the retry view must be gone.
        AppDriver.resetServer();
        retry.performClick();
        assertEquals(List.of(DOOR, MULTI, CROSS), shownGoods(failed, List.of(DOOR, MULTI, CROSS)));
        assertEquals(View.GONE, retry.getVisibility());
    }
}
