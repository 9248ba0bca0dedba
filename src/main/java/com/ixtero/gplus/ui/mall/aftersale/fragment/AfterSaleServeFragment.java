/*
 * Shows one of three paged after-sale lists, chosen by the fragment argument: goods that can still
 * be applied for (type 0), in-progress requests (1) and past records (2). Refresh and load-more
 * gestures set pageIndex and call loadData, which asks AfterSaleListPresenter for that page. The
 * AfterSaleServeView callbacks showList, appendList, showError and showEmpty render the outcome
 * into one adapter. getItemType gives every row the layout for the current serveType, while
 * convert binds each row by the runtime class of its item. Views bound in onCreateView are
 * released in onDestroyView.
 */
package com.ixtero.gplus.ui.mall.aftersale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.bean.AfterSaleDealingListBean;
import com.ixtero.gplus.bean.AfterSaleRecordListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.aftersale.AfterSaleDetailActivity;
import com.ixtero.gplus.ui.mall.aftersale.ApplyAfterSaleServeActivity;
import com.ixtero.gplus.ui.mall.aftersale.apply.AfterSaleListPresenter;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleServeView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSaleServeFragment extends MvpBaseFragment implements AfterSaleServeView {
    private MultiTypeAdapter<Object> adapter;
    /**
     * Backing list handed to the adapter when it is built in initView.
     */
    private List<Object> dataList;
    private HashMap<Integer, Integer> layoutIdMap;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    private AfterSaleListPresenter afterSaleListPresenter;
    @BindView(R.id.rcv_refresh)
    RecyclerView rcvRefresh;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Which list this fragment shows: 0 apply list, 1 in-progress, 2 records. It is read in
     * initView and decides both the request sent by loadData and the row layout.
     */
    private int serveType = 0;
    Unbinder unbinder;

    private final int typeFirst = 0;
    private final int typeSecond = 1;
    private final int typeThird = 2;
    @BindView(R.id.tv_empty_tag)
    TextView tvEmptyTag;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    /**
     * 1-based page to request. Refresh resets it to 1, and load-more increments it before the
     * request.
     */
    private int pageIndex = 1;
    /**
     * Overwritten with the apply id of each record row as it is bound, so it holds the id of the
     * last row bound, not of a row the user picked.
     */
    private String applyId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_with_refreh;
    }

    /**
     * Hands the base class the presenter created in initView; it is null if asked for before
     * initView has run.
     */
    @Override
    protected BasePresenter tryLazyLoad() {
        return this.afterSaleListPresenter;
    }

    @Override
    protected void initView(View containView) {
        // Bundle.getInt yields 0 when the key is absent, which selects the apply list;
        // getArguments() itself must not be null.
        this.serveType = getArguments().getInt(AppConstants.aftersaleTypeKey);

        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from page 1, and showList then replaces the
                // rows.
                AfterSaleServeFragment.this.pageIndex = 1;
                AfterSaleServeFragment.this.loadData(AfterSaleServeFragment.this.serveType);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the following page: after page 2 the next call requests 3,
                // and appendList adds its rows.
                AfterSaleServeFragment.this.pageIndex = AfterSaleServeFragment.this.pageIndex + 1;
                AfterSaleServeFragment.this.loadData(AfterSaleServeFragment.this.serveType);
            }
        });
        // loadData and the dealing rows' click handler both dereference this presenter, so it has
        // to exist before the listeners above can fire.
        this.afterSaleListPresenter = new AfterSaleListPresenter();
        this.dataList = new ArrayList();
        // View type -> item layout: 17 apply list, 18 apply records, 19 in-progress items
        this.layoutIdMap = new HashMap();
        this.layoutIdMap.put(Integer.valueOf(17), Integer.valueOf(R.layout.item_after_sales_serve));
        this.layoutIdMap.put(Integer.valueOf(18), Integer.valueOf(R.layout.item_layout_after_sales_serve_record));
        this.layoutIdMap.put(Integer.valueOf(19), Integer.valueOf(R.layout.item_after_sale_dealing));
        // Every row is bound by convert, which branches on the item's class. An item matching none
        // of the three bean classes leaves its row as inflated.
        this.adapter = new MultiTypeAdapter<Object>(getActivity(), this.layoutIdMap, this.dataList) {
            @Override
            public void convert(ItemViewHolder holder, final Object item, final int position, int itemType) {
                // Apply-list rows show the order number, photo, name and quantity, and their
                // button opens the application screen with this bean as the "data" extra.
                if (item instanceof AfterSaleApplyListBean.DataBean) {
                    AfterSaleApplyListBean.DataBean databean = (AfterSaleApplyListBean.DataBean) item;
                    holder.setText(R.id.tv_order_num, "订单号: " + databean.getOrderId());
                    ImageLoader.loadImageByView(databean.getPhotoPath(), (ImageView) holder.findViewById(R.id.iv_shop_after_sale_serve));
                    holder.setText(R.id.tv_shop_after_sale_serve, databean.getGoodsName());
                    holder.setText(R.id.tv_shop_num_after_sale_serve, "数量: " + databean.getCount());
                    ((TextView) holder.findViewById(R.id.tv_apply_aftersale)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AfterSaleServeFragment.this.getActivity(), ApplyAfterSaleServeActivity.class);
                            intent.putExtra("data", (AfterSaleApplyListBean.DataBean) item);
                            AfterSaleServeFragment.this.startActivity(intent);
                        }
                    });
                } else if (item instanceof AfterSaleRecordListBean.DataBean.RecordsBean) {
                    // Record rows reuse the same view ids. The action button is relabelled to the
                    // details text and opens AfterSaleDetailActivity with activity type 15, the
                    // whole bean as "detail" and its apply id.
                    AfterSaleRecordListBean.DataBean.RecordsBean recordsBean = (AfterSaleRecordListBean.DataBean.RecordsBean) item;
                    holder.setText(R.id.tv_order_num, "订单号: " + recordsBean.getOrderId());
                    ImageLoader.loadImageByView(recordsBean.getGoodsPhoto(), (ImageView) holder.findViewById(R.id.iv_shop_after_sale_serve));
                    holder.setText(R.id.tv_shop_after_sale_serve, recordsBean.getGoodsName());
                    holder.setText(R.id.tv_shop_num_after_sale_serve, "数量: " + recordsBean.getApplyCount());
                    ImageView ivStatue = (ImageView) holder.findViewById(R.id.iv_statue);
                    TextView tvStatue = (TextView) holder.findViewById(R.id.tv_statue);
                    AfterSaleServeFragment.this.applyId = recordsBean.getApplyId();
                    TextView tvApplyAfterSale = (TextView) holder.findViewById(R.id.tv_apply_aftersale);
                    tvApplyAfterSale.setText(ResourceUtil.getString(R.string.check_details));
                    tvApplyAfterSale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AfterSaleServeFragment.this.getActivity(), AfterSaleDetailActivity.class);
                            intent.putExtra(AppConstants.activityTypeKey, 15);
                            intent.putExtra("detail", (AfterSaleRecordListBean.DataBean.RecordsBean) item);
                            intent.putExtra("applyId", ((AfterSaleRecordListBean.DataBean.RecordsBean) item).getApplyId());
                            AfterSaleServeFragment.this.startActivity(intent);
                        }
                    });
                    // applyType arrives as a string, and Integer.parseInt throws
                    // NumberFormatException for null or non-numeric text. Codes 0 to 4 set the
                    // icon and label, with codes 3 and 4 sharing one icon. Any other code leaves
                    // both views unchanged. Each case may return because nothing follows the
                    // switch.
                    int applyType = Integer.parseInt(recordsBean.getApplyType());
                    switch (applyType) {
                        case 0:
                            ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_aftersale_eturn, ivStatue);
                            tvStatue.setText("退货退款");
                            return;
                        case 1:
                            ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_aftersale_exchange, ivStatue);
                            tvStatue.setText("换货");
                            return;
                        case 2:
                            ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_return_only_shop_money, ivStatue);
                            tvStatue.setText("退款");
                            return;
                        case 3:
                            ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_replacement_good, ivStatue);
                            tvStatue.setText("补发商品");
                            return;
                        case 4:
                            ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_replacement_good, ivStatue);
                            tvStatue.setText("维修服务");
                            return;
                        default:
                            return;
                    }
                } else if (item instanceof AfterSaleDealingListBean.DataBean.RecordsBean) {
                    // In-progress rows group several goods under one order. One
                    // item_after_sales_record row is inflated per detail entry and added to
                    // ll_after_sale_deal.
                    AfterSaleDealingListBean.DataBean.RecordsBean dealingRecord = (AfterSaleDealingListBean.DataBean.RecordsBean) item;
                    holder.setText(R.id.tv_order_num, "订单号: " + dealingRecord.getOrderId());
                    final List<AfterSaleDealingListBean.DataBean.RecordsBean.AfterSaleDetailListBean> afterSaleDetailList = dealingRecord.getAfterSaleDetailList();
                    LinearLayout llAfterSaleDeal = (LinearLayout) holder.findViewById(R.id.ll_after_sale_deal);
                    // A recycled holder still holds the rows of its previous item
                    llAfterSaleDeal.removeAllViews();
                    // An empty detail list leaves the container with no rows; a null list would
                    // throw on size().
                    for (int i = 0; i < afterSaleDetailList.size(); i++) {
                        // j and list are final copies captured by the click listener, so each
                        // row's button refers to its own detail entry.
                        final int j = i;
                        final List list = afterSaleDetailList;
                        // Each detail gets a freshly inflated row with no parent, attached by
                        // addView at the end of the loop.
                        View v = AfterSaleServeFragment.this.getActivity().getLayoutInflater().inflate(R.layout.item_after_sales_record, null);
                        ImageLoader.loadImageByView(afterSaleDetailList.get(i).getGoodsPhoto(), (ImageView) v.findViewById(R.id.iv_shop_after_sale_serve));
                        ((TextView) v.findViewById(R.id.tv_shop_after_sale_serve)).setText(afterSaleDetailList.get(i).getGoodsName());
                        // In-progress rows show the detail's return count as the quantity, whereas
                        // record rows show the apply count.
                        int num = afterSaleDetailList.get(i).getReturnCount();
                        ((TextView) v.findViewById(R.id.tv_shop_num_after_sale_serve)).setText("数量: " + num);
                        ImageView ivStatue = (ImageView) v.findViewById(R.id.iv_statue);
                        TextView tvStatue = (TextView) v.findViewById(R.id.tv_statue);
                        TextView tvApplyAfterSale = (TextView) v.findViewById(R.id.tv_apply_aftersale);
                        // The type is read from the parent record, so every detail row of one
                        // order shows the same status.
                        final int applyType = Integer.parseInt(dealingRecord.getApplyType());
                        tvApplyAfterSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AfterSaleServeFragment.this.getActivity(), AfterSaleDetailActivity.class);
                                intent.putExtra(AppConstants.activityTypeKey, 15);
                                // buildRecordBean combines this detail entry with the parent's
                                // return price, after-sale status and speed log into the "detail"
                                // extra, the same key the record rows use. The type is sent as a
                                // string, so code 2 becomes "2".
                                intent.putExtra("detail", AfterSaleServeFragment.this.afterSaleListPresenter.buildRecordBean((AfterSaleDealingListBean.DataBean.RecordsBean.AfterSaleDetailListBean) list.get(j), ((AfterSaleDealingListBean.DataBean.RecordsBean) item).getReturnPrice(), applyType + "", ((AfterSaleDealingListBean.DataBean.RecordsBean) item).getAfterSaleStatus(), ((AfterSaleDealingListBean.DataBean.RecordsBean) item).getAfterSaleSpeedLog()));
                                AfterSaleServeFragment.this.startActivity(intent);
                            }
                        });
                        // Same code-to-status mapping as the record rows, but with break, because
                        // the row still has to be added below. Unmatched codes add the row with
                        // its status views as inflated.
                        switch (applyType) {
                            case 0:
                                ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_aftersale_eturn, ivStatue);
                                tvStatue.setText("退货退款");
                                break;
                            case 1:
                                ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_aftersale_exchange, ivStatue);
                                tvStatue.setText("换货");
                                break;
                            case 2:
                                ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_return_only_shop_money, ivStatue);
                                tvStatue.setText("退款");
                                break;
                            case 3:
                                ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_replacement_good, ivStatue);
                                tvStatue.setText("补发商品");
                                break;
                            case 4:
                                ImageLoader.loadImageResource(AfterSaleServeFragment.this.getActivity(), R.drawable.icon_replacement_good, ivStatue);
                                tvStatue.setText("维修服务");
                                break;
                        }
                        llAfterSaleDeal.addView(v);
                    }
                }
            }

            @Override
            public int getItemType(int position) {
                // The type ignores position, so every row gets the layout for serveType, and the
                // list must hold only the matching bean class. For example, serveType 2 falls
                // through both checks and gives 18.
                if (AfterSaleServeFragment.this.serveType == 0) {
                    return 17;
                }
                if (AfterSaleServeFragment.this.serveType == 1) {
                    return 19;
                }
                return 18;
            }
        };
        this.rcvRefresh.setLayoutManager(new LinearLayoutManager(this.activity));
        this.rcvRefresh.setAdapter(this.adapter);
    }

    @Override
    public void loadData(int serveType) {
        switch (serveType) {
            case 0:
                this.afterSaleListPresenter.loadApplyList(this.pageIndex);
                return;
            case 1:
                this.afterSaleListPresenter.loadDealingList(this.pageIndex);
                return;
            case 2:
                this.afterSaleListPresenter.loadRecordList(this.pageIndex);
                return;
            default:
                return;
        }
    }

    @Override
    public int getType() {
        return this.serveType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view that super.onCreateView inflated. The returned Unbinder
        // is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and a second call throws IllegalStateException.
        this.unbinder.unbind();
    }

    @Override
    public void showList(List<Object> dataList) {
        // Replaces all rows, as for page 1: it stops the refresh indicator and hides both the
        // empty and error panels first.
        this.refreshLayout.finishRefresh();
        this.llEmpty.setVisibility(View.GONE);
        this.llError.setVisibility(View.GONE);
        this.adapter.getItems().clear();
        this.adapter.getItems().addAll(dataList);
        this.adapter.notifyDataSetChanged();
        // Fewer than 10 rows means no further page, so load-more is disabled and marked finished.
        // For example, 7 rows disable it, while 10 keep it enabled so the next gesture asks for
        // page 2.
        if (dataList.size() < 10) {
            this.refreshLayout.setEnableLoadMore(false);
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        this.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void appendList(List<Object> dataList, boolean hasMore) {
        // Adds a following page to the existing rows. Only the error panel is hidden, and
        // load-more is not re-enabled here.
        this.refreshLayout.finishLoadMore();
        this.llError.setVisibility(View.GONE);
        this.adapter.getItems().addAll(dataList);
        this.adapter.notifyDataSetChanged();
        // The end is judged from the returned count, not from the hasMore parameter: 4 rows on
        // page 3 mark no more data, while 10 leave load-more open.
        if (dataList.size() < 10) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError() {
        // Neither the refresh nor the load-more indicator is stopped here. Tapping the error panel
        // repeats loadData with the unchanged pageIndex, so a failed page 3 is requested again
        // rather than page 1.
        this.llEmpty.setVisibility(View.GONE);
        this.llError.setVisibility(View.VISIBLE);
        this.llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterSaleServeFragment.this.loadData(AfterSaleServeFragment.this.serveType);
            }
        });
    }

    @Override
    public void showEmpty() {
        this.refreshLayout.finishRefresh();
        this.llError.setVisibility(View.GONE);
        // The empty and error panels are hidden again by showList when a later load returns
        // items.
        this.llEmpty.setVisibility(View.VISIBLE);
        // Only the title is set; the tips and tag views keep the text they already had.
        this.tvEmptyTitle.setText("暂无售后记录");
    }
}
