/*
 * Fills a product-detail panel inside a given root view from a SaleOrderDetailBean. The
 * constructor looks up the title, check-flow, product list, discount, remark and subtotal views in
 * root and attaches an item adapter to the list. bind replaces the product rows and then calls
 * fitListViewHeight, which sets the ListView's height to the sum of its rows so every row shows
 * without the list scrolling. The check-flow view does nothing on click until
 * setCheckFlowClickListener is called.
 */
package com.ixtero.gplus.ui.sales.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.SaleOrderDetailBean;
import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class OrderBottomMenu {

    final String tag = OrderBottomMenu.class.getSimpleName();

    private Context context;
    private View root;
    private BaseListAdapter<SaleOrderDetailBean.SaleOrderDetailProductInfo> productAdapter;

    private TextView titleView;
    private TextView checkFlowCodeView;
    private ListView productList;
    private TextView discountView;
    private TextView remarkView;
    private TextView subtotalView;

    public OrderBottomMenu(Context context, View root) {
        this.context = context;
        this.root = root;

        titleView = (TextView)root.findViewById(R.id.layout_sale_order_detail_product_info_title);
        checkFlowCodeView = (TextView)root.findViewById(R.id.layout_sale_order_detail_product_info_check_flow_code);
        productList = (ListView)root.findViewById(R.id.layout_sale_order_detail_product_info_list);
        discountView = (TextView)root.findViewById(R.id.layout_sale_order_detail_product_info_discount);
        remarkView = (TextView)root.findViewById(R.id.layout_sale_order_detail_product_info_remark);
        subtotalView = (TextView)root.findViewById(R.id.layout_sale_order_detail_product_info_subtotal);

        initProductList();
    }

    public void setVisibility(int visibility) {
        root.setVisibility(visibility);
    }

    public void bind(SaleOrderDetailBean data) {
        // A null bean leaves everything from the previous bind on screen.
        if (data == null) {
            return;
        }

        titleView.setText(data.getTitle());

        // Old rows are cleared before the new list goes in, so rows from earlier binds are not
        // kept.
        productAdapter.clearItems();
        productAdapter.replaceItems(data.getSaleOrderDetailProductInfoList());
        // Must run after replaceItems so that the height is measured from the new rows.
        fitListViewHeight(productList);

        setDiscount(data.getDiscount());
        setRemark(data.getRemark());
        setSubtotal(data.getSubtotal());
    }

    public void setCheckFlowClickListener(View.OnClickListener listener) {
        checkFlowCodeView.setOnClickListener(listener);
    }

    private void initProductList() {
        // Each row shows the product's name, model, count and unit price, taken from the item at
        // that position.
        productAdapter = new BaseListAdapter<SaleOrderDetailBean.SaleOrderDetailProductInfo>(context, new ArrayList<SaleOrderDetailBean.SaleOrderDetailProductInfo>(), R.layout.item_list_sale_order_detail_product_info) {
            @Override
            public void convert(ViewHolder holder, SaleOrderDetailBean.SaleOrderDetailProductInfo item, int position) {
                TextView nameView = (TextView) holder.findView(R.id.item_list_sale_order_detail_product_info_name);
                TextView modelView = (TextView) holder.findView(R.id.item_list_sale_order_detail_product_info_model);
                TextView countView = (TextView) holder.findView(R.id.item_list_sale_order_detail_product_info_count);
                TextView unitPriceView = (TextView) holder.findView(R.id.item_list_sale_order_detail_product_info_unit_price);
                nameView.setText(item.getName());
                modelView.setText(item.getModel());
                countView.setText(item.getCount());
                unitPriceView.setText(item.getUnitPrice());
            }
        };

        productAdapter.ensureItems();
        productList.setAdapter(productAdapter);
    }

    private void setDiscount(String discount) {
        discountView.setText(discount);
    }

    private void setRemark(String remark) {
        remarkView.setText(remark);
    }

    private void setSubtotal(String subtotal) {
        // getSymbol() formats the currency for the device's default locale, so the text in front
        // of the subtotal can change with the locale.
        Currency currency = Currency.getInstance(Locale.CHINA);
        String symbol = currency.getSymbol();

        subtotalView.setText(symbol + subtotal);
    }

    /**
     * Does nothing if the list or its adapter is null; otherwise it inflates every row once to
     * measure it.
     */
    public static void fitListViewHeight(ListView listView) {
        if (listView == null) {
            return;
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 50 px with 1 px dividers give 150 + 1 × 2 = 152 px, because there
        // is one fewer divider than rows.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);

    }
}
