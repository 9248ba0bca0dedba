/*
 * Tests the catalog screen opened from the mall home's menu: the category title, the left list of
 * top categories, the subcategory grid, and what a subcategory or the enter link hands to the
 * goods search. openFromHomeMenu launches the mall, waits for the menu entry at the given
 * position, taps it, and returns the catalog once its title has text. The second test stops the
 * stub server and reopens the catalog with a catId extra to show that categories are still shown.
 */
package com.ixtero.gplus.ui.mall.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.search.SearchGoodsActivity;
import com.ixtero.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {

    @Before
    public void setUp() {
        // Reset gives every test the same seeded categories and goods.
        AppDriver.resetServer();
    }

    /** Opens the catalog from the home menu entry at the position, as a user taps it. */
    private static CatalogActivity openFromHomeMenu(int position) {
        MallActivity mall = AppDriver.launch(MallActivity.class);
        RecyclerView menu = mall.findViewById(R.id.home_menu);
        // The menu fills from a request, so the entry is awaited by child count; position must be
        // below that count.
        assertTrue(AppDriver.waitFor(() -> menu.getChildCount() > position, 10000));
        menu.getChildAt(position).performClick();
        Intent next = AppDriver.nextStarted(mall, 3000);
        CatalogActivity catalog = (CatalogActivity) AppDriver.open(next);
        TextView name = catalog.findViewById(R.id.tv_item_name);
        // A non-empty title means the category data has arrived and a top category is selected.
        assertTrue(AppDriver.waitFor(() -> name.getText().length() > 0, 10000));
        return catalog;
    }

    private static Intent click(Activity activity, View v) {
        v.performClick();
        // Returns the started intent within 3 s without opening it, so a test can check its target
        // and extras first.
        return AppDriver.nextStarted(activity, 3000);
    }

    @Test
    public void categoryShowsItsSubcategoriesAndTheirGoods() {
        CatalogActivity catalog = openFromHomeMenu(1);
        assertEquals("洗衣机", ((TextView) catalog.findViewById(R.id.tv_item_name)).getText().toString());
        ListView tops = catalog.findViewById(R.id.lv_catalog);
        // Menu entry 1 opens 洗衣机, whose left list holds five top categories.
        assertEquals(5, tops.getCount());
        assertTrue(AppDriver.visibleTexts(catalog).contains("滚筒洗衣机"));
        assertTrue(AppDriver.visibleTexts(catalog).contains("波轮洗衣机"));

        RecyclerView subs = catalog.findViewById(R.id.rv_product);
        // The first subcategory leads to SearchGoodsActivity with its name as the search extra,
        // and the results hold only matching goods.
        Intent goods = click(catalog, subs.getChildAt(0));
        assertEquals(SearchGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("滚筒洗衣机", goods.getStringExtra("search"));
        Activity list = AppDriver.open(goods);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("滚筒洗衣机 10公斤 洗烘一体"), 10000));
        assertFalse(AppDriver.visibleTexts(list).contains("波轮洗衣机 8公斤 全自动"));

        // Another top category, picked in the left list, shows its own subcategories.
        tops.getAdapter().getView(2, null, tops).performClick();
        // Picking index 2 of the left list replaces the grid: 挂机空调 appears and 滚筒洗衣机 goes.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(catalog).contains("挂机空调"), 2000));
        assertFalse(AppDriver.visibleTexts(catalog).contains("滚筒洗衣机"));
        // The enter link searches by the current top category's name, here 空调.
        Intent all = click(catalog, catalog.findViewById(R.id.tv_enter));
        assertEquals("空调", all.getStringExtra("search"));
    }

    @Test
    public void allEntrySelectsFirstCategoryAndCacheServesWhenServerIsDown() {
        // The home menu's last entry, "全部", has id -1, which no category has: the first is shown.
        CatalogActivity catalog = openFromHomeMenu(5);
        assertEquals("冰箱", ((TextView) catalog.findViewById(R.id.tv_item_name)).getText().toString());

        // With the server stopped, opening the catalog again for catId 3 must still show 空调 and
        // its subcategories from the data kept earlier.
        StubServer.stop();
        Intent again = new Intent(catalog, CatalogActivity.class).putExtra("catId", "3");
        Activity cached = AppDriver.open(again);
        assertEquals("空调", ((TextView) cached.findViewById(R.id.tv_item_name)).getText().toString());
        assertTrue(AppDriver.visibleTexts(cached).contains("柜机空调"));
    }
}
