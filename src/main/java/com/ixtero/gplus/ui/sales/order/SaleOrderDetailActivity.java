/*
 * Shows one order's details from JSON passed under key_info, laid out according to the key_style
 * extra (sale, return or swap). initData parses the intent, creates and attaches an
 * ImageListPresenter and wires the two OrderBottomMenu bars. setupStyle then sets the title and
 * sections, fills the text fields and asks the presenter to load the attachment images. The
 * enclosure button shows the image count: it opens PreviewActivity once images exist and otherwise
 * triggers a reload. The presenter drives the button back through setLoading and refresh.
 */
package com.ixtero.gplus.ui.sales.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SaleOrderAllInfoBean;
import com.ixtero.gplus.bean.SaleOrderDetailBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.piccrop.PreviewActivity;
import com.ixtero.gplus.ui.sales.order.adapter.OrderBottomMenu;
import com.ixtero.gplus.ui.sales.order.presenter.ImageListPresenter;
import com.ixtero.gplus.ui.sales.order.view.ImageListView;
import com.google.gson.Gson;

/**
 * 销售订单明细
 */
public class SaleOrderDetailActivity extends ToolBarActivity implements View.OnClickListener, ImageListView {

    final String tag = toString();

    /**
     * parseIntent overwrites this with the key_style extra before anything reads it, so a launch
     * without that extra ends in finish().
     */
    private String style = "style_sale_order_detail";

    @BindView(R.id.activity_sale_order_detail_first_content_root)
    ScrollView mContentRoot;

    @BindView(R.id.activity_sale_order_detail_customer_price_differences)
    TextView mCustomerPriceDifference;

    @BindView(R.id.activity_sale_order_detail_enclosure)
    TextView mEnclosure;

    @BindView(R.id.activity_sale_order_detail_employee)
    TextView mEmployee;

    @BindView(R.id.activity_sale_order_detail_create_time)
    TextView mCreateTime;

    @BindView(R.id.activity_sale_order_detail_send_root)
    View mSendRoot;

    @BindView(R.id.activity_sale_order_detail_send_style)
    TextView mSendStyle;

    @BindView(R.id.activity_sale_order_detail_addressee)
    TextView mAddressee;

    @BindView(R.id.activity_sale_order_detail_phone_number)
    TextView mPhoneNumber;

    @BindView(R.id.activity_sale_order_detail_receiving_address)
    TextView mReceivingAddress;

    /**
     * Raw JSON kept so the flow-code button can pass the same detail on to SaleFlowCodeActivity.
     */
    private String orderInfo;
    private SaleOrderAllInfoBean.DataBean.OrderDetailsBean orderDetail;

    private SaleOrderDetailBean detailBean;

    private OrderBottomMenu firstMenu;

    private OrderBottomMenu secondMenu;

    /**
     * Copies of the order fields taken by fillOrderData and shown by showOrderInfo.
     */
    private String saleName;

    private String addDate;

    private String deliveryType;

    private String fullName;

    private String mobileNumber;

    private String address;

    private ImageListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run first, because the style check below and every later step read the fields it
        // sets.
        parseIntent(getIntent());
        if (TextUtils.isEmpty(style)) {
            finish();
            return;
        }

        // The presenter has to exist before setupStyle, since showOrderInfo and loadEnclosure both
        // call it.
        presenter = new ImageListPresenter();
        presenter.attachView(this);

        // Menus are built before setupStyle, which hides or shows secondMenu and binds firstMenu.
        firstMenu = new OrderBottomMenu(this, findViewById(R.id.activity_sale_order_detail_first_menu));
        secondMenu = new OrderBottomMenu(this, findViewById(R.id.activity_sale_order_detail_second_menu));

        firstMenu.setVisibility(View.VISIBLE);

        mEnclosure.setOnClickListener(this);

        firstMenu.setCheckFlowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 流水码界面
                SaleFlowCodeActivity.start(SaleOrderDetailActivity.this, orderInfo);
            }
        });

        secondMenu.setCheckFlowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setupStyle();
    }

    private void parseIntent(Intent intent) {
        style = intent.getStringExtra("key_style");
        orderInfo = intent.getStringExtra("key_info");
        // Without key_info, orderDetail and detailBean stay null while the later setup steps still
        // read them, so callers must always pass it.
        if (!TextUtils.isEmpty(orderInfo)) {
            Gson gson = new Gson();
            orderDetail = gson.fromJson(orderInfo, SaleOrderAllInfoBean.DataBean.OrderDetailsBean.class);

            fillOrderData();
        }
    }

    private void fillOrderData() {
        detailBean = new SaleOrderDetailBean();
        detailBean.refreshInfo(orderDetail);
        saleName = orderDetail.getSaleName();
        addDate = orderDetail.getAddDate();
        deliveryType = orderDetail.getDeliveryType();
        fullName = orderDetail.getFullName();
        mobileNumber = orderDetail.getMobileNumber();
        address = orderDetail.getAddress();
    }

    private void setupStyle() {
        // Return orders hide the delivery block and the second menu, and swap orders show both. A
        // non-empty unknown style leaves the title and the second menu untouched.
        if ("style_sale_order_detail".equals(style)) {
            toolBar.setTitleRes(R.string.sale_order_detail);
            secondMenu.setVisibility(View.GONE);
            mSendRoot.setVisibility(View.VISIBLE);
        } else if ("style_return_order_detail".equals(style)) {
            toolBar.setTitleRes(R.string.sale_return_order_detail);
            secondMenu.setVisibility(View.GONE);
            mSendRoot.setVisibility(View.GONE);
        } else if ("style_swap_order_detail".equals(style)) {
            toolBar.setTitleRes(R.string.sale_swap_order_detail);
            secondMenu.setVisibility(View.VISIBLE);
            mSendRoot.setVisibility(View.VISIBLE);
        }

        // showOrderInfo keeps the delivery block hidden for the return style and shows it otherwise.
        showOrderInfo();
        loadEnclosure();
    }

    private void loadEnclosure() {
        presenter.loadImages(orderDetail.getImageUrl());
    }

    private void updateEnclosureCount(int count) {
        // The button is clickable only with at least one image, and its text carries the count,
        // e.g. 3.
        if (count > 0) {
            mEnclosure.setEnabled(true);
        } else {
            mEnclosure.setEnabled(false);
        }
        mEnclosure.setText(getResources().getString(R.string.sale_order_detail_check_enclosure, count));
    }

    /**
     * Shown after loading ends, inviting a tap that reloads when no images are held.
     */
    private void resetEnclosureButton () {
        mEnclosure.setText("点击刷新");
    }

    private void setEmployee(String val) {
        mEmployee.setText(val);
    }

    private void setCreateTime(String val) {
        mCreateTime.setText(val);
    }

    private void setSendStyle(String val) {
        mSendStyle.setText(val);
    }

    private void setAddressee(String val) {
        mAddressee.setText(val);
    }

    private void setPhoneNumber(String val) {
        mPhoneNumber.setText(val);
    }

    private void setReceivingAddress(String val) {
        mReceivingAddress.setText(val);
    }

    private void showDeliveryInfo() {
        setSendStyle(deliveryType);
        setAddressee(fullName);
        setPhoneNumber(mobileNumber);
        setReceivingAddress(address);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_sale_order_detail_enclosure) {
            // With nothing loaded, the button is disabled during the reload. It stays disabled
            // until setLoading(false), or a refresh with images, re-enables it.
            if (presenter.getImages().size() > 0) {
                PreviewActivity.startPreview(this, presenter.getImages());
            } else {
                mEnclosure.setEnabled(false);
                loadEnclosure();
            }
        }
    }

    private void showOrderInfo() {
        mContentRoot.setVisibility(View.VISIBLE);
        firstMenu.bind(detailBean);
        mCustomerPriceDifference.setVisibility(View.GONE);
        mSendRoot.setVisibility("style_return_order_detail".equals(style) ? View.GONE : View.VISIBLE);

        setEmployee(saleName);
        setCreateTime(addDate);
        showDeliveryInfo();
        // Shows whatever count the presenter holds at this moment; refresh and setLoading update
        // it later.
        updateEnclosureCount(presenter.getImages().size());
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the count is shown, which disables the button when it is 0. When loading
        // ends the button is re-enabled and reads 点击刷新 until refresh sets a count.
        if (loading) {
            updateEnclosureCount(presenter.getImages().size());
        } else {
            mEnclosure.setEnabled(true);
            resetEnclosureButton();
        }
    }

    @Override
    public void refresh() {
        updateEnclosureCount(presenter.getImages().size());
    }

    /**
     * Always opens the sale style; other styles need a caller that sets key_style itself.
     */
    public static void start(Context context, String info) {
        Intent intent = new Intent(context, SaleOrderDetailActivity.class);
        intent.putExtra("key_style", "style_sale_order_detail");
        intent.putExtra("key_info", info);
        context.startActivity(intent);
    }
}
