/*
 * One tab of the user's own coupons. The tab index from the fragment arguments goes to the adapter
 * and is used for the empty-state text. lazyLoad starts the first request through the presenter.
 * The presenter reads getPage, which returns the tab index, and getPageSize, which returns the
 * page counter. Results come back through showCouponsFirstPage, which replaces the list, or
 * appendCoupons, which adds to it. showEmpty and stopLoading handle the empty and failed cases.
 * Refresh resets the page counter to 1 and load-more increments it before each request.
 */
package com.ixtero.gplus.ui.mall.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.MyCouponBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.adapter.MyCouponAdapter;
import com.ixtero.gplus.ui.mall.coupon.presenter.CouponPresenter;
import com.ixtero.gplus.ui.mall.coupon.view.CouponListView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.res.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends MvpBaseFragment implements CouponListView {

  @BindView(R.id.tv_empty_title)
  TextView tvEmptyTitle;
  @BindView(R.id.tv_empty_tips)
  TextView tvEmptyTips;
  @BindView(R.id.tv_empty_tag)
  TextView tvEmptyTag;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;
  @BindView(R.id.ll_error)
  LinearLayout llError;
  @BindView(R.id.rcv_refresh)
  RecyclerView rcvRefresh;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  /**
   * Tab index from couponTypeKey, 0 when no arguments were set.
   */
  private int position = 0;
  private CouponPresenter presenter;
  /**
   * 1-based page counter, exposed through getPageSize.
   */
  private int page = 1;
  private MyCouponAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recycleview_with_refreh;
  }

  @Override
  protected BasePresenter tryLazyLoad() {
    // Returns the presenter built in initView.
    return presenter;
  }

  @Override
  protected void initView(View view) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      position = bundle.getInt(AppConstants.couponTypeKey);
    }
    // The adapter gets the tab index along with an empty list that the callbacks fill.
    adapter = new MyCouponAdapter(getActivity(), new ArrayList<>(), position);
    presenter = new CouponPresenter();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadMyCoupons();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request. stopLoading lowers it again if the request fails.
        page++;
        presenter.loadMyCoupons();
      }
    });
    rcvRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
    rcvRefresh.addItemDecoration(new TagDecoration() {
      @Override
      public Style getStyle(int position) {
        TagDecoration.SolidStyle style = new SolidStyle();
        style.color = ResourceUtil.getColor(R.color.transparent);
        // Only the first row gets extra top spacing. Every row gets 5 dp below.
        if (position == 0) {
          style.topInset = DensityUtils.dp2px(getActivity(), 10.0F);
        }
        style.bottomInset = DensityUtils.dp2px(getActivity(), 5.0F);
        return style;
      }
    });
    rcvRefresh.setAdapter(adapter);
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // The first load of this tab happens here rather than in initView.
    presenter.loadMyCoupons();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void showCouponsFirstPage(List<MyCouponBean.DataBean.ResultBean> data, int total) {
    refreshLayout.finishRefresh();
    llEmpty.setVisibility(View.GONE);
    llError.setVisibility(View.GONE);
    adapter.getCoupons().clear();
    adapter.getCoupons().addAll(data);
    adapter.notifyDataSetChanged();
    // Load-more is enabled only while fewer coupons are held than the total. For example, 10 of 10
    // disables it, and 10 of 23 enables it.
    if (adapter.getCoupons().size() == total) {
      refreshLayout.setEnableLoadMore(false);
    } else {
      refreshLayout.setEnableLoadMore(true);
    }
  }

  @Override
  public void appendCoupons(List<MyCouponBean.DataBean.ResultBean> data, int total) {
    llError.setVisibility(View.GONE);
    adapter.getCoupons().addAll(data);
    // For example, with a total of 23 and pages of 10, the third page brings the count to 23 and
    // marks no more data.
    if (adapter.getCoupons().size() == total) {
      refreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      refreshLayout.finishLoadMore();
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showEmpty() {
    refreshLayout.finishRefresh();
    llEmpty.setVisibility(View.VISIBLE);
    llError.setVisibility(View.GONE);
    // Casts the host to MyCouponActivity, so this fragment relies on that activity. The text joins
    // the empty tip, this tab's title and the coupon label.
    tvEmptyTitle.setText(ResourceUtil.getString(R.string.empty_tips) + ResourceUtil.getString((
        (MyCouponActivity) activity).getTabTitleIds()[position]) + ResourceUtil.getString(R
        .string.coupon));
    // Turned off because there is nothing to page through.
    refreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void stopLoading() {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // A failed load-more gives its page back, so the next load-more requests it again.
    final boolean loadMoreFailed = page > 1;
    if (loadMoreFailed) {
      page--;
    }
    llEmpty.setVisibility(View.GONE);
    llError.setVisibility(View.VISIBLE);
    // The error view retries the page that failed.
    llError.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // For example, if page 3 fails, page drops to 2, and a retry tap raises it back to 3
        // before reloading. A failed first page stays at 1.
        if (loadMoreFailed) {
          page++;
        }
        presenter.loadMyCoupons();
      }
    });
  }

  @Override
  public int getPage() {
    // Returns the tab index, not the page counter.
    return position;
  }

  @Override
  public int getPageSize() {
    // Returns the page counter.
    return page;
  }
}
