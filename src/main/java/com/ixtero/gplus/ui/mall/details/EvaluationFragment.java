/*
 * Shows a product's buyer reviews in a pull-to-refresh list with paging, working with
 * EvaluatePresenter through the EvaluateView callbacks. lazyLoad either reuses reviews passed in
 * through setEvaluateData or asks the presenter for a page, using the host DetailsActivity's
 * keyword. The refresh and load-more listeners move the shared page counter before each request,
 * and getPosition exposes that counter. addEvaluate replaces the list, while updateEvaluate
 * appends to it. Loading more stops once the list size equals the reported total.
 */
package com.ixtero.gplus.ui.mall.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtero.common.util.DateUtils;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.EvaluateListBean;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.ui.mall.details.presenter.EvaluatePresenter;
import com.ixtero.gplus.ui.mall.details.view.EvaluateView;
import com.ixtero.gplus.ui.piccrop.PreviewActivity;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;

public class EvaluationFragment extends MvpBaseFragment implements EvaluateView {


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
     * Read from the "productId" argument, and stays 0 when the fragment has no arguments.
     */
    private int productId;
    private EvaluatePresenter presenter;

    private BaseRecyclerAdapter<EvaluateListBean.DataBean.EvaluateResultBean> evaluateAdapter;
    /**
     * One-based page counter. Refresh resets it to 1, load-more increments it, and getPosition
     * reports it.
     */
    private int page = 1;
    private DetailsActivity detailsActivity;
    /**
     * Header text for the first row only, made from a string resource with its placeholder
     * replaced by the total.
     */
    private String evaluateCountText;
    Unbinder binder;
    /**
     * Reviews supplied before the first lazy load. When set, lazyLoad shows them instead of making
     * a request.
     */
    private EvaluateListBean.DataBean evaluateData;

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_with_refreh;

    }

    @Override
    protected void initView(View view) {
        // Moves the refresh layout 50dp down from the top. This has no effect if its layout params
        // are not margin params.
        setViewMargins(refreshLayout, 0, DensityUtils.dip2px(getActivity(), 50.0F), 0, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("productId");
        }
        presenter = new EvaluatePresenter();
        // The list starts empty. lazyLoad, addEvaluate and updateEvaluate fill it through
        // getItems.
        evaluateAdapter = new BaseRecyclerAdapter<EvaluateListBean.DataBean.EvaluateResultBean>(getActivity(),
                R.layout.item_evaluate, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder holder, final EvaluateListBean.DataBean.EvaluateResultBean s, int position) {

                try {
                    // Rows are recycled, so the count header must be hidden on every row except
                    // the first, or it would show up on a reused row.
                    if (position == 0) {
                        holder.setText(R.id.tv_evaluate_count, evaluateCountText);
                        holder.findViewById(R.id.tv_evaluate_count).setVisibility(View.VISIBLE);
                    } else {
                        holder.findViewById(R.id.tv_evaluate_count).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tv_evaluation, s.getEvaluate_info());
                    holder.setText(R.id.tv_name, s.getUserMap().getTrueName());
                    holder.setText(R.id.tv_date, DateUtils.formatDate(s.getAddTime()));
                    RatingBar ratingBar = (RatingBar) holder.findViewById(R.id.rb_shop);
                    ratingBar.setRating(s.getEvaluate_buyer_val());
                    FlowGroupView ll_post_photo = (FlowGroupView) holder.findViewById(R.id.ll_post_photo);
                    // Clearing first stops a recycled row from keeping the photos of the review it
                    // showed before.
                    ll_post_photo.removeAllViews();
                    if (!TextUtils.isEmpty(s.getEpath())) {
                        String[] csv = s.getEpath().split("@");
                        final ArrayList<ImageBean> images = new ArrayList<>();
                        for (int i = 0; i < csv.length; i++) {
                            images.add(new ImageBean(csv[i]));
                        }
                        for (int i = 0; i < csv.length; i++) {
                            ImageView imageView = ViewFactory.createImageView(getActivity(), 100, 6);
                            ImageLoader.loadImageByView(csv[i], imageView);
                            ll_post_photo.addView(imageView);
                            // Copies i into a final local, so each click listener keeps its own
                            // index.
                            final int posInt = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // detailsActivity is assigned before the adapter is attached,
                                    // so it is set by the time any row can be tapped.
                                    PreviewActivity.startPreviewAt(detailsActivity, images, posInt);
                                }
                            });
                        }
                    }
                    // Falls back to the bundled default avatar when the reviewer has no picture
                    // path.
                    if (TextUtils.isEmpty(s.getUserMap().getPath())) {
                        ImageLoader.loadImageResource(getActivity(), R.drawable.ic_touxiang_moren, (CircleImageView) holder.findViewById(R.id.iv_head));
                    } else {
                        ImageLoader.loadImageByView(s.getUserMap().getPath(), (CircleImageView) holder.findViewById(R.id.iv_head));
                    }

                } catch (Exception e) {
                }
            }
        };
        // Assumes the host is DetailsActivity, and the cast throws ClassCastException otherwise.
        // Its getKeyword is passed to every page request.
        detailsActivity = ((DetailsActivity) getActivity());
        rcvRefresh.setAdapter(evaluateAdapter);
        rcvRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the presenter is called, so the request sees the
                // next page.
                page++;
                presenter.loadEvaluatePage(detailsActivity.getKeyword());

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next request fetch the first page again.
                page = 1;
                presenter.loadEvaluatePage(detailsActivity.getKeyword());

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.loadEvaluatePage(detailsActivity.getKeyword());

            }
        });
    }

    /**
     * Changes the margins only when the view's layout params support them, then requests a layout
     * so the change takes effect. Any other kind of params is left as it is.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Without preloaded data, the first page is requested from the presenter.
        if (evaluateData == null) {
            presenter.loadEvaluatePage(detailsActivity.getKeyword());
        } else {
            // A null result list adds nothing, but the total below still decides whether the empty
            // view appears.
            if (evaluateData.getEvaluateResult() != null) {
                evaluateAdapter.getItems().addAll(evaluateData.getEvaluateResult());
                // For example, a total of 12 puts "12" wherever the placeholder string appears in
                // the count text.
                evaluateCountText = ResourceUtil.getString(R.string.current_evaluate_count).replace(ResourceUtil.getString(R.string.placeholder),evaluateData.getTotal()+"");
                evaluateAdapter.notifyDataSetChanged();
            }
            // If the preloaded page already holds every review, such as 3 of a total of 3,
            // load-more is turned off.
            if (evaluateData.getEvaluateResult() != null && evaluateData.getEvaluateResult().size() == evaluateData.getTotal()) refreshLayout.setEnableLoadMore(false);
            if(evaluateData.getTotal()<1) {
                showEmptyView();
            }
        }
    }

    /**
     * Hides the error layout and the secondary texts, so only the "no reviews yet" title shows.
     * The list itself is not hidden.
     */
    public void showEmptyView() {
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvEmptyTag.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.GONE);
        tvEmptyTitle.setText(ResourceUtil.getString(R.string.no_evaluate_yet));
    }

    @Override
    public int getPosition() {
        return page;
    }

    @Override
    public void addEvaluate(EvaluateListBean.DataBean data) {
        // First-page result: stops the refresh spinner, then replaces the items instead of
        // appending to them.
        refreshLayout.finishRefresh();
        evaluateAdapter.getItems().clear();
        evaluateAdapter.getItems().addAll(data.getEvaluateResult());
        evaluateCountText = ResourceUtil.getString(R.string.current_evaluate_count).replace(ResourceUtil.getString(R.string.placeholder),data.getTotal()+"");
        evaluateAdapter.notifyDataSetChanged();
        // An empty page shows the empty view. If the page already covers the total, load-more is
        // disabled.
        if(evaluateAdapter.getItems().size()<1)showEmptyView();
        if (evaluateAdapter.getItems().size() == data.getTotal()) refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void updateEvaluate(EvaluateListBean.DataBean data) {
        // Next-page result: appends to the list. With a total of 25 and pages of 10, the third
        // page brings the size to 25, and the layout then reports no more data.
        refreshLayout.finishLoadMore();
        evaluateAdapter.getItems().addAll(data.getEvaluateResult());
        evaluateAdapter.notifyDataSetChanged();
        if (evaluateAdapter.getItems().size() == data.getTotal()) refreshLayout.finishLoadMoreWithNoMoreData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super. The unbinder is kept so onDestroyView can
        // release the views.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. A second unbind on the same binder throws, so each
        // onCreateView must be paired with one onDestroyView.
        binder.unbind();
    }

    public void setEvaluateData(EvaluateListBean evaluateListBean) {
        // Keeps only the inner data, so evaluateListBean must not be null. This must run before
        // lazyLoad to skip the first request.
        this.evaluateData = evaluateListBean.getData();
    }
}
