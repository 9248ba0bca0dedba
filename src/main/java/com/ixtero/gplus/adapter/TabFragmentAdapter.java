/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with optional tab
 * titles from a parallel list.
 */
package com.ixtero.gplus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles){
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Leaves titles null, so getPageTitle falls back to the default title.
     */
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is set, it needs an entry at every fragment position, or get throws.
        if(titles != null)
            return titles.get(position);
        else
            return super.getPageTitle(position);
    }
}
