/*
 * Shows an after-sale screen with two panels, each a TabLayout over a ViewPager of fragments: an
 * apply panel with two tabs and a record panel with five. The two text views at the top switch
 * which panel's container is visible and which text view is selected. Every tab gets a custom view
 * whose title is 16dip when the tab is selected and 14dip otherwise, and the tab listeners keep
 * these sizes in step.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.aftersale.fragment.ApplyFragment;
import com.ixtero.gplus.ui.mall.aftersale.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends ToolBarActivity {
    @BindView(R.id.tab_apply)
    TabLayout tabApply;
    @BindView(R.id.tabLayout)
    TabLayout tabRecord;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.vp_record)
    ViewPager vpRecord;
    @BindView(R.id.vp_apply)
    ViewPager vpApply;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    /**
     * Returns null, so this activity has no presenter of its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.after_sale_apply);
        tvApply.setSelected(true);
        List<Fragment> list_record = new ArrayList<>();
        List<Fragment> list_apply = new ArrayList<>();

        // The int passed to each fragment equals its tab position, and getTabTitleRes labels each
        // tab by that same position, so the order in both places must agree.
        list_record.add(RecordFragment.newInstance(0));
        list_record.add(RecordFragment.newInstance(1));
        list_record.add(RecordFragment.newInstance(2));
        list_record.add(RecordFragment.newInstance(3));
        list_record.add(RecordFragment.newInstance(4));

        list_apply.add(ApplyFragment.newInstance(0));
        list_apply.add(ApplyFragment.newInstance(1));

        TabFragmentAdapter adapter_record = new TabFragmentAdapter(getSupportFragmentManager(), list_record);
        TabFragmentAdapter adapter_apply = new TabFragmentAdapter(getSupportFragmentManager(), list_apply);

        vpRecord.setAdapter(adapter_record);
        vpApply.setAdapter(adapter_apply);

        tabRecord.setupWithViewPager(vpRecord);
        tabApply.setupWithViewPager(vpApply);

        vpRecord.setCurrentItem(0);
        vpApply.setCurrentItem(0);

        // Custom tab views are applied after setupWithViewPager, because that call rebuilds the
        // tabs from the adapter and would drop views set earlier. The selected style goes to tab 0
        // to match setCurrentItem(0).
        setupTabs(tabApply, true);
        setupTabs(tabRecord, false);

        // The listeners are added after setupTabs, so setupTabs sets the first style itself.
        // Reselection needs no change, because the tab already has the selected size.
        tabRecord.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        tabApply.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        // Clicking one header selects it, deselects the other and shows only its own panel. The
        // two handlers mirror each other.
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvApply.setSelected(true);
                tvRecord.setSelected(false);
                llApply.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.GONE);
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvApply.setSelected(false);
                tvRecord.setSelected(true);
                llApply.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inflates the tab layout for each existing tab without attaching it to the parent, then sets
     * its title. Any tab returned as null is skipped.
     */
    private void setupTabs(TabLayout tabLayout, boolean isApply) {
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                View view = getLayoutInflater().inflate(R.layout.widget_tab_view, tabLayout, false);
                tab.setCustomView(view);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setText(getTabTitleRes(index, isApply));
                updateTabStyle(tab, index == 0);
            }
        }
    }

    /**
     * Needs the custom view set by setupTabs. On a tab without one, getCustomView returns null and
     * the lookup below throws.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, isSelected ? 16 : 14);
    }

    /**
     * In the apply panel, position 1 is shipped and any other position is unshipped. In the record
     * panel, positions 1 to 4 map to under review, accepted, finished and refused, and any other
     * position, including 0, maps to all.
     */
    private int getTabTitleRes(int index, boolean isApply) {
        if (isApply) {
            if (index == 1) {
                return R.string.already_shipped;
            } else {
                return R.string.unshipped_delivery;
            }
        } else {
            if (index == 1) {
                return R.string.under_review;
            } else if (index == 2) {
                return R.string.accepted;
            } else if (index == 3) {
                return R.string.finished;
            } else if (index == 4) {
                return R.string.refused;
            } else {
                return R.string.all;
            }
        }
    }
}
