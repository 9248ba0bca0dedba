/*
 * Shows the outcome of a payment, chosen by the boolean "isOk" intent extra. On failure it shows
 * the fail picture and hides the price, time, order id and pay type rows. On success it fills
 * those rows from the "price", "time", "orderId" and "name" extras and refreshes user info. The
 * two bottom buttons route by outcome and then finish this screen. After success they lead to the
 * mall home or the order detail. After failure they lead to the order detail or back to payment
 * with the same price and order id.
 */
package com.ixtero.gplus.ui.mall.pay.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.order.detail.OrderDetailActivity;
import com.ixtero.gplus.ui.mall.pay.payment.PaymentActivity;
import com.ixtero.gplus.ui.mall.pay.result.presenter.PayResultPresenter;
import com.ixtero.res.util.Logger;

import java.util.Locale;

public class PayResultActivity extends ToolBarActivity {
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.tv_price_main)
    TextView tvPriceMain;
    @BindView(R.id.tv_price_point)
    TextView tvPricePoint;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Set only in initData, so createPresenter returns null if it is called before initData runs.
     */
    private PayResultPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Logger.info("支付完成");
        presenter = new PayResultPresenter();
        // A missing extra defaults to false, so the failure layout is shown. The value is final so
        // both click listeners below can read it.
        final boolean isOk = getIntent().getBooleanExtra("isOk", false);
        if (!isOk) {
            ivPic.setImageResource(R.drawable.pay_fail);
            tvPayTips.setText("支付失败");
            llPrice.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvOrderId.setVisibility(View.GONE);
            tvPayType.setVisibility(View.GONE);
            tvLeft.setText("返回订单");
            tvRight.setText("重新支付");
        } else {
            // The success path needs a numeric "price" extra, because parseDouble throws on a
            // missing or non-numeric value.
            double price = Double.parseDouble(getIntent().getStringExtra("price"));
            // Formats with two decimals, e.g. 12.5 becomes "12.50" and splits into "12" and ".50".
            // Locale.US keeps the decimal separator a dot whatever the default locale, so
            // dataJson[1] always exists.
            String json = String.format(Locale.US, "%.2f", price);
            String[] dataJson = json.split("[.]");
            tvPriceMain.setText(dataJson[0]);
            tvPricePoint.setText("." + dataJson[1]);
            tvTime.setText(getIntent().getStringExtra("time"));
            tvOrderId.setText(getIntent().getStringExtra("orderId"));
            // A price of exactly zero shows "无" instead of the pay method name from the "name"
            // extra.
            tvPayType.setText(price == 0 ? "无" : getIntent().getStringExtra("name"));
            GPlusApp.refreshUserInfo(false);
        }
        // After success, the left button opens MallActivity with index 0. After failure, it opens
        // the order detail for the same order id.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isOk) {
                    intent.setClass(PayResultActivity.this, MallActivity.class);
                    intent.putExtra("index", 0);
                } else {
                    intent.setClass(PayResultActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                }
                startActivity(intent);
                // Finishing removes the result screen, so going back from the next screen does not
                // return here.
                finish();
            }
        });
        // After success, the right button opens the order detail. After failure, it reopens
        // payment with the original price string and order id, which are passed on unchanged.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isOk) {
                    intent.setClass(PayResultActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                } else {
                    intent.setClass(PayResultActivity.this, PaymentActivity.class);
                    intent.putExtra("price", getIntent().getStringExtra("price"));
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                }
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }


}
