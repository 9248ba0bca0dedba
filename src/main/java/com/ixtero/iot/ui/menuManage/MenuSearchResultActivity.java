/*
 * Shows search results for one keyword in three tabs, each backed by a MenuListFragment, and a
 * recommendation list when the first tab reports no hits. initData reads the keyword and device
 * id, builds the views and tabs with them, shows the keyword and then pushes it to every tab
 * fragment. onNewIntent repeats the read, show and push steps on the existing instance and keeps
 * the tabs built earlier. Tapping the keyword text returns to MenuHotSearchActivity, and the count
 * listener on the first tab's fragment switches between the result view and the empty view.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.fragment.MenuListFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuSearchResultActivity extends MvpBaseActivity implements View.OnClickListener {

    final String tag = MenuSearchResultActivity.class.getSimpleName();

    private View backView;
    private ImageView clearView;
    private TextView keyWordText;
    private ImageView searchIconView;

    private String keyWord;

    private View hasDataView;
    private View emptyView;
    private MenuListFragment recommendFragment;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the three tab fragments in tab order; notifyFragments casts every entry to
     * MenuListFragment.
     */
    private List<Fragment> fragments;
    private String deviceId;

    public static void start(Context context, String deviceId, String keyWord) {
        Intent starter = new Intent(context, MenuSearchResultActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        starter.putExtra("key_info", keyWord);
        starter.putExtra("key_device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_search_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // readIntent must run first because setupTabs builds the fragments from deviceId and
        // keyWord, and initViews must run before notifyFragments because it creates the fragments
        // list.
        readIntent(getIntent());
        initViews();
        showKeyWord();
        notifyFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(tag, "mhc---onNewIntent()---" + intent);
        readIntent(intent);
        // The tabs are not rebuilt here; the new keyword reaches the existing fragments through
        // setKeyword.
        showKeyWord();
        notifyFragments();
    }

    private void showKeyWord() {
        keyWordText.setText(keyWord);
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            keyWord = intent.getStringExtra("key_info");
            deviceId = intent.getStringExtra("key_device_id");
            Logger.log(tag, "mhc---processIntent()---mKeyWord = " + keyWord);
        }
    }

    private void notifyFragments() {
        // The keyword is read back from the text view and trimmed, e.g. " soup " becomes "soup",
        // so the fragments get exactly what showKeyWord displayed.
        for (int i = 0; i < fragments.size(); i++) {
            ((MenuListFragment) fragments.get(i)).setKeyword(keyWordText.getText().toString().trim());
        }
    }

    public void initViews() {
        backView = findViewById(R.id.activity_iot_menu_search_result_back);
        backView.setOnClickListener(this);

        clearView = (ImageView) findViewById(R.id.activity_iot_menu_search_result_clear);
        searchIconView = (ImageView) findViewById(R.id.activity_iot_menu_search_result_search_icon);
        clearView.setOnClickListener(this);

        keyWordText = (TextView) findViewById(R.id.activity_iot_menu_search_result_key_word);
        keyWordText.setOnClickListener(this);

        hasDataView = findViewById(R.id.activity_iot_menu_search_result_has_data_root);
        emptyView = findViewById(R.id.activity_iot_menu_search_result_no_data_root);
        // The empty view stays hidden until the count listener reports zero hits.
        emptyView.setVisibility(View.GONE);
        setupTabs();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.activity_iot_menu_search_result_back) {
            finish();
        } else if (vid == R.id.activity_iot_menu_search_result_clear) {
            keyWordText.setText("");
        } else if (vid == R.id.activity_iot_menu_search_result_key_word) {
            openHotSearch();
        }
    }

    private void openHotSearch() {
        MenuHotSearchActivity.start(this, deviceId);
    }

    private void setupTabs() {
        tabLayout = (TabLayout) this.findViewById(R.id.activity_iot_menu_search_result_tab);
        viewPager = (ViewPager) this.findViewById(R.id.activity_iot_menu_search_result_vp);
        fragments = new ArrayList<>();

        // Only the first tab has the count listener, so the switch between results and empty view
        // follows that tab alone.
        MenuListFragment allFragment = MenuListFragment.newKeywordSearch(deviceId, keyWord);
        allFragment.setCountListener(countListener);
        fragments.add(allFragment);
        fragments.add(MenuListFragment.newKeywordSearchType2(deviceId, keyWord));
        fragments.add(MenuListFragment.newKeywordSearchType3(deviceId, keyWord));

        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));

        tabLayout.setupWithViewPager(viewPager);


        // The optional "index" extra picks the first tab to show and defaults to 0; start never
        // sets it.
        int index = getIntent().getIntExtra("index", 0);

        viewPager.setCurrentItem(index);
        // Each tab gets a custom view whose title comes from getTabTitle and whose initial size
        // depends on whether it is the starting tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = getLayoutInflater().inflate(R.layout.widget_iot_menu_search_result_tab_view, tabLayout, false);
                tab.setCustomView(view);

                TextView textView = (TextView) view.findViewById(R.id.widget_iot_menu_search_result_tab_view_name);
                textView.setText(getTabTitle(i));

                updateTabStyle(tab, i == index);
            }
        }

        // The listener is added after the initial styling, so from here on only selection changes
        // resize the titles.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {

        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.widget_iot_menu_search_result_tab_view_name);
        // The selected title is drawn at 15dp and the others at 13dp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 15 : 13);

    }

    /**
     * Maps tab positions 0 to 2 to their titles; only three tabs are created, so only those
     * positions are asked for.
     */
    private int getTabTitle(int index) {
        if (index == 0) {
            return R.string.comprehensive_best;
        } else if (index == 1) {
            return R.string.store_most;
        } else if (index == 2) {
            return R.string.done_most;
        }
        return 0;
    }

    // shows the result list when there are hits, otherwise the recommendations
    private MenuListFragment.MenuCountListener countListener = new MenuListFragment.MenuCountListener() {
        @Override
        public void onCountChanged(int number) {
            // Example: a count of 3 shows the results; a count of 0 hides them, shows the empty
            // view and loads the recommendations.
            if (number > 0) {
                hasDataView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                hasDataView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

                showRecommend();
            }
        }
    };

    private void showRecommend() {
        // The recommendation fragment is created once, with the device id at that time; later zero
        // counts only show it again.
        if (null == recommendFragment) {
            recommendFragment = MenuListFragment.newHotInstance(deviceId);
        }

        switchFragment(recommendFragment);
    }

    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // add the fragment the first time, otherwise show the existing one
        if (!targetFragment.isAdded()) {
            // Recommendations go into their own container inside the empty view area, apart from
            // the tab pager.
            transaction.add(R.id.activity_iot_menu_search_result_recommend_container, targetFragment);
        } else {
            transaction.show(targetFragment);
        }
        transaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
