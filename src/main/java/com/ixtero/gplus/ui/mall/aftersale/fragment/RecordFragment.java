/*
 * Shows a pull-to-refresh, page-by-page list of after-sale records whose data is held by
 * AfterSaleRecordPresenter. Each row shows the order number, the date, a status label and the
 * first product, and a tap on either the row or its detail button opens RecordDetailActivity.
 * initView builds the adapter, the load-more, refresh and retry hooks, and an RxBus subscription
 * that reloads the list whenever an ApplyEvent is posted; onDestroy releases that subscription.
 * The presenter reports back through the AfterSaleDealingView methods and reads the tab from
 * getDealingTab, which is one more than the stored index.
 */
package com.ixtero.gplus.ui.mall.aftersale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.AfterRecordBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.aftersale.RecordDetailActivity;
import com.ixtero.gplus.ui.mall.aftersale.apply.AfterSaleRecordPresenter;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleDealingView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.LoadMoreHelper;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 售后记录fragment
 */
public class RecordFragment extends MvpBaseFragment implements AfterSaleDealingView {
    /**
     * Set from the inflated layout by RecordFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.lv_order)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_tag)
    TextView tvEmptyTag;
    private BaseListAdapter adapter;
    private LoadMoreHelper listScroller;

    /**
     * Taken from the "index" argument; the presenter sees it through getDealingTab as tabIndex +
     * 1.
     */
    private int tabIndex;
    private AfterSaleRecordPresenter presenter;
    /**
     * Created at the end of initView and handed to RxBus.unSubscribe in onDestroy.
     */
    private Disposable busSubscription;

    public static RecordFragment newInstance(int index) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, or without the key, tabIndex stays 0.
        if (getArguments() != null) tabIndex = getArguments().getInt("index");
        tvEmptyTitle.setText("暂无记录");
        tvEmptyTag.setText("先去逛逛吧");
        tvEmptyTips.setText(String.format(ResourceUtil.getString(R.string.data_empty), "记录"));

        presenter = new AfterSaleRecordPresenter();
        // Rows show whatever the list from presenter.getReturnList() holds when showDealingError
        // calls notifyDataSetChanged.
        adapter = new BaseListAdapter<AfterRecordBean.DataBean.ReturnListBean>(activity, presenter.getReturnList(), R.layout.item_after_sale_record) {
            @Override
            public void convert(ViewHolder holder, final AfterRecordBean.DataBean.ReturnListBean item, int position) {
                /** 订单信息 */
                long time = Long.parseLong(item.getAdd_time());

                // add_time holds seconds, so "1500000000" becomes 1500000000000 ms before
                // formatting.
                String date = PriceFormatter.formatDate(time * 1000);
                holder.setText(R.id.tv_order_id, "订单编号：" + item.getOrder_id() + "   下单时间：" + date);
                // The status string is parsed to an int and mapped by getStatusText, so "3" shows
                // "已接受".
                holder.setText(R.id.tv_state, getStatusText(Integer.parseInt(item.getStatus())));
                ImageView ivGoods = (ImageView) holder.findView(R.id.iv_goods);

                // Only the first element of product_data is shown, so every record needs at least
                // one product.
                List<AfterRecordBean.DataBean.ReturnListBean.ProductDataBean> productData = item.getProduct_data();
                ImageLoader.loadImage(activity, productData.get(0).getPic(), ivGoods);
                holder.setText(R.id.tv_title, productData.get(0).getName());
                holder.setText(R.id.tv_count, "数量" + productData.get(0).getNum());

                // The detail button and the whole row open the same screen with the same extras;
                // descPic is the first picture, or null when there are no pictures.
                holder.findView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same extras as the row click below: the return id, the first
                        // product picture, and descPic set to the first picture url or to null
                        // when pics is empty.
                        Intent intent = new Intent();
                        intent.putExtra("returnId", item.getReturn_id());
                        intent.putExtra("goodsPic", item.getProduct_data().get(0).getPic());
                        intent.putExtra("descPic", item.getPics().isEmpty() ? null : item.getPics().get(0).getUrl());
                        intent.setClass(activity, RecordDetailActivity.class);
                        startActivity(intent);
                    }
                });
                // A tap anywhere on the row does the same thing as the detail button.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("returnId", item.getReturn_id());
                        intent.putExtra("goodsPic", item.getProduct_data().get(0).getPic());
                        intent.putExtra("descPic", item.getPics().isEmpty() ? null : item.getPics().get(0).getUrl());
                        intent.setClass(activity, RecordDetailActivity.class);
                        startActivity(intent);

                    }
                });
            }
        };

        listView.setAdapter(adapter);

        // Load-more fetches the next page with (false, false); pull-to-refresh uses (true, false).
        listScroller = new LoadMoreHelper(activity, listView, new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadReturnList(false, false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadReturnList(true, false);
            }
        });

        // A tap on the error panel reloads with (true, true), the same flags lazyLoad uses.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReturnList(true, true);
            }
        });

        // Every ApplyEvent posted on the bus causes a full reload with (true, true). The raw
        // Consumer receives Object, so accept casts it to ApplyEvent before the reload.
        busSubscription = RxBus.get().toFlowable(BusEvent.ApplyEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleApply((BusEvent.ApplyEvent) o);
                    }

                    public void handleApply(BusEvent.ApplyEvent event) {
                        presenter.loadReturnList(true, true);
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.loadReturnList(true, true);
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        // Returns the presenter from initView, or null before initView runs.
        return presenter;
    }

    @Override
    public void setDealingTab(int index) {
        listScroller.setLoadState(index);
    }

    @Override
    public void showDealingContent() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showDealingError() {
        adapter.notifyDataSetChanged();
        int count = adapter.getCount();
        llEmpty.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getDealingTab() {
        return tabIndex + 1;
    }

    @Override
    public void setDealingLoadingMore(boolean loadingMore) {
        llError.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        llError.setEnabled(loadingMore);
        refreshLayout.setEnableRefresh(!loadingMore);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super.onDestroy, so a later ApplyEvent no longer calls into the
        // presenter.
        RxBus.get().unSubscribe(busSubscription);
        super.onDestroy();
    }

    /**
     * Maps status codes 1 to 9 to labels; for example 5 gives "已拒绝" and 9 gives "已拒绝退款". Any other
     * code, including 0 or a negative number, gives an empty string.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return "未操作";
            case 2:
                return "审核中";
            case 3:
                return "已接受";
            case 4:
                return "已完成";
            case 5:
                return "已拒绝";
            case 6:
                return "已收货";
            case 7:
                return "已质检";
            case 8:
                return "补差价";
            case 9:
                return "已拒绝退款";
        }
        return "";
    }
}
