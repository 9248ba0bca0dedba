/*
 * Sales home screen that asks SalesManagePresenter to fetch the seller's profile and sales totals
 * each time it resumes. The presenter calls back showSalesInfo to fill the text views.
 * showSalesInfo also keeps the store id, name and id, which the add-order button forwards as
 * extras to CreatBarterOrderActivity. The all-orders button opens SaleOrderListActivity. The
 * toolbar is styled in initData and, on newer Android versions, stretched under a transparent
 * status bar.
 */
package com.ixtero.gplus.ui.sales.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.sales.creat.CreatBarterOrderActivity;
import com.ixtero.gplus.ui.sales.main.presenter.SalesManagePresenter;
import com.ixtero.gplus.ui.sales.main.view.SalesView;
import com.ixtero.gplus.ui.sales.order.SaleOrderListActivity;

/**
 * @desc: 销售管理首页
 */

public class SalesManageActivity extends ToolBarActivity implements View.OnClickListener, SalesView {

    @BindView(R.id.tv_add_order)
    TextView mTvAddOrder;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_id)
    TextView mTvId;

    @BindView(R.id.tv_address)
    TextView mTvAddress;


    @BindView(R.id.tv_phone)
    TextView mTvPhone;


    @BindView(R.id.tv_money)
    TextView mTvMoney;


    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;

    @BindView(R.id.tv_check_all_order)
    TextView mCheckAllOrder;

    /**
     * Kept from createPresenter so onResume can call loadSalesInfo on it.
     */
    private SalesManagePresenter presenter;

    /**
     * Filled by showSalesInfo; until the first successful load they hold 0 and null, and those are
     * the values the add-order click forwards.
     */
    private int storeId;
    private String salerName;
    private String salerId;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new SalesManagePresenter();
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("销售管理");
        setToolBarBackground(R.color.black33);
        mTvAddOrder.setOnClickListener(this);
        mCheckAllOrder.setOnClickListener(this);
        toolBar.setTitleColorRes(R.color.white);
    }

    @Override
    protected void initStatusBar() {
        // Before API 23 the toolbar simply fits system windows and the status bar turns black.
        if (Build.VERSION.SDK_INT < 23) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);
        } else {
            // From API 23 the layout runs under a transparent status bar, so the toolbar grows by
            // the bar height and splits it as padding. For example, a 24 px bar adds 24 px of
            // height, with 12 px above and 12 px below the toolbar content.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams params = toolBar.getView().getLayoutParams();
            params.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(params);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0, StatusBarUtil.getStatusBarHeight(this) / 2);
        }

    }


    @Override
    protected void setToolBarListener() {
        super.setToolBarListener();
        toolBar.setLeftIcon(R.drawable.ic_detail_back1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_manage;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_order:
                Intent intent = new Intent(SalesManageActivity.this, CreatBarterOrderActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("salerName", salerName);
                intent.putExtra("salerId", salerId);
                startActivity(intent);
                break;
            case R.id.tv_check_all_order:
                SaleOrderListActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the totals refresh after returning from creating an order.
        presenter.loadSalesInfo();
    }

    @Override
    public void showSalesInfo(String name, String id, String address, String phone, String money, String quantity, int storeId) {
        mTvName.setText(name);
        mTvId.setText(id);
        mTvAddress.setText(address);
        mTvPhone.setText(phone);
        mTvMoney.setText(money);
        mTvQuantity.setText(quantity);
        this.storeId = storeId;
        this.salerName = name;
        this.salerId = id;
    }
}
