/*
 * Sets up tab strips bound to view pagers and restyles their custom tab views when selection
 * changes. setupTabs and setupPlainTabs attach a TabFragmentAdapter and link the tab layout to the
 * pager. updateTabs then gives each tab a custom view and binds it either as a two-line timed tab
 * (stateFirst) or a single-text phase tab (stateSecond), styling the first tab as selected.
 * setTabListeners must get the same state value, because each branch looks up view ids that only
 * the matching layout has. The BaseView methods are empty.
 */
package com.ixtero.gplus.ui.account.personal.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.TabFragmentAdapter;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.DisplayUtils;
import com.ixtero.res.util.ViewFactory;

import java.util.ArrayList;

/**
 * Tab商品分类处理
 */
public class TabHelper implements BaseView {

    /**
     * Adapter created by setupTabs; setupPlainTabs builds its own and does not store it.
     */
    private TabFragmentAdapter adapter;


    /**
     * Set by bindSeckillTab to the state-line list of the tabs it binds.
     */
    private ArrayList<String> secondaryTitles;
    /**
     * Tab type codes that the switches in updateTabs and setTabListeners test; stateNone matches
     * neither switch, so those tabs get no custom binding or restyling.
     */
    public final int stateNone = -1;
    public final int stateFirst = 0;
    public final int stateSecond = 1;

    /**
     * 初始化可滑动的Tablayout
     *
     * @param fragmentManager 使用getSupportFragmentManager()方法获得
     */
    public void setupTabs(FragmentManager fragmentManager, AdaptTabLayout mTabLayout, ViewPager mViewPager, ArrayList<Fragment> fragmentList, ArrayList<String> titles) {
        // More than four tabs set tab mode 0 and fix each tab at a quarter of the screen width;
        // six tabs on a 1080-pixel screen get 270 pixels each, so four fit at once.
        if (fragmentList.size() > 4) {  //处理TAB超过4个默认不能铺满的问题
            mTabLayout.setTabMode(0);
            adjustTabWidths(mTabLayout, true, false);
        } else {
            // Four or fewer tabs keep their laid-out width, except a single tab, which is
            // stretched to the full screen width.
            adjustTabWidths(mTabLayout, false, fragmentList.size() == 1);
        }
        // Width adjustment is posted, so it runs after setupWithViewPager below has created the
        // tab views it changes.
        adapter = new TabFragmentAdapter(fragmentManager, fragmentList, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 初始化普通Tablayout
     */
    public void setupPlainTabs(FragmentManager fragmentManager, TabLayout mTabLayout, ViewPager mViewPager, ArrayList<Fragment> fragmentList, ArrayList<String> titles) {
        // More than three plain tabs switch to MODE_SCROLLABLE; three or fewer keep whatever mode
        // the layout already has.
        if (fragmentList.size() > 3) {  //处理TAB超过3个默认不能铺满的问题
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mViewPager.setAdapter(new TabFragmentAdapter(fragmentManager, fragmentList, titles));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * tabType must match the state used in updateTabs, since each branch looks up views
     * (ll_content, tv_date, rl_content, tv_phase, line) that only that custom layout provides;
     * reselecting a tab does nothing.
     */
    public void setTabListeners(AdaptTabLayout mTabLayout, final int tabType) {
        mTabLayout.addOnTabSelectedListener(new AdaptTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AdaptTabLayout.Tab tab) {
                switch (tabType) {
                    case stateFirst:
                        // A selected timed tab plays the enlarge animator on its date and gets the
                        // pink content background.
                        animateTab(tab, R.animator.objectanimator_enlarge, true);
                        ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_content)).setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
                        break;
                    case stateSecond:
                        View view = tab.getCustomView();
                        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
                        TextView tvPhase = (TextView) view.findViewById(R.id.tv_phase);
                        View line = view.findViewById(R.id.line);

                        // A selected phase tab turns its background and bottom line pink and its
                        // text the highlight colour.
                        rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
                        tvPhase.setTextColor(ResourceUtil.getColor(R.color.home_top));
                        line.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
                        break;
                }
            }


            @Override
            public void onTabUnselected(AdaptTabLayout.Tab tab) {
                switch (tabType) {
                    case stateFirst:
                        // Deselection plays the shrink animator and returns the content background
                        // to transparent.
                        animateTab(tab, R.animator.objectanimtor_shrink, false);
                        ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_content)).setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
                        break;
                    case stateSecond:
                        View view = tab.getCustomView();
                        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
                        TextView tvPhase = (TextView) view.findViewById(R.id.tv_phase);
                        View line = view.findViewById(R.id.line);

                        // Restores the unselected phase look: grey line, grey text, transparent
                        // background.
                        line.setBackgroundColor(ResourceUtil.getColor(R.color.line_ee));
                        tvPhase.setTextColor(ResourceUtil.getColor(R.color.font_9b));
                        rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
                        break;
                }
            }

            @Override
            public void onTabReselected(AdaptTabLayout.Tab tab) {
            }
        });
    }

    /**
     * 设置Tab宽度
     */
    public void adjustTabWidths(final AdaptTabLayout layout, final boolean maxCoveredTab, final boolean coverFullScreen) {
        // Posted so it runs after the current UI work; child 0 of the layout is taken as the strip
        // holding one view per tab.
        layout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabLayout = (LinearLayout) layout.getChildAt(0);
                for (int i = 0; i < tabLayout.getChildCount(); i++) {
                    View tabView = tabLayout.getChildAt(i);
                    // Padding and margins are zeroed so the width set below is the whole tab size.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    if (maxCoveredTab) {
                        // Quarter of the screen per tab, so exactly four tabs fill the width.
                        layoutParams.width = DisplayUtils.getScreenWidth(GPlusApp.getContext()) / 4;
                    } else if (coverFullScreen) {
                        // A single full-width tab also turns the whole strip background pink.
                        layout.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
                        layoutParams.width = DisplayUtils.getScreenWidth(GPlusApp.getContext());
                    }
                    tabView.setLayoutParams(layoutParams);
                    tabView.invalidate();
                }
            }
        });
    }


    /**
     * Colours switch at once, then the animator resource is loaded fresh on each call and played
     * on the date text only.
     */
    private void animateTab(AdaptTabLayout.Tab tab, int animator, boolean isSelected) {
        View view = tab.getCustomView();
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tvSeckillState = (TextView) view.findViewById(R.id.tv_seckill_state);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        View line = view.findViewById(R.id.line);

        if (isSelected) {
            selectTabStyle(llContent, tvSeckillState, tvDate, line);
        } else {
            resetTabStyle(llContent, tvSeckillState, tvDate, line);
        }

        Animator anim = AnimatorInflater.loadAnimator(GPlusApp.getContext(), animator);

        anim.setTarget(tvDate);

        anim.start();
    }

    /**
     * Unselected timed-tab look: transparent background, grey texts, grey line.
     */
    private void resetTabStyle(LinearLayout llContent, TextView tvSeckillState, TextView tvDate, View line) {
        llContent.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        tvSeckillState.setTextColor(ResourceUtil.getColor(R.color.font_9b));
        tvDate.setTextColor(ResourceUtil.getColor(R.color.font_9b));
        line.setBackgroundColor(ResourceUtil.getColor(R.color.line_ee));
    }

    /**
     * Selected timed-tab look: pink background and line, highlight colour on both texts.
     */
    private void selectTabStyle(LinearLayout llContent, TextView tvSeckillState, TextView tvDate, View line) {
        llContent.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
        tvDate.setTextColor(ResourceUtil.getColor(R.color.home_top));
        tvSeckillState.setTextColor(ResourceUtil.getColor(R.color.home_top));
        line.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
    }

    /**
     * 选中Tab
     */
    public void selectTab(ViewPager mViewPager, AdaptTabLayout mTabLayout, int pos) {
        // -1 falls back to the first tab.
        if (pos == -1) {
            pos = 0;
        }
        // The date text is scaled to 1.2 directly, without animation, for the tab being selected,
        // so that tab's custom view must contain tv_date.
        TextView date = (TextView) mTabLayout.getTabAt(pos).getTabView().findViewById(R.id.tv_date);
        date.setScaleX(1.2f);
        date.setScaleY(1.2f);
        mViewPager.setCurrentItem(pos);
    }

    /**
     * 填充TabView
     */
    public void updateTabs(ArrayList<Fragment> mFragments, AdaptTabLayout mTabLayout, int layoutId, ArrayList<String> mListTitle, ArrayList<String> mListState, int state) {
        // Iterates by fragment count, so the tab layout must already hold that many tabs and each
        // title list at least that many entries.
        for (int i = 0; i < mFragments.size(); i++) {
            AdaptTabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Each tab gets a view made from layoutId, which must contain the ids that the chosen
            // bind method looks up.
            tab.setCustomView(layoutId);
            switch (state) {
                case stateFirst:
                    bindSeckillTab(mListTitle, mListState, i, tab);
                    break;
                case stateSecond:
                    bindPhaseTab(mListTitle, i, tab);
                    break;
            }
        }
    }

    private void bindPhaseTab(ArrayList<String> mList, int i, AdaptTabLayout.Tab tab) {
        View view = tab.getCustomView();
        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        TextView tvPhase = (TextView) view.findViewById(R.id.tv_phase);
        View line = view.findViewById(R.id.line);
        int num = 0;

        tvPhase.setText(mList.get(i));
        // Text width budget is the screen width divided by the tab count capped at four, minus
        // 10dp; a 1080-pixel screen at 3x density with six tabs gives 1080/4 - 30 = 240 pixels.
        num = mList.size() > 3 ? 4 : mList.size();
        ViewFactory.fitTextSize(tvPhase, DisplayUtils.getScreenWidth(GPlusApp.getContext()) / num - DensityUtils.dp2px(GPlusApp.getContext(), 10.0f), mList.get(i));

        // Only the first tab starts with the selected colours, matching the pager's initial page.
        if (i == 0) {
            tvPhase.setTextColor(ResourceUtil.getColor(R.color.home_top));
            rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
            line.setBackgroundColor(ResourceUtil.getColor(R.color.bg_pink_ffe5eb));
        } else {
            tvPhase.setTextColor(ResourceUtil.getColor(R.color.font_9b));
            rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
            line.setBackgroundColor(ResourceUtil.getColor(R.color.line_ee));
        }
    }

    /**
     * mListState supplies the state line and mListTitle the date line at the same index i.
     */
    private void bindSeckillTab(ArrayList<String> mListTitle, ArrayList<String> mListState, int i, AdaptTabLayout.Tab tab) {
        this.secondaryTitles = mListState;
        View view = tab.getCustomView();
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tvSeckillState = (TextView) view.findViewById(R.id.tv_seckill_state);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        View line = view.findViewById(R.id.line);


        tvSeckillState.setText(mListState.get(i));
        tvDate.setText(mListTitle.get(i));
        if (i == 0) {
            selectTabStyle(llContent, tvSeckillState, tvDate, line);
        } else {
            resetTabStyle(llContent, tvSeckillState, tvDate, line);
        }
    }

    /**
     * The BaseView callbacks have no effect in this helper.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorRes(int i) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

}
