/*
 * Two-tab page with no presenter of its own. The first tab is a `MyOrderFragment` configured
 * through its "ORDER_TYPE" argument, and the second is an `EvaluatedListFragment`. `fragments` and
 * `titles` are filled in parallel, so index i of each belongs to the same tab. They are then
 * handed to a `TabFragmentAdapter` on the `ViewPager`, which the `TabLayout` mirrors.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.order.myorder.fragment.MyOrderFragment;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价: "待评价"页签列出待评价的订单(MyOrderFragment, 订单类型4), 从订单进入评价;
 * "已评价"页签列出已发表的评价(EvaluatedListFragment), 点击查看详情
 */
public class MyEvaluateActivity extends ToolBarActivity {

    /**
     * MyOrderActivity 中"待评价"页签的订单类型
     */
    private static final int ORDER_TYPE_WAIT_EVALUATE = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("我的评价");
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        MyOrderFragment orderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        // The arguments are set before the fragment is handed to the adapter, so they are in place
        // when it is created.
        bundle.putInt("ORDER_TYPE", ORDER_TYPE_WAIT_EVALUATE);
        orderFragment.setArguments(bundle);
        fragments.add(orderFragment);
        titles.add(ResourceUtil.getString(R.string.wait_evaluate));

        fragments.add(new EvaluatedListFragment());
        titles.add(ResourceUtil.getString(R.string.evaluated));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPage);
        // The adapter is set before `setupWithViewPager`, so the tabs are built from its pages.
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }
}
