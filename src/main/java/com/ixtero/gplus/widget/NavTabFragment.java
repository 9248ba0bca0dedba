/*
 * Runs a navigation bar of four tabs and puts the chosen tab's fragment into a container it is
 * given. setup must follow initView, which binds the tabs: it stores the FragmentManager,
 * container id and listener, clears leftover fragments, then selects the home tab. switchTab
 * detaches the old tab's fragment and attaches the new one, creating it on first use, then reports
 * the tab and its index to the listener. selectTab and indexOfTab share one index order: home 0,
 * discover 1, smart 2, me 3.
 */
package com.ixtero.gplus.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseFragment;
import com.ixtero.gplus.mvp.TabSelectListener;
import com.ixtero.gplus.ui.mall.main.fragment.DiscoverFragment;
import com.ixtero.gplus.ui.mall.main.fragment.HomeFragment;
import com.ixtero.gplus.ui.mall.main.fragment.MeFragment;
import com.ixtero.iot.ui.device.DeviceListFragment;

import java.util.List;

/**
 * 导航控制，自维护FragmentManager
 */
public class NavTabFragment extends BaseFragment implements View.OnClickListener {
    private int containerId;
    private FragmentManager fragmentManager;

    /**
     * currentTab is null until the first switch; the four tab fields are set in initView.
     */
    public NavTabView currentTab;
    public NavTabView homeTab;
    public NavTabView smartTab;
    public NavTabView discoverTab;
    public NavTabView meTab;
    private TabSelectListener tabListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav_layout;
    }

    @Override
    protected void initView(View root) {
        homeTab = (NavTabView) root.findViewById(R.id.nv_home);
        smartTab = (NavTabView) root.findViewById(R.id.nv_smart);
        discoverTab = (NavTabView) root.findViewById(R.id.nv_discover);
        meTab = (NavTabView) root.findViewById(R.id.nv_me);


        // Each tab gets an icon selector, a title and the fragment class that swapFragments later
        // instantiates by name.
        homeTab.bind(R.drawable.selector_tab_nv_home, R.string.mall, HomeFragment.class);
        discoverTab.bind(R.drawable.selector_tab_nv_discover, R.string.discover, DiscoverFragment.class);
        smartTab.bind(R.drawable.selector_tab_nv_smart, R.string.smart, DeviceListFragment.class);
        meTab.bind(R.drawable.selector_tab_nv_me, R.string.me, MeFragment.class);

    }

    /**
     * 设置
     */
    public void setup(FragmentManager fragmentManager, int containerId, TabSelectListener listener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.tabListener = listener;

        // Removes fragments the manager already holds, other than this one, before the first
        // switch, so only fragments added through the tabs remain.
        tryLazyLoad();

        switchTab(homeTab);
    }


    @Override
    @OnClick({R.id.nv_home, R.id.nv_smart, R.id.nv_discover, R.id.nv_me})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nv_home:
                switchTab(homeTab);
                break;

            case R.id.nv_smart:
                switchTab(smartTab);
                break;

            case R.id.nv_discover:
                switchTab(discoverTab);
                break;

            case R.id.nv_me:
                switchTab(meTab);
                break;
        }
    }

    private void tryLazyLoad() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();

        // Nothing is removed when the manager holds no fragments.
        if (ft == null || fragments == null || fragments.size() == 0) {
            return;
        }
        boolean changed = false;
        for (Fragment f : fragments) {
            if (f != this) {
                ft.remove(f);
                changed = true;
            }
        }

        if (changed) {
            // commitNow finishes the removals before switchTab adds the home fragment in a later
            // transaction.
            ft.commitNow();
        }
    }

    /**
     * 选中tab
     */
    public void selectTab(int index) {
        NavTabView tab = null;
        // Any index other than 0, 1 or 2, including a negative one, selects the me tab.
        if (index == 0) {
            tab = homeTab;
        } else if (index == 1) {
            tab = discoverTab;
        } else if (index == 2) {
            tab = smartTab;
        }else {
            tab = meTab;
        }

        switchTab(tab);
    }

    /**
     * 切换tab
     */
    public void switchTab(NavTabView newTab) {
        NavTabView oldTab = null;
        if (currentTab != null) {
            oldTab = currentTab;
            // Choosing the current tab again changes no fragments, but the listener is still told.
            if (oldTab == newTab) {
                notifyTabChanged(oldTab);
                return;
            }
            oldTab.setSelected(false);
        }

        newTab.setSelected(true);
        // Fragments are swapped before currentTab changes, so swapFragments still gets the old tab
        // to detach.
        swapFragments(oldTab, newTab);
        currentTab = newTab;
        notifyTabChanged(currentTab);
    }

    /**
     * 懒加载
     */
    private void swapFragments(NavTabView oldTab, NavTabView newTab) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldTab != null && oldTab.getFragment() != null) {
            // detach keeps the old fragment in the manager without its view, so returning to that
            // tab attaches the same instance instead of building a new one.
            ft.detach(oldTab.getFragment());
        }
        if (newTab != null) {
            if (newTab.getFragment() == null) {
                Fragment fragment = Fragment.instantiate(getActivity(),
                        newTab.getClx().getName(), null);
                // The tab's tag becomes the fragment tag, and the new instance is stored on the
                // tab for later attach calls.
                ft.add(containerId, fragment, newTab.getTag());
                newTab.setFragment(fragment);
            } else {
                ft.attach(newTab.getFragment());
            }
        }
        // Unlike the commitNow in tryLazyLoad, this commit is applied later on the main thread.
        ft.commit();
    }

    private void notifyTabChanged(NavTabView currentTab) {
        if (tabListener != null) {
            tabListener.onTabSelected(currentTab, indexOfTab(currentTab));
        }
    }

    private int indexOfTab(NavTabView currentTab) {
        // Anything that is not one of the first three tabs maps to 3.
        if (currentTab == homeTab) {
            return 0;
        } else if (currentTab == discoverTab) {
            return 1;
        } else if (currentTab == smartTab) {
            return 2;
        } else {
            return 3;
        }
    }
}
