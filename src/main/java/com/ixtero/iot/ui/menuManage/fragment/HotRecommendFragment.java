/*
 * Shows hot recommended menus as pages in a ViewPager with a "current/total" counter, loading them
 * through a presenter that calls back into this fragment. initView creates and attaches the
 * presenter, wires the views, builds the pager and sends the first request. onAddFinish then feeds
 * the presenter's list into the adapter, while showHint reports a failure and reveals a refresh
 * control that repeats the request.
 */
package com.ixtero.iot.ui.menuManage.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.adapter.HotRecommendPagerAdapter;
import com.ixtero.iot.ui.menuManage.contract.MenuAddView;
import com.ixtero.iot.ui.menuManage.presenter.HotMenuPresenter;

public class HotRecommendFragment extends MvpBaseFragment implements View.OnClickListener, MenuAddView {
    final String tag = HotRecommendFragment.class.getSimpleName();
    private final String defaultId = "0ac2bc11d2784bd8ae45ed11e4ccd20c";
    private String menuId = defaultId;

    private ViewPager viewPager;
    private TextView refreshView;
    private TextView indexView;

    private HotRecommendPagerAdapter adapter;
    private HotMenuPresenter presenter;

    /**
     * Does nothing until initView has created the presenter; the result arrives later through
     * onAddFinish or showHint.
     */
    private void requestRecommend() {
        if (presenter != null) {
            presenter.requestHotMenus(UserSession.getMemberId() + "");
        }
    }

    /**
     * Only takes effect if called before initView, because setupPager hands menuId to the adapter
     * once and later changes are not forwarded.
     */
    public void setMenuId(String id) {
        this.menuId = id;
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iot_menu_manage_hot_recommend;
    }

    @Override
    protected void initView(View view) {
        presenter = new HotMenuPresenter();
        presenter.attachView(this);
        viewPager = view.findViewById(R.id.fragment_menu_manage_hot_recommend_view_pager);
        refreshView = view.findViewById(R.id.fragment_menu_manage_hot_recommend_refresh);
        indexView = view.findViewById(R.id.fragment_menu_manage_hot_recommend_index);
        // The counter and the refresh control stay hidden until a first result or failure arrives.
        indexView.setVisibility(View.GONE);
        refreshView.setOnClickListener(this);
        refreshView.setVisibility(View.GONE);
        setupPager();
        requestRecommend();
    }

    private void setupPager() {
        adapter = new HotRecommendPagerAdapter(getContext());
        adapter.setSource(menuId);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

    }

    /**
     * Shows a one-based position against the adapter's page count, e.g. position 0 with 5 pages
     * gives "1/5".
     */
    private void updateIndex(int position) {
        indexView.setVisibility(View.VISIBLE);
        indexView.setText(position + 1 + "/" + adapter.getCount());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_menu_manage_hot_recommend_refresh) {
            requestRecommend();
        }
    }

    @Override
    public void onAddFinish() {
        refreshView.setVisibility(View.GONE);
        adapter.setItems(presenter.getHotMenus());
        // Resets the counter to the first page once new items have replaced the old ones.
        updateIndex(0);
    }

    @Override
    public void showHint(String errorMessage) {
        showToast(errorMessage);
        refreshView.setVisibility(View.VISIBLE);
    }
}
