/*
 * Shows the user's orders as five tabbed MyOrderFragment pages, one per order status, in a
 * ViewPager linked to a TabLayout. initData builds the pages and their titles from tabTitleIds in
 * the same order. It then opens the tab given by the ORDER_TYPE intent extra.
 */
package com.ixtero.gplus.ui.mall.order.myorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.order.myorder.fragment.MyOrderFragment;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends ToolBarActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Tab order matters: each title's index is passed to its fragment as ORDER_TYPE, so index 0 is
     * all orders and index 4 is awaiting evaluation.
     */
    private int[] tabTitleIds = {
            R.string.all,
            R.string.unpaid,
            R.string.wait_for_express,
            R.string.uncollected,
            R.string.wait_evaluate
    };
    /**
     * Index of the tab to open first; it stays 0 (all orders) when the launching intent carries no
     * extras.
     */
    private int currentOrderType = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.my_order);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent; for example, ORDER_TYPE 2 later
            // selects the third tab, wait_for_express.
            currentOrderType = extras.getInt("ORDER_TYPE");
        }
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        for (int i = 0; i < tabTitleIds.length; i++) {
            MyOrderFragment myOrderFragment = new MyOrderFragment();

            Bundle bundle = new Bundle();
            // Each fragment gets its tab index under the same ORDER_TYPE key the activity reads
            // from its own intent.
            bundle.putInt("ORDER_TYPE", i);

            myOrderFragment.setArguments(bundle);
            fragments.add(myOrderFragment);

            titles.add(ResourceUtil.getString(tabTitleIds[i]));
        }

        // The adapter gets fragments and titles as parallel lists, so each title must match the
        // fragment at the same index.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPage.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPage);
        //设置tablayout的背景颜色
        tablayout.setBackgroundColor(ResourceUtil.getColor(R.color.white));

        // This runs after the adapter is attached, so the index refers to one of the five pages;
        // ViewPager clamps a value outside 0 to 4 to the nearest page.
        viewPage.setCurrentItem(currentOrderType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /**
     * 获取fragment的title列表
     * @return titles
     */
    public List<String> getTitles() {
        // Returns null until initData has run, and returns the list field itself rather than a
        // copy.
        return titles;
    }
}
