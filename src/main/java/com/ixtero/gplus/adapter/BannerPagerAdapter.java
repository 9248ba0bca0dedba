/*
 * Builds a looping banner for a ViewPager. The data list gets a copy of its last item put in front
 * and a copy of its first item put at the end, and the subclass's createPageView makes one view
 * per entry. The pager starts on index 1, the first real item. When a scroll settles on either
 * copy, onPageScrollStateChanged jumps without animation to the matching real page, so swiping
 * past either end appears to wrap. onPageSelected records the position that this jump reads, and
 * setData repeats the constructor's padding on a new list.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerPagerAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Item count before padding; for 3 items pageViews holds 5 views while this stays 3.
     */
    private int realCount;
    private int currentPosition = 0;

    protected ViewPager viewPager;
    protected List<View> pageViews;
    protected Context context;

    public BannerPagerAdapter(Context context, List<T> data, ViewPager viewPager) {
        this.context = context;
        this.pageViews = new ArrayList<>();
        this.realCount = data.size();
        // Copy the last item to the front and the first item to the end so the pager can wrap around
        if (data.size() > 1) {
            // Both adds change the caller's list. For [A,B,C], inserting C at 0 gives [C,A,B,C];
            // index 1 is then A, so the list ends as [C,A,B,C,A].
            data.add(0, data.get(data.size() - 1));
            data.add(data.get(1));
        }
        for (T item : data) {
            pageViews.add(createPageView(item));
        }
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        // Once padding exists, index 1 is the first real item.
        viewPager.setCurrentItem(1, false);
    }

    protected abstract View createPageView(T item);

    public void setData (List<T> data) {
        pageViews.clear();
        realCount = data.size();
        if (data.size() > 1) {
            // The list passed in is padded in place, the same way as in the constructor.
            data.add(0, data.get(data.size() - 1));
            data.add(data.get(1));
        }
        for (T item : data) {
            pageViews.add(createPageView(item));
        }
        // Views dropped by the clear above are no longer in pageViews, so getItemPosition reports
        // them as POSITION_NONE and the pager rebuilds those pages.
        notifyDataSetChanged();
        viewPager.setCurrentItem(1, false);
    }

    public int getRealCount () {
        return realCount;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are keyed by their view, so a view's index in pageViews is its position.
        int index = pageViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            case ViewPager.SCROLL_STATE_IDLE:

                // With [C,A,B,C,A] (size 5), settling on 0 (the copy of C) jumps to 3, the real C.
                // Settling on 4 (the copy of A) jumps to 1, the real A. Doing this only at idle
                // keeps the swap from cutting into a drag.
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(pageViews.size() - 2, false);
                } else if (currentPosition == pageViews.size() - 1) {
                    viewPager.setCurrentItem(1, false);
                }

                break;

        }
    }

}
