/*
 * Location picker with two tabs, domestic and international, each a fragment inside a ViewPager.
 * initData first parses the "city.json" asset into the static cityList and runs computePosition on
 * it. Only after that does it build the fragments and tabs. Every tab gets a custom view whose
 * title is 16dip while selected and 14dip otherwise, and a listener keeps those sizes in step with
 * selection. The back icon finishes the screen.
 */
package com.ixtero.gplus.ui.mall.position;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.bean.CityList;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.position.fragment.DomesticFragment;
import com.ixtero.gplus.ui.mall.position.fragment.InternationalFragment;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.common.util.KeyboardUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChangePositionActivity extends MvpBaseActivity {
    /**
     * Static, so it outlives this instance. Each initData call replaces it.
     */
    public static CityList cityList;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_change_position)
    ViewPager mVpPosition;
    @BindView(R.id.iv_back)
    ImageView back;
    private List<Fragment> fragments;

    @Override
    protected void initData(Bundle savedInstanceState) {
        KeyboardUtil.hideKeyboard(this);
        // The list is loaded and computePosition is run before the fragments are created.
        cityList = loadCityList(this, "city.json");
        cityList.computePosition();

        fragments = new ArrayList<>();
        fragments.add(new DomesticFragment());
        fragments.add(new InternationalFragment());
        mVpPosition.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(mVpPosition);
        mVpPosition.setCurrentItem(0);

        // This runs after setupWithViewPager has created the tabs. Each tab gets a widget_tab_view
        // layout, so its title is set on tv_tab_name rather than on the tab itself.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                View view = getLayoutInflater().inflate(R.layout.widget_tab_view, tabLayout, false);
                tab.setCustomView(view);
                TextView tabTextView = (TextView) view.findViewById(R.id.tv_tab_name);
                tabTextView.setText(getTabTitle(i));
                // Only tab 0 starts large, matching setCurrentItem(0) above.
                updateTabTextSize(tab, i == 0);
            }
        }
        // Selecting a tab enlarges it and the previously selected tab shrinks. Reselecting the
        // same tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextSize(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextSize(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePositionActivity.this.finish();
            }
        });
    }

    /**
     * Requires that the tab's custom view was already set by initData, since the text view is
     * looked up inside it.
     */
    private void updateTabTextSize(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        TextView tabTextView = (TextView) view.findViewById(R.id.tv_tab_name);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 16 : 14);
    }

    // Reads the given asset file and parses it as a city list; null on read failure
    public CityList loadCityList(Context context, final String fileName) {
        CityList lists = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            String result = "";
            // Line breaks are dropped. JSON needs no whitespace between tokens, so the joined text
            // parses the same.
            while ((line = bufReader.readLine()) != null)
                result += line;
            lists = JsonUtil.fromJson(result, CityList.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Maps a tab position to its title string resource: 0 gives domestic, 1 gives international,
     * and any other position gives 0.
     */
    private int getTabTitle(int position) {
        if (position == 0) {
            return R.string.change_position_tv_domestic;
        } else if (position == 1) {
            return R.string.change_position_tv_international;
        } else {
            return 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_position;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }


}
