/*
 * Supplies a fixed list of fragments to a ViewPager, with tab titles matched by position.
 */
package com.ixtero.gplus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {


    private List<Fragment> fragments;

    private String[] titles;

    //模块tab管理
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array, or one shorter than the fragment list, gives an empty title for the
        // pages it does not cover.
        return !(titles == null || titles.length <= position) ? titles[position] : "";
    }


}
