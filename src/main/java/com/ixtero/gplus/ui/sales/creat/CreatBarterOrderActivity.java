/*
 * Builds a barter order from product lines the user adds in three ways: by picking a category and
 * model, by scanning barcodes, or by editing the line list on another screen. The order is
 * submitted through OrderPresenter together with photo URLs from AlbumWidget. saleDetails is the
 * single list behind the adapter; each path that changes it then calls calculateTotal, which
 * writes the subtotal less the discount into the total field, and refreshes the list. Sub-screens
 * are started with request codes 1, 2 and 3 and merged back in onActivityResult, while codes 16
 * and 21 belong to the photo widget. Confirming serializes the form and lines to JSON for
 * createOrder.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SaleDetailBean;
import com.ixtero.gplus.bean.SaleScanBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.sales.creat.presenter.OrderPresenter;
import com.ixtero.gplus.ui.sales.creat.view.ScanView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.InputCountDialog;
import com.ixtero.gplus.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建置换订单
 */

public class CreatBarterOrderActivity extends ToolBarActivity implements View.OnClickListener, ScanView {
    @BindView(R.id.lv_sale_detail)
    MyListView mLvSaleDetail;
    @BindView(R.id.btn_scan)
    Button mBtnScan;
    @BindView(R.id.btn_selec_goods)
    Button mBtnSelecGoods;
    @BindView(R.id.btn_barter_conf)
    Button mBtnBarterConf;
    @BindView(R.id.et_area)
    EditText mEtArea;
    @BindView(R.id.ll_tx_revise)
    TextView mLlTxRevise;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.ll_tx_preferential)
    EditText mLlTxPreferential;
    @BindView(R.id.et_receiver)
    EditText mEtReceiver;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.ll_tx_total)
    TextView mLlTxTotal;
    @BindView(R.id.ll_tx_remarks)
    EditText mLlTxRemarks;
    private BaseListAdapter adapter;
    /**
     * Order lines in display order; each holds type, model, count, price, an optional barcode list
     * and a product code, and list positions double as row positions.
     */
    private List<SaleDetailBean> saleDetails;
    /**
     * Photo picker placed into fl_camera; results 16 and 21 are forwarded to it, and its URL list
     * is read when the order is confirmed.
     */
    private AlbumWidget albumWidget;
    /**
     * Same instance returned by createPresenter, kept typed so scan lookups and order creation can
     * be called directly.
     */
    private OrderPresenter orderPresenter;

    @Override
    protected BasePresenter createPresenter() {
        orderPresenter = new OrderPresenter();
        return orderPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_barter_order;
    }


    /**
     * 算金额
     */
    private void calculateTotal() {
        Double temp = 0.0;
        for (SaleDetailBean bean : saleDetails
                ) {
            temp += bean.getPrice() * bean.getCnt();
        }
        if (temp < parseOrZero(mLlTxPreferential.getText().toString())) {
            // Rewriting the field fires the discount TextWatcher, which calls calculateTotal
            // again; on that pass the discount parses back equal to the sum, so no further rewrite
            // happens.
            mLlTxPreferential.setText(Double.toString(temp));
        }
        temp -= parseOrZero(mLlTxPreferential.getText().toString());
        mLlTxTotal.setText(Double.toString(temp));

    }

    /**
     * Blank or malformed input, including an empty field, counts as 0 instead of throwing.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // The widget is built in code and added to the fl_camera frame found in the inflated
        // layout.
        albumWidget = new AlbumWidget(this, null);
        FrameLayout layout = (FrameLayout) findViewById(R.id.fl_camera);
        layout.addView(albumWidget);
        setToolBarTitle("编辑订单");
        saleDetails = new ArrayList<>();
        adapter = new BaseListAdapter<SaleDetailBean>(this, saleDetails, R.layout.item_sale_detal) {
            @Override
            public void convert(final ViewHolder holder, final SaleDetailBean bean, final int position) {
                TextView type = (TextView) holder.findView(R.id.tv_type);
                type.setText(bean.getType());
                TextView module = (TextView) holder.findView(R.id.tv_module);
                module.setText(bean.getModule());
                holder.findView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read back from the field, not the bean. Reaching zero
                        // removes the line. Otherwise, when the line holds more barcodes than the
                        // new count, the oldest one at index 0 is dropped: count 3 with codes a,
                        // b, c becomes count 2 with b, c.
                        int temp = Integer.parseInt(((EditText) holder.findView(R.id.et_cnt)).getText().toString());
                        temp--;
                        if (temp == 0) {
                            ((EditText) holder.findView(R.id.et_price)).setText("");
                            saleDetails.remove(position);
                        } else {
                            if (saleDetails.get(position).getSm() != null && saleDetails.get(position).getSm().size() > temp) {
                                saleDetails.get(position).getSm().remove(0);
                            }
                            saleDetails.get(position).setCnt(temp);
                        }
                        calculateTotal();
                        // Rebinding every row reassigns positions and tags after a removal shifts
                        // the lines.
                        notifyDataSetChanged();
                    }
                });
                holder.findView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding only raises the count by one; no barcode is attached, so a line
                        // can hold fewer codes than units.
                        int temp = Integer.parseInt(((EditText) holder.findView(R.id.et_cnt)).getText().toString());
                        temp++;
                        saleDetails.get(position).setCnt(temp);
                        calculateTotal();
                        notifyDataSetChanged();
                    }
                });
                ((EditText) holder.findView(R.id.et_cnt)).setText(Integer.toString(saleDetails.get(position).getCnt()));
                holder.findView(R.id.et_cnt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final InputCountDialog countDialog = new InputCountDialog(CreatBarterOrderActivity.this);
                        // The dialog starts at the field's current count and caps input at 99. On
                        // confirm, the new count goes into both the field and the bean and the
                        // total is recalculated, but the list is not refreshed there.
                        countDialog.setDefaultCount(Integer.parseInt(((EditText) holder.findView(R.id.et_cnt)).getText().toString()));
                        countDialog.setMaxCount(99);
                        countDialog.setListener(new InputCountDialog.InputDialogListener() {
                            @Override
                            public void onConfirm(View view, int count) {
                                ((EditText) holder.findView(R.id.et_cnt)).setText(Integer.toString(count));
                                saleDetails.get(position).setCnt(count);
                                calculateTotal();
                            }

                            @Override
                            public void onCancel(View view) {
                                // Only cancel dismisses the dialog in this listener.
                                countDialog.dismiss();
                            }

                            @Override
                            public void onCountChanged(int num) {

                            }
                        });
                        countDialog.show();
                    }
                });
                // The row's current position is stored on the price field as a tag on every bind,
                // so the watcher below edits whichever line this recycled view now shows. A price
                // of 0 is displayed as an empty field.
                holder.findView(R.id.et_price).setTag(position);
                ((EditText) holder.findView(R.id.et_price)).setText(bean.getPrice() == 0 ? "" : Double.toString(bean.getPrice()));
                ((EditText) holder.findView(R.id.et_price)).addTextChangedListener(new TextWatcher() {
                    //文本改变之前执行
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    //文本改变的时候执行
                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    //文本改变之后执行
                    @Override
                    public void afterTextChanged(Editable s) {

                        int temp = (int) holder.findView(R.id.et_price).getTag();
                        // Only a real change is written back, so text set from the bean during
                        // binding, which parses to the stored price, does not trigger a
                        // recalculation. Clearing the field stores price 0.
                        if (saleDetails.get(temp).getPrice() != parseOrZero(s.toString())) {
                            saleDetails.get(temp).setPrice(parseOrZero(s.toString()));
                            calculateTotal();
                        }
                    }
                });
            }
        };
        mLvSaleDetail.setAdapter(adapter);
        //优惠金额获取
        mLlTxPreferential.addTextChangedListener(new TextWatcher() {
            //文本改变之前执行
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            //文本改变的时候执行
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            //文本改变之后执行
            @Override
            public void afterTextChanged(Editable s) {

                // Each edit of the discount recomputes the total; calculateTotal may itself
                // rewrite this field, which re-enters here once.
                calculateTotal();
            }
        });
        // One click handler serves all four controls, dispatching on view id.
        mBtnSelecGoods.setOnClickListener(this);
        mBtnScan.setOnClickListener(this);
        mBtnBarterConf.setOnClickListener(this);
        mLlTxRevise.setOnClickListener(this);
    }


    @Override
    protected void initStatusBar() {
        // Same status bar setup as the category screen: a black bar with the toolbar fitting
        // system windows below API 23. From 23 on, the bar is transparent with dark icons, and the
        // toolbar is lengthened by the bar height, padded half above and half below.
        if (Build.VERSION.SDK_INT < 23) {
            toolBar.getView().setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);

        } else {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0);
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams params = toolBar.getView().getLayoutParams();
            params.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setLayoutParams(params);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2,
                    0, StatusBarUtil.getStatusBarHeight(this) / 2);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册和拍照的回传交给控件自己处理
        if (requestCode == 21 || requestCode == 16) {
            albumWidget.handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1) {

            // Result of the category and model pick, carrying TypeName, GoodsName and ProCode. A
            // line with the same type and model gets one more unit and the method returns.
            // Otherwise a new line is added with count 1, price 0.0 and no barcodes, so picking
            // the same model twice gives one line with count 2.
            if (resultCode == RESULT_OK) {
                for (SaleDetailBean bean : saleDetails
                        ) {
                    if (bean.getType().equals(data.getExtras().get("TypeName")) && bean.getModule().equals(data.getExtras().get("GoodsName"))) {
                        saleDetails.get(saleDetails.indexOf(bean)).setCnt(saleDetails.get(saleDetails.indexOf(bean)).getCnt() + 1);
                        calculateTotal();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                saleDetails.add(new SaleDetailBean(data.getExtras().getString("TypeName"), data.getExtras().getString("GoodsName"), 1, 0.0, null, data.getExtras().getString("ProCode")));
                calculateTotal();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2) {
            //扫码
            if (resultCode == RESULT_OK) {
                // The scanned text arrives under the key "scan" and is sent to the presenter for a
                // product lookup.
                String code = (String) data.getExtras().get("scan");
                //查询接口
                orderPresenter.queryProductByCode(code);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // FlowCodeActivity returns the whole edited line list as JSON under DeleteFlowCode, so
            // the current lines are replaced, not merged.
            saleDetails.clear();
            saleDetails.addAll(JsonUtil.fromJsonList(data.getExtras().getString("DeleteFlowCode"), SaleDetailBean.class));
            calculateTotal();

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Request codes used here match the branches in onActivityResult: 1 category pick, 2 scan,
        // 3 line editing.
        switch (v.getId()) {
            case R.id.btn_selec_goods:
                startActivityForResult(new Intent(this, ChooseModuleActivity.class), 1);
                break;
            case R.id.btn_scan:
                startActivityForResult(new Intent(this, SalesCaptureActivity.class), 2);
                break;
            case R.id.btn_barter_conf:

                String[] url = null;
                // All photo URLs except the last are sent. With one entry or none, url stays null;
                // three entries give an array of the first two.
                if (albumWidget.getUrl().size() > 1) {
                    url = new String[albumWidget.getUrl().size() - 1];
                    int temp = 0;
                    while (temp != albumWidget.getUrl().size() - 1) {
                        url[temp] = albumWidget.getUrl().get(temp);
                        temp++;
                    }
                }
                JSONObject order = new JSONObject();
                JSONArray orderPro = new JSONArray();
                JSONArray barCode = new JSONArray();
                try {
                    order.put("address", mEtArea.getText().toString());
                    // deliveryType is "1" when rb_button1 is checked and "2" otherwise, including
                    // when nothing is checked.
                    order.put("deliveryType", mRgGroup.getCheckedRadioButtonId() == R.id.rb_button1 ? "1" : "2");
                    // An empty discount or total is sent as "0"; any other text is sent as typed
                    // or as calculateTotal wrote it.
                    order.put("discountAmount", mLlTxPreferential.getText().toString().equals("") ? "0" : mLlTxPreferential.getText().toString());
                    order.put("fullName", mEtReceiver.getText().toString());
                    order.put("mobileNumber", mEtPhoneNum.getText().toString());
                    order.put("money", mLlTxTotal.getText().toString().equals("") ? "0" : mLlTxTotal.getText().toString());
                    order.put("notes", mLlTxRemarks.getText().toString());
                    //创建订单时带的导购员id，已取得
                    order.put("storeId", Integer.toString(getIntent().getExtras().getInt("storeId")));
                    order.put("salesmanId", getIntent().getExtras().getString("salerId"));
                    order.put("saleName", getIntent().getExtras().getString("salerName"));
                    for (SaleDetailBean bean : saleDetails
                            ) {
                        JSONObject jsonObject = new JSONObject();
                        barCode = new JSONArray();
                        // Each line becomes one object with model, type, count and price written
                        // as strings, plus the product code and its barcodes.
                        jsonObject.put("productName", bean.getModule());
                        jsonObject.put("producttypeName", bean.getType());
                        jsonObject.put("total", Integer.toString(bean.getCnt()));
                        jsonObject.put("price", Double.toString(bean.getPrice()));
                        jsonObject.put("prodCode", bean.getProductCode());
                        orderPro.put(jsonObject);
                        if (bean.getSm() != null) {
                            for (String code : bean.getSm()
                                    ) {
                                barCode.put(code);
                            }
                        }
                        // barCode is started afresh for each line, so each line's barcodes field
                        // holds only that line's codes.
                        jsonObject.put("barcodes", barCode);
                    }
                    order.put("orderPro", orderPro);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The order JSON and the photo URL array go to the presenter in one call.
                orderPresenter.createOrder(order.toString(), url);
                break;
            case R.id.ll_tx_revise:
                Intent intent = new Intent(this, FlowCodeActivity.class);
                // The current lines are sent as JSON under FlowCode; the edited list returns under
                // request 3.
                intent.putExtra("FlowCode", JsonUtil.toJson(saleDetails));
                startActivityForResult(intent, 3);
                break;

        }
    }

    @Override
    public void showScanResult(List<SaleScanBean.DataBean> dataBean, final String sm) {
        for (SaleScanBean.DataBean dataBean1 : dataBean
                ) {
            for (SaleDetailBean bean : saleDetails
                    ) {
                if (bean.getType().equals(dataBean1.getProducttypeName()) && bean.getModule().equals(dataBean1.getProductName())) {
                    if (saleDetails.get(saleDetails.indexOf(bean)).getSm() == null) {
                        saleDetails.get(saleDetails.indexOf(bean)).setSm(new ArrayList<String>() {{
                            add(sm);
                        }});
                    } else {
                        for (String s : saleDetails.get(saleDetails.indexOf(bean)).getSm()
                                ) {
                            //如果条码已存在
                            if (s.equals(sm)) {
                                Toast.makeText(this, "该条码已存在", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        saleDetails.get(saleDetails.indexOf(bean)).getSm().add(sm);
                    }
                    // Each accepted barcode adds exactly one unit to its line.
                    saleDetails.get(saleDetails.indexOf(bean)).setCnt(saleDetails.get(saleDetails.indexOf(bean)).getCnt() + 1);
                    calculateTotal();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
            saleDetails.add(new SaleDetailBean(dataBean1.getProducttypeName(), dataBean1.getProductName(), 1, 0.0, new ArrayList<String>() {{
                add(sm);
            }}, dataBean1.getProdCode()));
        }
        // Reached only when no returned product matched an existing line, after every new line has
        // been appended.
        calculateTotal();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideScanDialog() {
        // This ScanView callback finishes the whole order screen.
        finish();
    }

    @Override
    protected void setToolBarListener() {
        super.setToolBarListener();
        // The toolbar's left button asks for confirmation before leaving: confirm finishes the
        // activity, and cancel only dismisses the dialog.
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SaleOrderQuitDialog dialog = new SaleOrderQuitDialog(CreatBarterOrderActivity.this);
                dialog.setListener(new SaleOrderQuitDialog.QuitCallback() {

                    @Override
                    public void onConfirm(View view) {
                        CreatBarterOrderActivity.this.finish();
                    }

                    @Override
                    public void onCancel(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

}
