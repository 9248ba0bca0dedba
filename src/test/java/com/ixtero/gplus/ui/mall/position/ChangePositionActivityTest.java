/*
 * Walks the city picker from the home screen and back. The home location label opens
 * ChangePositionActivity with its current city. The picker's RecyclerView holds four header rows
 * and then the pinyin-sorted cities. Choosing a city toasts, finishes the picker, and the home
 * label shows the city once the home screen resumes. Rows are bound straight through the adapter,
 * so the checks do not depend on layout or scrolling.
 */
package com.ixtero.gplus.ui.mall.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.position.fragment.InternationalFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePositionActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** Binds the domestic list's row at the position through its adapter and answers the row. */
    private static View row(RecyclerView list, int position) {
        // Creates and binds a holder by hand for any position, even one that is off screen. A new
        // view is built on each call, so clicks act on that copy.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenCityIsShownOnTheHomeScreen() {
        // setup() runs create, start and resume, and the controller is kept so the home screen's
        // lifecycle can be driven again later.
        ActivityController<MallActivity> home = Robolectric.buildActivity(MallActivity.class).setup();
        AppDriver.idle();
        MallActivity mall = home.get();
        TextView location = mall.findViewById(R.id.tv_location);
        location.performClick();
        Intent intent = AppDriver.nextStarted(mall, 3000);
        // Before a location is known, the home screen passes its placeholder text 定位中 as the city
        // extra.
        assertEquals("定位中", intent.getStringExtra("city"));
        ChangePositionActivity change = (ChangePositionActivity) AppDriver.open(intent);

        TabLayout tabs = change.findViewById(R.id.tabLayout);
        assertEquals("国内", text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab_name));
        assertEquals("国际", text(tabs.getTabAt(1).getCustomView(), R.id.tv_tab_name));
        RecyclerView list = change.findViewById(R.id.recycler);
        // Row 0 is the current-city header, which shows the city extra it received.
        assertEquals("定位中", text(row(list, 0), R.id.tv_current_city));

        // The international tab shows its own page.
        tabs.getTabAt(1).select();
        AppDriver.idle();
        ViewPager pager = change.findViewById(R.id.vp_change_position);
        assertEquals(1, pager.getCurrentItem());
        boolean shown = false;
        for (Fragment f : change.getSupportFragmentManager().getFragments()) {
            // The international page counts as shown only if its fragment is added and marked
            // visible to the user; the flag is OR-ed over every fragment.
            shown |= f instanceof InternationalFragment && f.isAdded() && f.getUserVisibleHint();
        }
        assertTrue(shown);
        // Switches back to the domestic tab so the later rows come from the domestic list.
        tabs.getTabAt(0).select();
        AppDriver.idle();

        // A city row of the domestic list is chosen.
        View city = null;
        // Starts at 4 to skip the header rows and scans the whole list; if 杭州 is absent, city
        // stays null and the click throws.
        for (int i = 4; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            if (text(r, R.id.city).equals("杭州")) {
                city = r;
            }
        }
        city.findViewById(R.id.city).performClick();
        assertEquals("已选择杭州", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // Pauses, stops and restarts the home screen so that the label is refreshed on resume with
        // the chosen city.
        home.pause().stop().restart().start().resume();
        AppDriver.idle();
        assertEquals("杭州", location.getText().toString());
    }

    @Test
    public void cityListIsGroupedByPinyinInitialAfterHotCities() {
        ChangePositionActivity change = AppDriver.launch(ChangePositionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePositionActivity.class)
                        .putExtra("city", "中山"));
        RecyclerView list = change.findViewById(R.id.recycler);
        // Four header rows (current city and counties, located, recent, hot) before the cities.
        assertEquals(4 + ChangePositionActivity.cityList.getList().size(), list.getAdapter().getItemCount());
        View hot = row(list, 3);
        List<String> hotNames = new ArrayList<>();
        collect(hot, hotNames);
        assertEquals(List.of("北京", "上海", "广州", "深圳", "杭州", "成都", "武汉", "南京", "中山"), hotNames);

        // Cities in pinyin order; the initial shows above the first city of each letter only.
        List<String> rows = new ArrayList<>();
        for (int i = 4; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            View letter = r.findViewById(R.id.letter);
            // A row whose letter is visible is written as "letter:city", for example c:长春.
            // Otherwise only the city name is added, which shows that the initial appears only
            // once per letter.
            rows.add((letter.getVisibility() == View.VISIBLE ? text(r, R.id.letter) + ":" : "") + text(r, R.id.city));
        }
        assertEquals(List.of("b:北京", "c:长春", "长沙", "成都", "重庆", "d:大连", "东莞"), rows.subList(0, 7));
        // The third row from the end is the last letter group's first city, so it carries the z
        // initial.
        assertEquals("z:郑州", rows.get(rows.size() - 3));
        assertEquals(List.of("中山", "珠海"), rows.subList(rows.size() - 2, rows.size()));

        // Without county data the county row says so.
        View county = row(list, 0);
        // Tapping county selection with no county data must show the no-county view.
        county.findViewById(R.id.tv_select_county).performClick();
        assertEquals(View.VISIBLE, county.findViewById(R.id.tv_no_county).getVisibility());
        assertEquals("中山", text(county, R.id.tv_current_city));

        // A hot city is chosen like a listed one.
        hot.findViewWithTag("上海").performClick();
        assertEquals("已选择上海", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects visible TextView texts depth first in child order, checking only each view's own
     * visibility and not its parents'.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
