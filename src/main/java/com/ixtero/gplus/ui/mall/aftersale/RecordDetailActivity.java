/*
 * Shows one after-sale record: its status, submission time, the product with its price, the
 * problem description and an order summary. initData sets the title, creates the presenter, and
 * wires the customer-service and retry taps. getApplyId, showReturnItem and setRefreshing
 * implement the view contract used with that presenter. showReturnItem fills every view from the
 * record, plus two picture URLs taken from the launch intent.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.common.util.DateUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AfterRecordDetailBean;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.aftersale.apply.AfterSaleDetailPresenter;
import com.ixtero.gplus.ui.mall.aftersale.contract.AfterSaleReturnView;
import com.ixtero.gplus.ui.piccrop.PreviewActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 售后记录详情
 */
public class RecordDetailActivity extends ToolBarActivity implements AfterSaleReturnView {
    private AfterSaleDetailPresenter presenter;

    @BindView(R.id.tv_record_status)
    TextView tvRecordStatus;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price_main)
    TextView tvPriceMain;
    @BindView(R.id.tv_price_point)
    TextView tvPricePoint;

    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_desc_pic)
    ImageView ivDescPic;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_desc_pic)
    TextView tvDescPic;

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("售后详情");
        presenter = new AfterSaleDetailPresenter();
        //联系客服
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://ali193.looyu.com/chat/chat/p.do?c=CHAT_C_ID&f=CHAT_F_ID&g=CHAT_G_ID");
                intent.putExtra("title", "客服");
                startActivity(intent);
            }
        });
        // Turns the error view off before asking the presenter to load the record again.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setErrorEnabled(false);
                presenter.loadDetail();
            }
        });
    }


    @Override
    public String getApplyId() {
        // The record id comes from the "returnId" string extra and is null if the launching intent
        // did not set it.
        return getIntent().getStringExtra("returnId");
    }

    @Override
    public void showReturnItem(AfterRecordDetailBean.DataBean.ReturnItemBean item) {
        tvRecordStatus.setText(item.getStatus());
        // add_time is a string of seconds and is scaled to milliseconds, so "1600000000" becomes
        // 1600000000000. A non-numeric value makes parseLong throw.
        long stamp = Long.parseLong(item.getAdd_time());
        tvAddTime.setText(DateUtils.formatTime(stamp * 1000L));
        String orderInfo = "订单编号：" + item.getOrder_id();
        // This type line comes from the numeric code; a description tagged with its own type adds
        // a second one below.
        orderInfo += "\n售后类型：" + getReturnTypeName(item.getType());
        // Both pictures come from the intent, not the record.
        String picUrl = getIntent().getStringExtra("goodsPic");
        final String descPic = getIntent().getStringExtra("descPic");

        //商品图片
        ImageLoader.loadImage(this, picUrl, ivPic);
        // Without a description picture, the image view is removed from the layout; otherwise a
        // tap opens that single picture in the preview screen.
        if (TextUtils.isEmpty(descPic)) {
            ivDescPic.setVisibility(View.GONE);
            tvDescPic.setText("图片描述：无");
        } else {
            ImageLoader.loadImage(this, descPic, ivDescPic);
            ivDescPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ImageBean> imageBeans = new ArrayList<>();
                    imageBeans.add(new ImageBean(descPic));
                    PreviewActivity.startPreview(RecordDetailActivity.this, imageBeans);
                }
            });
        }


        // Only the first product is shown, and the list must hold at least one entry or get(0)
        // throws.
        AfterRecordDetailBean.DataBean.ReturnItemBean.ProductDataBean productData = item.getProduct_data().get(0);
        tvName.setText(productData.getName());
        tvCount.setText("X" + productData.getNum());

        double price = productData.getPrice();
        // a fixed locale keeps '.' as the decimal separator for the split below
        String priceText = String.format(Locale.US, "%.2f", price);
        // For example, 12.5 formats as "12.50" and splits into "12" and "50". The %.2f format adds
        // no grouping, so there are always two pieces.
        String[] split = priceText.split("[.]");
        tvPriceMain.setText(split[0]);
        tvPricePoint.setText("." + split[1]);
        String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            tvDesc.setText("问题描述：无");
        } else {
            // content of the form "[#type#]description" carries its own after-sale type
            if (content.startsWith("[#") && content.contains("#]")) {
                // For example, "[#Repair#]Screen cracked" splits into "[#Repair" and "Screen
                // cracked": the first, stripped of "[#", gives the type and the second gives the
                // description. For "[#Repair#]", split drops the trailing empty piece, so the
                // description reads none. Text after a second "#]" is not shown.
                String[] typeAndDescription = content.split("#]");
                String msg = "问题描述：";
                if (typeAndDescription.length > 1) {
                    msg += "\n" + typeAndDescription[1];
                } else {
                    msg += "无";
                }
                tvDesc.setText(msg);
                orderInfo += "\n售后类型：" + typeAndDescription[0].replace("[#", "");
            } else {
                tvDesc.setText("问题描述：\n" + content);
            }
        }
        orderInfo += "\n申请原因：" + item.getTitle();
        tvOrderInfo.setText(orderInfo);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setErrorVisibility(refreshing ? View.VISIBLE : View.GONE);
        setErrorEnabled(refreshing);
    }


    /**
     * Maps "1" to return, "2" to exchange, and anything else, null included, to other.
     */
    private String getReturnTypeName(String type) {
        if ("1".equals(type)) {
            return "退货";
        } else if ("2".equals(type)) {
            return "换货";
        } else {
            return "其它";
        }
    }
}
