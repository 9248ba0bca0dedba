/*
 * Shows seckill sessions as one tab page each and keeps their state labels current. The presenter
 * delivers the session list to showHeader, and a pull refresh requests it again. If the ids and
 * begin times are unchanged, only the visible page reloads; otherwise every page is rebuilt.
 * Session times are judged against the server clock: the reply's sysTime plus the time elapsed
 * since receivedAt. A one-second timer and page changes push the visible page's state and
 * countdown into its fragment via updateSession.
 */
package com.ixtero.gplus.ui.mall.seckill;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SeckillHeaderBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.TimerCallback;
import com.ixtero.gplus.ui.account.personal.view.TabHelper;
import com.ixtero.gplus.ui.mall.seckill.adapter.SecKillPresenter;
import com.ixtero.gplus.ui.mall.seckill.view.SeckillHeaderView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.gplus.widget.CustomViewPage;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 秒杀: 每个场次一个页签(SecKillFragment, 参数 "SECKILL_ID"), 下拉刷新场次与当前列表,
 * 每秒刷新当前场次的状态与倒计时。
 */
public class SecKillActivity extends ToolBarActivity implements SeckillHeaderView {

    /**
     * SecKillFragment.stopRefreshing 通过它结束下拉刷新
     */
    public SmartRefreshLayout refreshLayout;

    private AdaptTabLayout tabLayout;
    private CustomViewPage viewPager;
    private LinearLayout llEmpty;

    private SecKillPresenter presenter;
    private TabHelper tabHelper = new TabHelper();

    /**
     * fragments and sessions run in parallel: index i of both lists refers to the same session and
     * the same tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<SeckillHeaderBean.DataBean> sessions = new ArrayList<>();
    /**
     * 收到场次时的开机时间, 用于由服务器时间推算当前时间
     */
    private long receivedAt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_kill;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle(ResourceUtil.getString(R.string.spike));
        tabLayout = (AdaptTabLayout) findViewById(R.id.tablayout_act);
        viewPager = (CustomViewPage) findViewById(R.id.vp_act);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Passing true lets showHeader keep the current pages when the sessions have not
                // changed.
                presenter.loadHeader(true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Posted rather than run at once, so the update happens after the page change
                // itself has been handled.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSession(position);
                    }
                });
            }
        });
        //每秒刷新当前场次的倒计时
        startTimer(TimeUnit.SECONDS, new TimerCallback() {
            @Override
            public void onTick(Long second) {
                // Only the visible page is updated on each tick; other pages get their state when
                // they are selected.
                updateSession(viewPager.getCurrentItem());
            }

            @Override
            public void onFinish() {
            }
        });
        presenter = new SecKillPresenter();
        showLoading();
    }

    @Override
    public void showHeader(SeckillHeaderBean bean, boolean refresh) {
        List<SeckillHeaderBean.DataBean> list = bean.getData();
        // An empty reply keeps the previous sessions and pages; showEmpty switches to the empty
        // layout only if nothing was loaded before.
        if (list == null || list.isEmpty()) {
            showEmpty();
            return;
        }
        // Stamped on every non-empty reply, before any state is computed, because getNow measures
        // from it.
        receivedAt = SystemClock.elapsedRealtime();
        llEmpty.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // 场次未变时只刷新当前列表
        if (refresh && sameSessions(list)) {
            // The list is still replaced so that each sysTime matches the new receivedAt; unlike
            // the rebuild path, this branch does not call finishRefresh.
            sessions.clear();
            sessions.addAll(list);
            ((SecKillFragment) fragments.get(viewPager.getCurrentItem())).refresh();
            return;
        }
        sessions.clear();
        sessions.addAll(list);
        refreshLayout.finishRefresh();

        // FragmentPagerAdapter finds pages by position tag, so the old pages must leave the
        // FragmentManager or the new adapter re-attaches them with their old SECKILL_ID.
        if (!fragments.isEmpty()) {
            // The adapter is cleared first. The old pages are then removed synchronously with
            // commitNowAllowingStateLoss, so they are gone before setupTabs adds the new ones,
            // even after state has been saved.
            viewPager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment old : fragments) {
                transaction.remove(old);
            }
            transaction.commitNowAllowingStateLoss();
        }
        fragments.clear();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> states = new ArrayList<>();
        // Tab titles are begin times as HH:mm in the device time zone; a session that begins at
        // 14:00 is titled 14:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Stays -1 when no session is in progress, for example when all sessions are upcoming or
        // all have ended.
        int current = -1;
        for (int i = 0; i < sessions.size(); i++) {
            SeckillHeaderBean.DataBean session = sessions.get(i);
            SecKillFragment fragment = new SecKillFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SECKILL_ID", session.getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(format.format(new Date(session.getBeginTime())));
            int state = getState(session);
            states.add(state == 0 ? "即将开始" : state == 1 ? "抢购中" : "已结束");
            //默认选中第一个进行中的场次
            if (state == 1 && current == -1) {
                current = i;
            }
        }
        tabHelper.setupTabs(getSupportFragmentManager(), tabLayout, viewPager, fragments, titles);
        tabHelper.updateTabs(fragments, tabLayout, R.layout.item_seckill_tab, titles, states, tabHelper.stateFirst);
        tabHelper.setTabListeners(tabLayout, tabHelper.stateFirst);
        tabHelper.selectTab(viewPager, tabLayout, current);
    }

    /**
     * 场次数量、id 与开始时间都相同
     */
    private boolean sameSessions(List<SeckillHeaderBean.DataBean> list) {
        // Compared by position, so the same sessions in a new order count as changed; end times
        // are not compared.
        if (list.size() != sessions.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            SeckillHeaderBean.DataBean a = list.get(i);
            SeckillHeaderBean.DataBean b = sessions.get(i);
            if (!TextUtils.equals(a.getId(), b.getId()) || a.getBeginTime() - b.getBeginTime() != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 服务器的当前时间
     */
    private long getNow(SeckillHeaderBean.DataBean session) {
        // All sessions share one receivedAt. For example, sysTime 1,000,000, receivedAt 50,000 and
        // elapsedRealtime 53,000 give 1,003,000. elapsedRealtime is used because changes to the
        // device clock do not affect it.
        return session.getSysTime() + SystemClock.elapsedRealtime() - receivedAt;
    }

    /**
     * 0 未开始, 1 进行中, 2 已结束
     */
    private int getState(SeckillHeaderBean.DataBean session) {
        long now = getNow(session);
        // Begin is inclusive and end exclusive: with begin 1000 and end 2000, now 999 gives 0,
        // 1000 gives 1 and 2000 gives 2.
        if (now < session.getBeginTime()) {
            return 0;
        }
        return now < session.getEndTime() ? 1 : 2;
    }

    /**
     * 把场次状态与倒计时交给对应页面(页面视图已创建时)
     */
    private void updateSession(int position) {
        // The position can be stale after a rebuild, so it is checked against both lists.
        if (position < 0 || position >= fragments.size() || position >= sessions.size()) {
            return;
        }
        SecKillFragment fragment = (SecKillFragment) fragments.get(position);
        // A page without a created view is skipped; the next tick or page selection tries again.
        if (fragment.getView() == null) {
            return;
        }
        SeckillHeaderBean.DataBean session = sessions.get(position);
        int state = getState(session);
        long now = getNow(session);
        fragment.setSeckillState(state);
        if (state == 0) {
            fragment.setActStateText("距开始 " + formatLeft(session.getBeginTime() - now));
        } else if (state == 1) {
            fragment.setActStateText("距结束 " + formatLeft(session.getEndTime() - now));
        } else {
            fragment.setActStateText(ResourceUtil.getString(R.string.seckill_end));
        }
    }

    /**
     * 毫秒 -> "时:分:秒", 如 3725000 为 "01:02:05"
     */
    private String formatLeft(long millis) {
        // Integer division drops the remainder, so 1999 ms shows 00:00:01. Hours do not wrap at
        // 24: 90000000 ms shows 25:00:00.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 没有场次或加载失败
     */
    public void showEmpty() {
        // The refresh indicator is always stopped, on failure as well.
        refreshLayout.finishRefresh();
        if (sessions.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }
}
