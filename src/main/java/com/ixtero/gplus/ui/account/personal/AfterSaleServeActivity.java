/*
 * Shows three after-sale tabs over a custom view pager, one AfterSaleServeFragment per tab.
 * initData builds the fragment and title lists in the same order and hands both to TabHelper to
 * set up the tabs. The screen has no presenter.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.view.TabHelper;
import com.ixtero.gplus.ui.mall.aftersale.fragment.AfterSaleServeFragment;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.CustomViewPage;

import java.util.ArrayList;

public class AfterSaleServeActivity extends ToolBarActivity {

    @BindView(R.id.tablayout_act)
    TabLayout tablayoutAct;
    @BindView(R.id.vp_act)
    CustomViewPage vpAct;

    /**
     * A tab's index in this array is also the aftersaleTypeKey its fragment receives, so
     * reordering the array changes which type each tab shows.
     */
    private int[] titleResIds = new int[]{R.string.after_sale_apply, R.string.handling, R.string.apply_record};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vp_customtab;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.refund_after_sale);

        ArrayList<Fragment> list = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < titleResIds.length; i++) {
            titles.add(ResourceUtil.getString(titleResIds[i]));
            AfterSaleServeFragment fragment = new AfterSaleServeFragment();
            Bundle bundle = new Bundle();
            // For example, the third title, apply_record, is paired with a fragment whose
            // aftersaleTypeKey is 2.
            bundle.putInt(AppConstants.aftersaleTypeKey, i);
            fragment.setArguments(bundle);
            list.add(fragment);

        }
        TabHelper view = new TabHelper();
        this.view = view;
        view.setupPlainTabs(getSupportFragmentManager(), tablayoutAct, vpAct, list, titles);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tablayoutAct and vpAct through AfterSaleServeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
