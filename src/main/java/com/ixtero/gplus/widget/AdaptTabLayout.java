/*
 * A TabLayout whose tabs are all AdaptTabLayout.Tab, so callers can get each tab's view and
 * receive typed tabs in selection callbacks.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * TabLayout，Tab 可取到自己的 TabView（getTabView），便于按 Tab 调整样式
 */
public class AdaptTabLayout extends TabLayout {

    public AdaptTabLayout(Context context) {
        super(context);
    }

    public AdaptTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every tab is created here as the subclass, and that is what lets the casts in getTabAt and
     * in the listener wrapper succeed. A new tab is made each time instead of one being taken from
     * a pool.
     */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /**
     * An overload, not an override: it wraps listener in a base listener that casts each tab. The
     * wrapper, not listener, is the object that gets registered.
     */
    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        super.addOnTabSelectedListener(new BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        });
    }

    public static class Tab extends TabLayout.Tab {
        /**
         * 这个 Tab 在 Tab 条里的 View
         */
        public View getTabView() {
            return view;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
