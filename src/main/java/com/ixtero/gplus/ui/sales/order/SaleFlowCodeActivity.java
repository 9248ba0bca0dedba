/*
 * Lists the barcodes of each product in one order. start passes the order detail as JSON under
 * key_info, and initData parses it with Gson. setupTitle then sets the title and builds the list
 * adapter, one row per product entry. The screen has no presenter.
 */
package com.ixtero.gplus.ui.sales.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SaleOrderAllInfoBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.google.gson.Gson;

/**
 * 销售单流水码界面
 */
public class SaleFlowCodeActivity extends ToolBarActivity {

    final String tag = toString();

    @BindView(R.id.activity_sale_flow_code_list)
    ListView mListView;

    private BaseListAdapter<SaleOrderAllInfoBean.DataBean.OrderDetailsBean.OrderProBean> adapter;

    private SaleOrderAllInfoBean.DataBean.OrderDetailsBean orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_flow_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseIntent(getIntent());
        setupTitle();
    }

    /**
     * orderDetail is only set when key_info holds non-empty JSON, and setupList reads it without a
     * check, so callers must pass the detail.
     */
    private void parseIntent(Intent intent) {
        String json = intent.getStringExtra("key_info");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            orderDetail = gson.fromJson(json, SaleOrderAllInfoBean.DataBean.OrderDetailsBean.class);
        }
    }

    private void setupTitle() {
        toolBar.setTitleRes(R.string.sale_flow_code);
        setupList();
    }

    private void setupList() {
        adapter = new BaseListAdapter<SaleOrderAllInfoBean.DataBean.OrderDetailsBean.OrderProBean>(this, orderDetail.getOrderPro(),
                R.layout.item_list_sale_order_flow_code) {
            @Override
            public void convert(ViewHolder viewHolder, SaleOrderAllInfoBean.DataBean.OrderDetailsBean.OrderProBean bean, int position) {
                TextView name = (TextView) viewHolder.findView(R.id.item_list_sale_order_flow_code_name);
                TextView content = (TextView) viewHolder.findView(R.id.item_list_sale_order_flow_code_content);
                // Barcodes are joined with newlines and no trailing one, e.g. a list of two codes
                // gives "first\nsecond" and a count of 2.
                StringBuffer sb = new StringBuffer();
                int numBarcode = 0;
                if (bean != null && bean.getBarcodes() != null) {
                    numBarcode = bean.getBarcodes().size();
                    for (int i = 0; i < numBarcode; i++) {
                        sb.append(bean.getBarcodes().get(i));
                        if (i < numBarcode - 1) {
                            sb.append("\n");
                        }
                    }
                }

                // A null bean or a null or empty barcode list leaves the text empty, so the
                // no-info text is shown instead.
                if (sb.length() > 0) {
                    content.setText(sb.toString());
                } else {
                    content.setText(getResources().getString(R.string.sale_order_flow_code_no_info));
                }

                // The title row shows the product type name and the barcode count, which is 0 when
                // there are no barcodes.
                name.setText(getResources().getString(R.string.sale_order_flow_code_name_and_count, bean.getProducttypeName(), numBarcode));
            }
        };
        mListView.setAdapter(adapter);
    }

    /**
     * Entry point: info must be the JSON of one order detail, in the form parseIntent reads it.
     */
    public static void start(Context context, String info) {
        Intent intent = new Intent(context, SaleFlowCodeActivity.class);
        intent.putExtra("key_info", info);
        context.startActivity(intent);
    }

}
