/*
 * Feeds the sale order list, with one summary header at position 0 and one row for each order
 * after it, so order index = position − 1. The header shows the money and count strings from
 * setSummary. Each order row shows a date label only when its creation date differs from the order
 * before it, which groups consecutive orders under one date. The header and order rows use
 * separate view types, so ListView recycles each kind only into its own kind. A tap on a row's
 * info area passes the order index, not the list position, to the registered listener.
 */
package com.ixtero.gplus.ui.sales.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.SaleOrderAllInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderAdapter extends BaseAdapter {
    final String tag = SaleOrderAdapter.class.getSimpleName();

    private Context context;
    /**
     * Replaced wholesale by setOrders, not copied, so changes the caller makes to that list show
     * up after notifyDataSetChanged.
     */
    private List<SaleOrderAllInfoBean.DataBean.OrderDetailsBean> orderList;
    private String saleMoney;
    private String saleCount;

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_OTHER = 2;

    public SaleOrderAdapter(Context context) {
        this.context = context;
        orderList = new ArrayList<>();
    }

    public void setSummary(String money, String count) {
        this.saleMoney = money;
        this.saleCount = count;

        notifyDataSetChanged();
    }

    public void setOrders(List<SaleOrderAllInfoBean.DataBean.OrderDetailsBean> orders) {
        this.orderList = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null order list still yields one row, the header.
        return (orderList != null ? orderList.size() + 1 : 1);//拼凑一项为表头
    }

    @Override
    public Object getItem(int i) {
        // Rows are reached by index through the click listener, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the types getItemViewType returns (0 and 1); ListView needs each type to fall
        // in the range 0 to count − 1.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sale_order_header, parent, false);

                    headerViewHolder = new HeaderViewHolder();
                    headerViewHolder.saleMoneyView = (TextView) convertView.findViewById(R.id.item_list_sale_order_header_sale_money);
                    headerViewHolder.saleCountView = (TextView) convertView.findViewById(R.id.item_list_sale_order_header_sale_count);
                    convertView.setTag(headerViewHolder);
                } else {
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                }

                // Both texts stay null until setSummary has been called.
                headerViewHolder.saleMoneyView.setText(saleMoney);
                headerViewHolder.saleCountView.setText(saleCount);
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder;
                // Example: list position 3 is order index 2.
                final int realPosition = position - 1;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sale_order, parent, false);

                    itemViewHolder = new ItemViewHolder();

                    itemViewHolder.dateView = (TextView) convertView.findViewById(R.id.item_list_sale_order_date);
                    itemViewHolder.infoRoot = convertView.findViewById(R.id.item_list_sale_order_info_root);
                    itemViewHolder.productInfoView = (TextView) convertView.findViewById(R.id.item_list_sale_order_product_info);
                    itemViewHolder.moneyView = (TextView) convertView.findViewById(R.id.item_list_sale_order_money);

                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }

                // Example: dates A, A, B give labels on indexes 0 and 2 only; index 1 shares A
                // with index 0, so its label is hidden.
                boolean showDate = realPosition == 0 || (realPosition > 0
                        && !orderList.get(realPosition).getCreateDate()
                        .equals(orderList.get(realPosition - 1).getCreateDate()));
                if (showDate) {
                    itemViewHolder.dateView.setVisibility(View.VISIBLE);
                    itemViewHolder.dateView.setText(orderList.get(realPosition).getCreateDate());
                } else {
                    itemViewHolder.dateView.setVisibility(View.GONE);
                }

                itemViewHolder.productInfoView.setText(buildProductText(realPosition));
                itemViewHolder.moneyView.setText("" + orderList.get(realPosition).getMoney());

                // The listener is attached again on every bind, so a recycled row reports the
                // index of the order it shows now.
                itemViewHolder.infoRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens, so one set after the rows are
                        // drawn still gets the click.
                        if (listener != null) {
                            listener.onItemClick(realPosition);
                        }
                    }
                });

                return convertView;
        }
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private String buildProductText(int i) {
        // Joins one formatted "type and total" string per product type, with two spaces between
        // entries and none after the last; an order with no product types gives an empty string.
        int prdTypeNumber = orderList.get(i).getOrderPro().size();
        StringBuffer productTexts = new StringBuffer();
        for (int j = 0; j < prdTypeNumber; j++) {
            productTexts.append(context.getResources().getString(R.string.sale_order_product_count,
                    orderList.get(i).getOrderPro().get(j).getProducttypeName(),
                    orderList.get(i).getOrderPro().get(j).getTotal()));

            if (j < prdTypeNumber - 1) {
                productTexts.append("  ");
            }
        }

        return productTexts.toString();
    }

    /**
     * Cached in each row view's tag so that recycled rows skip findViewById.
     */
    static class ItemViewHolder {
        View infoRoot;
        TextView dateView;
        TextView productInfoView;
        TextView moneyView;
    }

    static class HeaderViewHolder {
        TextView saleMoneyView;
        TextView saleCountView;
    }
}
