/*
 * Shows one purchased item passed in under the "data" extra and lets the user pick how many units
 * the after-sale request covers and which kind of request to start. The item bean is held in
 * goodData, which the quantity control updates through setReturnCount. Each option row hands that
 * same bean to AfterSaleDetailActivity with its own integer type code and closes this screen,
 * while the contact row opens the in-app web view instead. Views are bound with ButterKnife in
 * onCreate, and the screen has no presenter.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.AmountView;
import com.google.gson.Gson;

public class ApplyAfterSaleServeActivity extends ToolBarActivity {

    @BindView(R.id.iv_aftersale_shop)
    ImageView ivAftersaleShop;
    @BindView(R.id.tv_aftershop_name)
    TextView tvAftershopName;
    @BindView(R.id.tv_aftersale_price)
    TextView tvAftersalePrice;
    @BindView(R.id.tv_aftersale_num)
    TextView tvAftersaleNum;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.rl_return_only_money)
    RelativeLayout rl_return_only_money;
    @BindView(R.id.rl_return_shop_money)
    RelativeLayout rlReturnShopMoney;
    @BindView(R.id.rl_exchange_shop)
    RelativeLayout rlExchangeShop;
    @BindView(R.id.rl_maintain)
    RelativeLayout rlMaintain;
    @BindView(R.id.rl_replacement_good)
    RelativeLayout rl_replacement_good;
    @BindView(R.id.rl_contact_serve)
    RelativeLayout rlContactServe;
    /**
     * Item being processed; its returnCount is rewritten by the quantity listener and read by
     * whichever detail screen the bean is forwarded to.
     */
    private AfterSaleApplyListBean.DataBean goodData;


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.apply_aftersale_serve);
        Intent intent = getIntent();
        // The caller must put the bean under "data"; if it is absent this is null and the calls
        // below throw.
        goodData = (AfterSaleApplyListBean.DataBean) intent.getSerializableExtra("data");
        Logger.e("dataBeanJson",new Gson().toJson(goodData));
        ImageLoader.loadImageByView(goodData.getPhotoPath(), ivAftersaleShop);
        tvAftershopName.setText(goodData.getGoodsName());
        tvAftersalePrice.setText("¥" + goodData.getPrice());
        tvAftersaleNum.setText("x" + goodData.getCount());
        // The purchased count is both the upper limit and the starting value, so with 3 bought the
        // control starts at 3 of 3 and returnCount is 3 even if the user never touches it.
        amountView.setGoods_storage(goodData.getCount());
        amountView.setAmountCount(goodData.getCount());
        goodData.setReturnCount(goodData.getCount());
        amountView.setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Keeps the bean in step with each step of the control.
                goodData.setReturnCount(amount);
            }

            @Override
            public void onAmountInput(int realAmount) {
                // Typed input above the purchased count, for example 5 when 3 were bought, is
                // pulled back to 3 in both the control and the bean; values within range are left
                // as typed.
                if (realAmount > goodData.getCount()) {
                    amountView.setAmountCount(goodData.getCount());
                    goodData.setReturnCount(goodData.getCount());
                }
            }
        });
        //只退款
        rl_return_only_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAfterSaleServeActivity.this, AfterSaleDetailActivity.class);
                // Only the type code under activityTypeKey differs between the five option rows;
                // the bean, carrying the return count chosen so far, goes under "goodData".
                intent.putExtra(AppConstants.activityTypeKey, 17);
                intent.putExtra("goodData", goodData);
                startActivity(intent);
                // Finishing removes this chooser from the back stack once an option is picked.
                finish();
            }
        });

        //退货退款
        rlReturnShopMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAfterSaleServeActivity.this, AfterSaleDetailActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 12);
                intent.putExtra("goodData", goodData);
                startActivity(intent);
                finish();
            }
        });
        //换货
        rlExchangeShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAfterSaleServeActivity.this, AfterSaleDetailActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 13);
                intent.putExtra("goodData", goodData);
                startActivity(intent);
                finish();
            }
        });
        //维修
        rlMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAfterSaleServeActivity.this, AfterSaleDetailActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 14);
                intent.putExtra("goodData", goodData);
                startActivity(intent);
                finish();
            }
        });
        rl_replacement_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAfterSaleServeActivity.this, AfterSaleDetailActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 18);
                intent.putExtra("goodData", goodData);
                startActivity(intent);
                finish();
            }
        });
        //联系客服
        rlContactServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAfterSaleServeActivity.this, WebViewActivity.class);
                // Opens a fixed chat URL in the web view under the given title; this row also
                // closes the chooser.
                intent.putExtra("url", "http://ali193.looyu.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID");
                intent.putExtra("title", "客服");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, since this screen only reads intent data and starts other
        // activities.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's content; those fields stay null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_aftersale_serve;
    }
}
