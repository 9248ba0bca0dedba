/*
 * Shows a list of sale orders for either the current or the previous calendar month, with a
 * summary header above the orders. initData sets up the toolbar, works out both month keys,
 * creates the presenter, wires the adapter and pull-to-refresh, then starts a refresh. Every query
 * goes through loadData, which turns selectedMonth into a month key and passes it to the
 * presenter. The presenter answers through setLoading or refresh, and the adapter then redraws
 * from the list obtained via presenter.getOrderDetails(). The presenter must exist before
 * initAdapter runs, because the adapter is handed that list.
 */
package com.ixtero.gplus.ui.sales.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SaleOrderAllInfoBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.sales.order.adapter.SaleOrderAdapter;
import com.ixtero.gplus.ui.sales.order.popup.MonthSelectPopup;
import com.ixtero.gplus.ui.sales.order.presenter.SaleOrderPresenter;
import com.ixtero.gplus.ui.sales.order.view.SaleOrderView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener2;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.StatusBarUtil;
import com.google.gson.Gson;

public class SaleOrderListActivity extends ToolBarActivity implements SaleOrderView {

    /**
     * Used as the log tag in showOrderDetail.
     */
    final String tag = toString();

    SaleOrderPresenter presenter;
    SaleOrderAdapter saleOrderAdapter;

    @BindView(R.id.activity_sale_order_list_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_sale_order_list_sale_order)
    ListView mSaleOrderList;

    private MonthSelectPopup monthPopup;
    private int currentMonth;//当前月
    private int lastMonth;//上个月
    private String currentMonthKey;//查询当前月所传的时间值
    private String lastMonthKey;//查询上个月所传的时间值
    /**
     * Only ever holds currentMonth or a month picked in the popup; loadData treats any value other
     * than currentMonth as the previous month.
     */
    private int selectedMonth;//选中的月份
    private String queryMonthKey;//查询所传的时间值

    public static void start(Context context) {
        Intent intent = new Intent(context, SaleOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever the field holds when called; the field is assigned in initData.
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolBar.setTitleRes(R.string.sale_order);
        setToolBarBackground(R.color.black33);
        toolBar.setTitleColorRes(R.color.white);
        toolBar.setRightTextColorRes(R.color.white);

        Drawable drawable = getResources().getDrawable(R.drawable.sale_order_selected_month_icon);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolBar.getRightTextView().setCompoundDrawables(null, null, drawable, null);

        // initMonths must run before setMonthTitle so that currentMonth is set; setMonthTitle also
        // sets selectedMonth, so the first load queries the current month.
        initMonths();
        setMonthTitle(currentMonth);

        // Created before initAdapter, which reads presenter.getOrderDetails().
        presenter = new SaleOrderPresenter();
        presenter.attachView(this);

        bindTitleClick();
        initAdapter();
        initRefresh();

        // Starts the first load; the listener set in initRefresh performs the query.
        mRefreshLayout.autoRefresh();
    }


    /**
     * 设置左侧图标
     */
    @Override
    protected void setToolBarListener() {
        super.setToolBarListener();
        toolBar.setLeftIcon(R.drawable.ic_detail_back1);
    }

    /**
     * api 23 及以上状态栏透明，工具栏加高一个状态栏的高度
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getCustomContentView().setFitsSystemWindows(false);

            ViewGroup.LayoutParams layoutParams = toolBar.getView().getLayoutParams();
            // Example: with a 24 px status bar the toolbar grows by 24 px and gets 12 px of
            // padding at the top and 12 px at the bottom.
            layoutParams.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(layoutParams);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0,
                    StatusBarUtil.getStatusBarHeight(this) / 2);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_order_list;
    }


    private void bindTitleClick() {
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthPopup(toolBar.getRightTextView());
            }
        });
    }

    private void setMonthTitle(int month) {
        selectedMonth = month;
        toolBar.setRightText(getResources().getString(R.string.sale_order_some_month, month));
    }

    private void initMonths() {
        // Adds one so months run from 1 to 12, which matches the wrap to 12 below.
        currentMonth = PriceFormatter.getMonth() + 1;
        int year = PriceFormatter.getYear();

        // Year and month are joined as plain text with no zero padding, so a one-digit month gives
        // a key one character shorter than a two-digit month.
        currentMonthKey = "" + year + currentMonth;

        if (currentMonth > 1) {
            lastMonth = currentMonth - 1;
            lastMonthKey = "" + year + lastMonth;
        } else {
            lastMonth = 12;
            lastMonthKey = "" + (year - 1) + lastMonth;
        }
    }

    private void showMonthPopup(View v) {
        // The popup and its listener are built once, on first use, and reused for every later
        // click.
        if (monthPopup == null) {
            monthPopup = new MonthSelectPopup(v);

            monthPopup.setOffset(0, 0);
            monthPopup.setWidth((int) getResources().getDimension(R.dimen.dp_100));

            monthPopup.setListener(new MonthSelectPopup.Listener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelect(int month) {
                    monthPopup.dismiss();
                    // setMonthTitle must come before loadData, because loadData reads the
                    // selectedMonth that setMonthTitle writes.
                    setMonthTitle(month);
                    loadData(true);
                }

                @Override
                public void onDismiss() {

                }
            });
        }

        // The popup offers whichever of the two months is not selected now, so each pick switches
        // between the current and the previous month.
        if (selectedMonth == currentMonth) {
            monthPopup.showMonth(lastMonth);
        } else {
            monthPopup.showMonth(currentMonth);
        }

        monthPopup.show();
    }


    /**
     * 下拉刷新
     */
    private void initRefresh() {
        mRefreshLayout.setEnableRefresh(true);
        // Load-more starts off; setLoading enables or disables it based on what the presenter
        // reports.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Waits 2000 ms before asking the presenter for the next page with isRefresh
                // false.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                    }
                }, 2000);

            }
        });
    }

    private void initAdapter() {
        saleOrderAdapter = new SaleOrderAdapter(this);
        // The adapter keeps the list passed here; each notifyDataSetChanged redraws from whatever
        // that list holds.
        saleOrderAdapter.setOrders(presenter.getOrderDetails());

        saleOrderAdapter.setOnItemClickListener(new SaleOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showOrderDetail(position);
            }
        });

        mSaleOrderList.setAdapter(saleOrderAdapter);
    }

    private void loadData(boolean isRefresh) {
        // Any selected month other than the current one queries lastMonthKey.
        if (selectedMonth == currentMonth) {
            queryMonthKey = currentMonthKey;
        } else {
            queryMonthKey = lastMonthKey;
        }

        presenter.requestSaleOrder(isRefresh, queryMonthKey);
    }

    //跳转到详情页
    private void showOrderDetail(int index) {
        Gson gson = new Gson();
        // index comes from the adapter with the header row already subtracted, so it points
        // straight into the presenter's list; the order is serialized to JSON and handed to the
        // detail screen as a string.
        String info = gson.toJson(presenter.getOrderDetails().get(index), SaleOrderAllInfoBean.DataBean.OrderDetailsBean.class);
        Logger.log(tag, "qzx---showOrderDetail()---info = " + info);

        SaleOrderDetailActivity.start(this, info);
    }

    private void updateSummary() {
        // Both summary values show "0" until the presenter has a sale base.
        String salesTotal = "0";
        String salesMoney = "0";
        if (presenter.getSaleBase() != null) {
            salesTotal = "" + presenter.getSaleBase().getSalesTotal();
            salesMoney = "" + presenter.getSaleBase().getSalesMoney();
        }
        saleOrderAdapter.setSummary(salesMoney, salesTotal);
    }

    @Override
    public void setLoading(boolean loadMore) {
        // Called by the presenter when a load ends: it stops both spinners, rebuilds the header
        // summary, and turns load-more on only if loadMore is true.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        updateSummary();
        mRefreshLayout.setEnableLoadMore(loadMore);
        saleOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Redraws rows from the shared order list without touching the spinners or the summary.
        saleOrderAdapter.notifyDataSetChanged();
    }

}
