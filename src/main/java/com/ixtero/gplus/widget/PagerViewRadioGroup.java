/*
 * A radio group that drives a ViewPager. setup shares one fragment list between a new adapter and
 * this group and installs the adapter, so it must run before addTab. Each addTab appends a
 * fragment and a matching button, so button index equals page index. Clicking a button moves the
 * pager, and selecting a page checks its button.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtero.gplus.adapter.TabPagerAdapter;
import com.ixtero.gplus.base.RadioFragment;

import java.util.ArrayList;
import java.util.List;

public class PagerViewRadioGroup extends RadioGroup {

    private Context context;
    private ViewPager pager;
    private FragmentManager fragmentManager;
    private TabPagerAdapter adapter;
    private List<Fragment> fragments;

    public PagerViewRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setup(FragmentManager fragmentManager, final ViewPager pager) {
        fragments = new ArrayList<>();
        adapter = new TabPagerAdapter(fragmentManager, fragments, null);
        this.fragmentManager = fragmentManager;
        this.pager = pager;
        pager.setAdapter(adapter);
    }

    public RadioButton getRadioButton(int ind){
        return (RadioButton) getChildAt(ind);
    }

    /**
     * Each call registers one more page-change listener; with three tabs, three listeners each
     * check the same button.
     */
    public RadioButton addTab(RadioFragment tabFragment) {
        fragments.add(tabFragment);
        RadioButton view = new RadioButton(context);
        addView(view);
        view.setTag(tabFragment);
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // indexOfChild works because buttons are added in the same order as fragments.
                pager.setCurrentItem(indexOfChild(v));
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // called when a page becomes the selected one
            @Override public void onPageSelected(int position) {
                getRadioButton(position).setChecked(true);
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        // The first tab is checked directly, so the group shows a choice before any page change.
        if(getChildCount() == 1){
            view.setChecked(true);
        }

        // Tells the adapter about the new list entry so the pager's page count grows.
        adapter.notifyDataSetChanged();
        tabFragment.onRadioButtonChecked(view);

        return view;
    }

}
