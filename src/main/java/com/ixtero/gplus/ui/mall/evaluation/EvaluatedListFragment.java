/*
 * Paged list of the user's posted reviews, shown as a tab in `MyEvaluateActivity`. The presenter
 * is created in `initView` and returned from `tryLazyLoad`. The first request is made in
 * `lazyLoad`, and the current page is read through `getPage`. Pull-to-refresh resets `page` to 1
 * and load-more increments it. Results come back through `showEvaluatedList` (replace),
 * `appendEvaluatedList` (append), `showEmpty`, and `hideLoading`, which stops both animations.
 * Tapping a row opens `EvaluateDetailActivity` with that review's id.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtero.common.util.DateUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.HasEvaluatedBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.evaluation.presenter.EvaluatePresenter;
import com.ixtero.gplus.ui.mall.evaluation.view.EvaluatedListView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价: 已评价的商品列表, 点击查看评价详情
 */
public class EvaluatedListFragment extends MvpBaseFragment implements EvaluatedListView {

    private EvaluatePresenter presenter;
    private BaseRecyclerAdapter<HasEvaluatedBean.DataBean.EvaluateResultBean> adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page index starting at 1, read by the presenter through `getPage`.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_with_refreh;
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected void initView(View view) {
        presenter = new EvaluatePresenter();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadEvaluateList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.loadEvaluateList();
            }
        });
        adapter = new BaseRecyclerAdapter<HasEvaluatedBean.DataBean.EvaluateResultBean>(activity, R.layout.item_my_evaluate, new ArrayList<HasEvaluatedBean.DataBean.EvaluateResultBean>()) {
            @Override
            public void convert(BaseViewHolder holder, final HasEvaluatedBean.DataBean.EvaluateResultBean item, int position) {
                ImageLoader.loadImageByView(item.getGoodsPhoto(), (ImageView) holder.findViewById(R.id.iv_goods));
                holder.setText(R.id.tv_goods_name, item.getGoodsName());
                ((RatingBar) holder.findViewById(R.id.rb_score)).setRating(item.getEvaluate_buyer_val());
                holder.setText(R.id.tv_content, item.getEvaluate_info());
                holder.setText(R.id.tv_date, DateUtils.formatDate(item.getAddTime()));
                // The listener is rebound on every bind, so a recycled row opens the item it
                // currently shows.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, EvaluateDetailActivity.class);
                        // Read back by `EvaluateDetailActivity.getEvaluateParams`.
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // The base class's lazy-load step runs before the first list request.
        super.lazyLoad();
        presenter.loadEvaluateList();
    }

    @Override
    public void showEvaluatedList(List<HasEvaluatedBean.DataBean.EvaluateResultBean> data, int total) {
        refreshLayout.finishRefresh();
        // Hides an empty view that `showEmpty` may have shown on an earlier load.
        rootView.findViewById(R.id.ll_empty).setVisibility(View.GONE);
        adapter.getItems().clear();
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
        // Load-more stays enabled only while fewer items than `total` are shown; e.g. 10 of 10
        // disables it, 10 of 30 keeps it.
        refreshLayout.setEnableLoadMore(adapter.getItems().size() < total);
    }

    @Override
    public void appendEvaluatedList(List<HasEvaluatedBean.DataBean.EvaluateResultBean> data, int total) {
        refreshLayout.finishLoadMore();
        adapter.getItems().addAll(data);
        adapter.notifyDataSetChanged();
        // With 20 loaded of 20, the footer switches to no-more-data. Otherwise it only finishes
        // and load-more stays available.
        if (adapter.getItems().size() >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmpty() {
        // The empty view and its title are part of the shared refresh layout; the title text is
        // set each time the view is shown.
        LinearLayout llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        llEmpty.setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_empty_title)).setText(R.string.no_evaluate_yet);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getPage() {
        return page;
    }
}
