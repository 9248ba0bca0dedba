/*
 * Shows a pull-to-refresh, page-by-page list of orders whose goods can be taken into a refund or
 * after-sale request, with its data held by AfterSaleOrderPresenter. initView must run first,
 * because it creates the presenter and the adapter over the presenter's order list; lazyLoad then
 * starts the first load. Pull-to-refresh, load-more and a tap on the error panel all call
 * loadOrders, with the flag pairs (true, false), (false, false) and (true, true). The presenter
 * reports back through the AfterSaleRecordView methods, which end the refresh, redraw the list and
 * switch the empty, error and load-more states. Each order row expands its goods map into child
 * views, and each child has a button that opens CommitAfterActivity for that product.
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
import com.ixtero.gplus.bean.AfterApplyBean;
import com.ixtero.gplus.bean.AfterApplyItemBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.aftersale.CommitAfterActivity;
import com.ixtero.gplus.ui.mall.aftersale.apply.AfterSaleOrderPresenter;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleRecordView;
import com.ixtero.gplus.ui.mall.order.detail.OrderDetailActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.LoadMoreHelper;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.Map;

/**
 * 可申请售后列表Fragment
 */
public class ApplyFragment extends MvpBaseFragment implements AfterSaleRecordView {
    /**
     * Set from the inflated layout by ApplyFragment_ViewBinding and set back to null by its
     * unbind, so none of these views may be used before binding or after unbind.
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
    /**
     * Built in initView over the list returned by presenter.getOrders(); rows show what that list
     * holds when notifyDataSetChanged runs in showRecordError.
     */
    private BaseListAdapter adapter;
    /**
     * Watches listView scrolling and calls onLoadMore for the next page; setTab passes it the load
     * state.
     */
    private LoadMoreHelper listScroller;

    /**
     * Read from the "index" argument. A value of 0 labels every apply button "申请退款" and any other
     * value labels it "申请售后"; the value is also sent on to CommitAfterActivity.
     */
    private int tabIndex;

    /**
     * Stays null until initView runs, and lazyLoad and tryLazyLoad both rely on it.
     */
    private AfterSaleOrderPresenter presenter;

    public static ApplyFragment newInstance(int index) {
        ApplyFragment fragment = new ApplyFragment();
        Bundle args = new Bundle();
        // initView reads this key back; no other data travels to the fragment.
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The same layout RecordFragment uses, which is why both binding classes look up the same
        // ids.
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view) {
        // Without arguments tabIndex keeps 0, and Bundle.getInt also returns 0 when the key is
        // absent.
        if (getArguments() != null) tabIndex = getArguments().getInt("index");

        tvEmptyTitle.setText("暂无申请");
        // String.format puts "申请" into the format arguments of the data_empty resource.
        tvEmptyTips.setText(String.format(ResourceUtil.getString(R.string.data_empty), "申请"));
        tvEmptyTag.setText("先去逛逛吧");

        presenter = new AfterSaleOrderPresenter();
        // The anonymous subclass fills one item_after_apply_list row per order, and ViewHolder
        // reuses rows as the list scrolls.
        adapter = new BaseListAdapter<AfterApplyBean.DataBean.OrdersBean>(activity, presenter.getOrders(), R.layout.item_after_apply_list) {
            @Override
            public void convert(ViewHolder holder, final AfterApplyBean.DataBean.OrdersBean item, int position) {

                /** 订单信息 */
                long time = Long.parseLong(item.getCreatetime());
                // createtime holds seconds and is multiplied by 1000 to give milliseconds, so
                // "1500000000" becomes 1500000000000; text that is not a number makes
                // Long.parseLong throw NumberFormatException.
                String date = PriceFormatter.formatDate(time * 1000);
                holder.setText(R.id.tv_order_id, "订单编号：" + item.getOrder_id() + "   下单时间：" + date);

                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.ll_item_container);
                // Rows are recycled, so the goods views of the order last shown in this row are
                // removed first; without this step, each rebind would add the goods again below
                // the old ones.
                linearLayout.removeAllViews();
                addGoodsViews(item, linearLayout);
                // 点击订单，打开订单详情页
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets only the order id, under the "orderId" extra.
                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        intent.putExtra("orderId", item.getOrder_id());
                        startActivity(intent);
                    }
                });
            }
        };

        listView.setAdapter(adapter);

        listScroller = new LoadMoreHelper(activity, listView, new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadOrders(false, false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadOrders(true, false);
            }
        });


        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadOrders(true, true);
            }
        });
    }

    /**
     * 添加商品视图，并配置申请售后按钮的点击事件
     */
    private void addGoodsViews(final AfterApplyBean.DataBean.OrdersBean item, LinearLayout linearLayout) {
        // One child view is added for each map entry, in the map's own iteration order; an empty
        // map leaves the container with no children.
        Map<String, AfterApplyItemBean> goodsItems = item.getGoods_items();
        linearLayout.setClickable(false);
        for (Map.Entry<String, AfterApplyItemBean> entry : goodsItems.entrySet()) {
            final AfterApplyItemBean detailBean = entry.getValue();
            final AfterApplyItemBean.ProductBean baseProduct = detailBean.getProduct();
            // Inflating with attachToRoot false gives the view the container's layout params
            // without attaching it, so the one addView call at the end of the loop is the only
            // attach.
            View view = getLayoutInflater().inflate(R.layout.item_after_sale_apply, linearLayout, false);

            TextView tvApply = (TextView) view.findViewById(R.id.tv_apply);
            // This local copy hides the field of the same name and holds the same value.
            int tabIndex = getTab();
            tvApply.setText(tabIndex == 0 ? "申请退款" : "申请售后");
            // Each listener keeps the baseProduct of its own pass through the loop, so every
            // button opens the request for its own product.
            tvApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CommitAfterActivity.class);
                    // The product travels as a JSON string, and the tab index goes under "index"
                    // so CommitAfterActivity receives the same value that chose the button label.
                    intent.putExtra("product", JsonUtil.toJson(baseProduct));
                    intent.putExtra("index", getTab());
                    startActivity(intent);
                }
            });

            ImageView ivPic = (ImageView) view.findViewById(R.id.iv_goods);
            ImageLoader.loadImage(activity, baseProduct.getPic(), ivPic);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(baseProduct.getName());

            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvCount.setText(baseProduct.getQuantity());

            linearLayout.addView(view);
        }
    }

    /**
     * super.lazyLoad runs first, then the first load uses the same (true, true) flags as a tap on
     * the error panel.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.loadOrders(true, true);
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    public void setTab(int index) {
        listScroller.setLoadState(index);
    }

    @Override
    public void showContent() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showRecordError() {
        adapter.notifyDataSetChanged();
        int count = adapter.getCount();
        llEmpty.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getTab() {
        return tabIndex;
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        llError.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        llError.setEnabled(loadingMore);
        refreshLayout.setEnableRefresh(!loadingMore);
    }

}
