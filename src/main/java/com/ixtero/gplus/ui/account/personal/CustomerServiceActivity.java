/*
 * Tabbed screen with three pages, each a new ActivityCenterFragment titled position0, position1
 * and position2, which TabHelper wires to the tab layout and pager. Its presenter is a
 * PersonalPresenter made through createPresenter2.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.activity.fragment.ActivityCenterFragment;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.ui.account.personal.update.PersonalPresenter;
import com.ixtero.gplus.ui.account.personal.view.TabHelper;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.gplus.widget.CustomViewPage;

import java.util.ArrayList;

/**
 * 客服中心
 */
public class CustomerServiceActivity extends MvpBaseActivity {

    @BindView(R.id.tablayout_act)
    AdaptTabLayout tablayoutAct;
    @BindView(R.id.vp_act)
    CustomViewPage vpAct;

    @Override
    protected com.ixtero.gplus.mvp.BasePresenter createPresenter() {
        return createPresenter2();
    }

    /**
     * Protected so a subclass can supply another PersonalPresenter, which createPresenter then
     * returns.
     */
    protected PersonalPresenter createPresenter2() {
        return new PersonalPresenter();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // Fragments and titles are added in step, so index i of each list describes the same tab.
        for (int i = 0; i < 3; i++) {
            fragments.add(new ActivityCenterFragment());
            titles.add("position" + i);
        }
        // The helper is kept in the inherited view field and cast back to reach setupTabs.
        view = new TabHelper();
        ((TabHelper) view).setupTabs(getSupportFragmentManager(), tablayoutAct, vpAct, fragments, titles);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vp_customtab;
    }
}
