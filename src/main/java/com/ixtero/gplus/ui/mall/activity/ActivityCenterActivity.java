/*
 * Activity-centre screen: initData sets the toolbar title and builds a three-tab pager, each tab
 * holding its own ActivityCenterFragment with a matching title. The tab layout, pager, fragment
 * list and title list go to a TabHelper kept in the inherited view field, and the pager then opens
 * on the first tab. No presenter is created.
 */
package com.ixtero.gplus.ui.mall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.view.TabHelper;
import com.ixtero.gplus.ui.mall.activity.contract.ActivityCenterView;
import com.ixtero.gplus.ui.mall.activity.fragment.ActivityCenterFragment;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.gplus.widget.CustomViewPage;

import java.util.ArrayList;

public class ActivityCenterActivity extends ToolBarActivity implements ActivityCenterView{


    @BindView(R.id.tablayout_act)
    AdaptTabLayout tablayoutAct;
    @BindView(R.id.vp_act)
    CustomViewPage vpAct;


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("活动中心");

        setupTabs();
    }

    private void setupTabs() {
        // Both lists are filled in the same order, so index 0 pairs the first title with
        // fragment1, index 1 with fragment2, and so on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        titles.add("特卖");
        titles.add("双十一");
        titles.add("秒杀");

        ActivityCenterFragment fragment1 = new ActivityCenterFragment();
        ActivityCenterFragment fragment2 = new ActivityCenterFragment();
        ActivityCenterFragment fragment3 = new ActivityCenterFragment();

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // Stored in the inherited view field, so each use below needs a cast back to TabHelper.
        view = new TabHelper();
        ((TabHelper) view).setupTabs(getSupportFragmentManager(), tablayoutAct, vpAct, fragments, titles);
        ((TabHelper) view).setTabListeners(tablayoutAct, -1);
        vpAct.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vp_customtab;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
