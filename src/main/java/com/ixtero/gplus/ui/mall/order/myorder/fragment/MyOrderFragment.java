/*
 * Shows one tab of the user's mall orders as a pull-to-refresh list that loads more pages at the
 * end, filtered by the ORDER_TYPE argument. MyOrderPresenter does the loading. It reads the page
 * from getCurrentPage and the status filter from getUserId, then calls back into showOrders,
 * appendOrders, removeOrder, showEmpty, showLoadFailed or showContent. bindItem fills each row
 * from its order status: the label, an item-count price line, goods images, and buttons that open
 * other screens or ask the presenter to delete, cancel or update an order by row position. An
 * OrderRefreshEvent on RxBus resets to page 1 and reloads.
 */
package com.ixtero.gplus.ui.mall.order.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.MyOrderBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.evaluation.EvaluateCommitActivity;
import com.ixtero.gplus.ui.mall.evaluation.MyEvaluateActivity;
import com.ixtero.gplus.ui.mall.order.delivery.LogisticsTrackingActivity;
import com.ixtero.gplus.ui.mall.order.detail.OrderDetailActivity;
import com.ixtero.gplus.ui.mall.order.myorder.MyOrderActivity;
import com.ixtero.gplus.ui.mall.order.myorder.presenter.MyOrderPresenter;
import com.ixtero.gplus.ui.mall.order.myorder.view.MyOrderView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DialogHelper;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnLoadMoreListener;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.ViewFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the row list in orderAdapter and the page counter in pageIndex; both are shared between
 * the refresh callbacks and the presenter's results.
 */
public class MyOrderFragment extends MvpBaseFragment implements MyOrderView {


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
     * Created in initView; until then tryLazyLoad returns null and any listener that fires would
     * dereference null.
     */
    private MyOrderPresenter presenter;

    /**
     * Its item list is mutated in place by showOrders, appendOrders and removeOrder, each followed
     * by notifyDataSetChanged.
     */
    private MultiTypeAdapter<MyOrderBean.DataBean.RecordsBean> orderAdapter;
    /**
     * Written by the status switch in bindItem; a status that matches no case keeps the text left
     * by the previously bound row.
     */
    private String statusText;
    /**
     * Index into MyOrderActivity's titles and, multiplied by 10, the status filter returned by
     * getUserId.
     */
    private int orderType;
    /**
     * These are final ints with constant initializers, so they are compile-time constants usable
     * as case labels; statusCancelled and statusAll are both 0, and bindItem's switch treats 0 as
     * cancelled.
     */
    private final int statusCancelled = 0; //已取消
    private final int statusAll = 0;
    private final int statusWaitPay = 10;  //待付款
    private final int statusWaitShip = 20; //待发货
    private final int statusUncollected = 30; //待收货
    private final int statusNotEvaluated = 40; //待评价
    private final int statusEvaluated = 50; //已评价
    private final int statusEnd = 60; //已完成
    private final int statusAfterSale = 49; //售后处理

    Unbinder unbinder;
    /**
     * One-based page number read by the presenter through getCurrentPage; reset to 1 on refresh
     * and bus events, incremented on load more.
     */
    private int pageIndex = 1;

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
        // Arguments must be set; a missing ORDER_TYPE key reads as 0, which getUserId turns into
        // an empty filter.
        orderType = getArguments().getInt("ORDER_TYPE");
        // 17: order with a single goods item, 18: order with several goods items
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(17, R.layout.item_order_single);
        map.put(18, R.layout.item_order_shops);

        // Pull-to-refresh restarts at page 1; this, load-more and the bus event pass false to
        // loadOrders, while lazyLoad and the error retry pass true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadOrders(false);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the presenter sees the next page; appendOrders
                // then adds that page to the list.
                pageIndex++;
                presenter.loadOrders(false);

            }
        });
        // Created after the listeners are registered; they read this field only when they fire, by
        // which time it is set.
        presenter = new MyOrderPresenter();
        // The subscription is kept in the disposable field; any OrderRefreshEvent reloads from
        // page 1.
        disposable = RxBus.get().toFlowable(BusEvent.OrderRefreshEvent.class).subscribe(new Consumer<BusEvent.OrderRefreshEvent>() {
            @Override
            public void accept(BusEvent.OrderRefreshEvent orderRefreshEvent) throws Exception {
                pageIndex = 1;
                presenter.loadOrders(false);
            }
        });

        // Layout map: type 17 uses the single-item row, type 18 the multi-item row.
        orderAdapter = new MultiTypeAdapter<MyOrderBean.DataBean.RecordsBean>(getActivity(),
                map, new ArrayList<>()) {
            @Override
            public void convert(ItemViewHolder holder, final MyOrderBean.DataBean.RecordsBean bean, int position, int itemViewType) {
                try {
                    // Orders with an empty goods list are left unbound, and any exception while
                    // binding is logged, so a bad row shows stale or blank content instead of
                    // crashing.
                    if (bean.getGoodsCartList().size() > 0) {
                        // Binds the row, then makes a tap anywhere on it open the order detail.
                        MyOrderFragment.this.bindItem(holder, bean, itemViewType, position);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openDetail(bean);

                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.e("MyOrderFragment", e.toString());
                }
            }

            // Picks the layout from the goods count: 3 goods gives 18, 1 or 0 give 17; any
            // exception, such as a null goods list, also gives 17.
            @Override
            public int getItemType(int position) {
                try {
                    if (orderAdapter.getItems().get(position).getGoodsCartList().size() > 1) {
                        return 18;
                    } else {
                        return 17;
                    }
                } catch (Exception e) {
                    return 17;
                }
            }


        };

        rcvRefresh.setAdapter(orderAdapter);
        rcvRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gives every row a 10dp transparent gap above it.
        rcvRefresh.addItemDecoration(new TagDecoration() {
            @Override
            public TagDecoration.Style getStyle(int position) {
                TagDecoration.SolidStyle style = new TagDecoration.SolidStyle();
                style.topInset = DensityUtils.dp2px(GPlusApp.getContext(), 10.0F);
                style.color = ResourceUtil.getColor(R.color.transparent);
                return style;


            }
        });


    }

    /**
     * Passes getOrderId, while delete, cancel and state updates send getId to the presenter.
     */
    private void openDetail(MyOrderBean.DataBean.RecordsBean bean) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", bean.getOrderId());
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the presenter built in initView, so it relies on initView having run first.
        presenter.loadOrders(true);

    }

    /**
     * Looks up the row's views, wires long-press delete, sets the status label and price line,
     * fills goods from the layout type, then restyles and rewires the action buttons by status.
     */
    private void bindItem(final ItemViewHolder holder, final MyOrderBean.DataBean.RecordsBean bean,
                          final int itemViewType, final int position) {
        TextView tvState = (TextView) holder.findViewById(R.id.tv_state);
        final TextView tvComfir = (TextView) holder.findViewById(R.id.tv_comfir);
        final TextView tvOperation = (TextView) holder.findViewById(R.id.tv_operation);

        final TextView tvShopOperation2 = (TextView) holder.findViewById(R.id.tv_operation2);
        TextView tvShopPrice = (TextView) holder.findViewById(R.id.tv_shop_price);

        // Returning true consumes the long press, so a normal click does not also fire after
        // the delete dialog opens.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                confirmDelete(bean, position);
                return true;
            }
        });

        // Maps the order status to its label string.
        switch (bean.getOrderStatus()) {
            case statusWaitPay:
                statusText = ResourceUtil.getString(R.string.wait_pay);
                break;
            case statusWaitShip:
                statusText = ResourceUtil.getString(R.string.wait_for_express);
                break;
            case statusCancelled:
                statusText = ResourceUtil.getString(R.string.cancel_already);
                break;
            case statusUncollected:
                statusText = ResourceUtil.getString(R.string.uncollected);
                break;
            case statusNotEvaluated:
                statusText = ResourceUtil.getString(R.string.not_evaluate);
                break;
            case statusEnd:
                statusText = ResourceUtil.getString(R.string.end);
                break;
            case statusEvaluated:
                statusText = ResourceUtil.getString(R.string.evaluated);
                break;
            case statusAfterSale:
                statusText = ResourceUtil.getString(R.string.handled_afltersale);
                break;
        }
        tvState.setText(statusText);

        // Total quantity across goods lines, e.g. lines with counts 2 and 3 give 5.
        int count = 0;
        for (int i = 0; i < bean.getGoodsCartList().size(); i++) {
            count += bean.getGoodsCartList().get(i).getCount();
        }

        // Both price prefixes are built with the count in place of the placeholder; only the one
        // matching the status is shown.
        String shopPrice = ResourceUtil.getString(R.string.myorder_list_price_info)
                .replace(ResourceUtil.getString(R.string.placeholder), count + "");

        String wait_shopPrice = ResourceUtil.getString(R.string.myorder_list_price_info_wait_pay)
                .replace(ResourceUtil.getString(R.string.placeholder), count + "");
        // Unpaid orders use their own prefix; a pay amount of exactly 0.00 is shown as "0.01",
        // otherwise the double's string form, e.g. 12.5 shows as "12.5".
        if (bean.getOrderStatus() == statusWaitPay) {

            if (bean.getPayAmount() == 0.00) {

                tvShopPrice.setText(wait_shopPrice + ResourceUtil.getString(R.string.rmb) + "0.01");
            } else {

                tvShopPrice.setText(wait_shopPrice + ResourceUtil.getString(R.string.rmb) + bean.getPayAmount());
            }
        } else {
            if (bean.getPayAmount() == 0.00) {

                tvShopPrice.setText(shopPrice + ResourceUtil.getString(R.string.rmb) + "0.01");
            } else {

                tvShopPrice.setText(shopPrice + ResourceUtil.getString(R.string.rmb) + bean.getPayAmount());
            }
        }

        // Single layout: name, spec and image come from the first goods line only.
        if (itemViewType == 17) {

            TextView tvName = (TextView) holder.findViewById(R.id.tv_order_name);
            tvName.setText(bean.getGoodsCartList().get(0).getSimpleGoods().getGoodsName());

            ImageView iv = (ImageView) holder.findViewById(R.id.iv_shop_order);

            // A missing spec view or value is only logged, so the image below still loads.
            try {
                holder.setText(R.id.tv_shop_attr, bean.getGoodsCartList().get(0).getSpecInfo());

            } catch (Exception e) {
                Logger.e("MyOrderFragment", e.toString());
            }

            ImageLoader.loadImageByView(bean.getGoodsCartList().get(0).getSimpleGoods()
                    .getMainPhotoAccessory().getPath(), iv);

        } else {
            // Multi layout: one image per goods line, and tapping the image strip opens the
            // detail.
            LinearLayout ll = (LinearLayout) holder.findViewById(R.id.ll_for_add);
            // The container is cleared before images are added, so a recycled holder shows the
            // images of the order it is bound to.
            ll.removeAllViews();
            // Right after removeAllViews the count is 0, so this branch always runs.
            if (ll.getChildCount() < 1) {
                for (int i = 0; i < bean.getGoodsCartList().size(); i++) {
                    ImageView iv = ViewFactory.createImageView(getActivity(), 80, 8);
                    ImageLoader.loadImageByView(bean.getGoodsCartList().get(i).getSimpleGoods()
                            .getMainPhotoAccessory().getPath(), iv);
                    ll.addView(iv);
                }


            }

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetail(bean);

                }
            });


        }
        // Restores the red style because the finished and evaluated branch switches it to grey and
        // holders are reused.
        tvComfir.setBackgroundResource(R.drawable.shape_rectangle_red_2dp);
        tvComfir.setTextColor(ResourceUtil.getColor(R.color.home_top));

        // Chooses the buttons' text, visibility and click actions for the status.
        switch (bean.getOrderStatus()) {
            case statusCancelled:

                tvComfir.setText(ResourceUtil.getString(R.string.delete_order));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(bean, position);

                    }
                });
                tvComfir.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.GONE);
                tvShopOperation2.setVisibility(View.GONE);

                break;
            case statusWaitPay:
                tvComfir.setText(ResourceUtil.getString(R.string.go_pay));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(bean);
                    }
                });

                tvOperation.setText(ResourceUtil.getString(R.string.order_cancel));
                // The position is stored as a tag so showCancelDialog can read it back when the
                // user confirms.
                tvOperation.setTag(position);
                bindCancelClick(tvOperation, bean);
                tvComfir.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.VISIBLE);
                tvShopOperation2.setVisibility(View.GONE);


                break;
            case statusWaitShip:
                tvComfir.setText(ResourceUtil.getString(R.string.check_details));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(bean);
                    }
                });
                tvComfir.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.GONE);
                tvShopOperation2.setVisibility(View.GONE);
                break;
            case statusUncollected:
                tvComfir.setText(ResourceUtil.getString(R.string.deliver_confirm));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showConfirm(getActivity(), ResourceUtil.getString(R.string.deliver_confirm) + "?", new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View v) {
                                // Confirming receipt asks the presenter to move the order to
                                // statusNotEvaluated (40) for this row.
                                presenter.updateOrderState(statusNotEvaluated, bean.getId(), position);

                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });


                    }
                });

                tvOperation.setText(ResourceUtil.getString(R.string.check_logistics));
                tvOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), LogisticsTrackingActivity.class);
                        intent.putExtra("orderId", bean.getOrderId());
                        intent.putExtra("ADD_TIME", bean.getAddTime());
                        intent.putExtra("SHIP_CODE", bean.getShipCode());

                        startActivity(intent);
                    }
                });

                tvComfir.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.VISIBLE);
                tvShopOperation2.setVisibility(View.GONE);
                break;
            case statusNotEvaluated:
                tvComfir.setText(ResourceUtil.getString(R.string.go_evaluate));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EvaluateCommitActivity.class);
                        List<MyOrderBean.DataBean.RecordsBean.GoodsCartListBean> goodsCartList = bean.getGoodsCartList();

                        // The cast requires the goods list to be an ArrayList of Parcelable items;
                        // otherwise it throws ClassCastException when tapped.
                        intent.putParcelableArrayListExtra("GoodsCartList", (ArrayList<? extends Parcelable>) goodsCartList);
                        intent.putExtra("orderId", bean.getId());
                        startActivity(intent);
                    }
                });

                tvComfir.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.GONE);
                // These texts are set, but both views stay hidden in this state.
                tvOperation.setText(ResourceUtil.getString(R.string.check_logistics));
                tvShopOperation2.setText(ResourceUtil.getString(R.string.check_invoice));
                tvShopOperation2.setVisibility(View.GONE);
                break;
            // Finished and evaluated orders share a grey delete button.
            case statusEnd:
            case statusEvaluated:
                tvComfir.setText(ResourceUtil.getString(R.string.delete_order));
                tvComfir.setBackgroundResource(R.drawable.shape_rectangle_a0_2dp);
                tvComfir.setTextColor(ResourceUtil.getColor(R.color.black_22));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(bean, position);

                    }
                });
                tvComfir.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.GONE);
                tvShopOperation2.setVisibility(View.GONE);
                break;
            case statusAfterSale:
                tvComfir.setText(ResourceUtil.getString(R.string.check_details));
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(bean);
                    }
                });
                tvOperation.setVisibility(View.GONE);
                tvShopOperation2.setVisibility(View.GONE);
                break;
            // Any other status gets only a details button.
            default:
                tvComfir.setText(ResourceUtil.getString(R.string.check_details));
                tvComfir.setVisibility(View.VISIBLE);
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(bean);
                    }
                });
                tvOperation.setVisibility(View.GONE);
                tvShopOperation2.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Asks for confirmation, then has the presenter delete by getId with the row position;
     * cancelling does nothing.
     */
    private void confirmDelete(MyOrderBean.DataBean.RecordsBean bean, int position) {
        DialogHelper.showConfirm(getActivity(), ResourceUtil.getString(R.string.dialog_delete_order) + "?", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                presenter.deleteOrder(bean.getId(), position);

            }

            @Override
            public void onCancel(View v) {

            }
        });
    }

    private void bindCancelClick(final TextView cancelView, final MyOrderBean.DataBean.RecordsBean bean) {

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog(cancelView, bean);
            }
        });
    }

    /**
     * Kept as a field so the dialog's own cancel callback can close it; replaced on each
     * showCancelDialog call.
     */
    private ConfirmDialog confirmDialog;

    /**
     * The prompt is built by placing the button's current label into the placeholder.
     */
    private void showCancelDialog(final TextView cancelView, final MyOrderBean.DataBean.RecordsBean bean) {
        confirmDialog = new ConfirmDialog (getActivity());
        confirmDialog.setContent(ResourceUtil.getString(R.string.dialog_comfir_title)
                .replace(ResourceUtil.getString(R.string.placeholder),
                        cancelView.getText().toString()));
        confirmDialog.setLeftText(ResourceUtil.getString(R.string.cancel));
        confirmDialog.setRightText(ResourceUtil.getString(R.string.confirm));
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                // the item position was stored as the view's tag when the row was bound
                int position = (int) cancelView.getTag();
                presenter.cancelOrder(bean.getId(), position);
            }

            @Override
            public void onCancel(View view) {
                confirmDialog.cancel();

            }
        });

        confirmDialog.show();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views after super inflates the layout; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getUserId() {
        // Returns a status filter, not a user id: orderType 2 gives "20", statusWaitShip, and 0
        // gives "".
        return orderType == 0 ? "" : (orderType * 10) + "";
    }

    @Override
    public int getCurrentPage() {
        return pageIndex;
    }

    /**
     * Hides the empty view, shows the error view and makes a tap on it retry with
     * loadOrders(true).
     */
    @Override
    public void showLoadFailed() {
        llEmpty.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadOrders(true);

            }
        });
    }

    @Override
    public void showEmpty() {
        llError.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        if (activity instanceof MyOrderActivity) {
            // Title uses the activity's tab title at index orderType, so the titles list must have
            // that index.
            tvEmptyTitle.setText(ResourceUtil.getString(R.string.empty_tips) + ((MyOrderActivity) activity).getTitles().get(orderType) + ResourceUtil.getString(R.string.sale_order));
            MyOrderActivity myOrderActivity = (MyOrderActivity) getActivity();
            if (orderType != 0) {

                // Replaces "%s" in the text already shown, so after the first call later calls
                // find nothing to replace.
                String txt = tvEmptyTips.getText().toString().replace("%s", myOrderActivity.getTitles().get(orderType));
                tvEmptyTips.setText(txt);
            } else {
                tvEmptyTag.setVisibility(View.GONE);
            }

        }
        // Inside the evaluation screen the title always names the not-yet-evaluated state.
        if (activity instanceof MyEvaluateActivity) {
            tvEmptyTitle.setText(ResourceUtil.getString(R.string.empty_tips) + ResourceUtil.getString(R.string.not_evaluate) + ResourceUtil.getString(R.string.sale_order));

        }
    }

    /**
     * Walks the list and removes the element at index position; an out-of-range position removes
     * nothing, and an empty result shows the empty view.
     */
    @Override
    public void removeOrder(int position) {
        Iterator<MyOrderBean.DataBean.RecordsBean> it = orderAdapter.getItems().iterator();
        int i = 0;
        while (it.hasNext()) {
            it.next();
            if (position == i) {
                it.remove();
            }
            i++;
        }

        orderAdapter.notifyDataSetChanged();
        if (orderAdapter.getItems().size() < 1) {
            showEmpty();
        }

    }

    @Override
    public void showOrders(List<MyOrderBean.DataBean.RecordsBean> list, int total) {
        // Replaces the whole list; load-more is disabled once the count equals total, e.g. total
        // 10 with 10 loaded, and enabled for total 25 with 10.
        refreshLayout.finishRefresh();
        orderAdapter.getItems().clear();
        orderAdapter.getItems().addAll(list);
        orderAdapter.notifyDataSetChanged();
        if (total == orderAdapter.getItems().size()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void appendOrders(List<MyOrderBean.DataBean.RecordsBean> data, int total) {
        // Adds a page; when the count reaches total, load-more is put into its no-more-data state.
        refreshLayout.finishLoadMore();

        orderAdapter.getItems().addAll(data);
        orderAdapter.notifyDataSetChanged();
        if (total == orderAdapter.getItems().size()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showContent() {
        // Hides both the empty and error views, leaving the list visible.
        llEmpty.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);

    }

}
