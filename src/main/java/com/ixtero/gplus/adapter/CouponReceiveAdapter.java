/*
 * Shows a horizontal list of coupons, each with a price, a condition label and a status area.
 * bindCoupon picks the label from the coupon's condition amount. From the receive status it shows
 * either statusText with a click handler or the alternate statusTextAlt. All items share the one
 * View.OnClickListener given to setOnItemClickListener. Before calling it, the handler writes the
 * item's position into the clicked view's tag, which is how the listener learns which coupon was
 * tapped.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.res.util.PriceFormatter;

import java.util.ArrayList;

public class CouponReceiveAdapter extends RecyclerView.Adapter {

    private ArrayList<CouponReceiveListBean.DataBean.ResultBean> coupons = null;
    private LayoutInflater inflater = null;
    private View.OnClickListener itemClickListener;

    public CouponReceiveAdapter(ArrayList<CouponReceiveListBean.DataBean.ResultBean> coupons,
                          Context context) {
        super();
        this.coupons = coupons;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<CouponReceiveListBean.DataBean.ResultBean> getCoupons() {
        return coupons;
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coupon_hor_item, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((CouponViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public void bindCoupon(CouponViewHolder holder, final int position) {
        CouponReceiveListBean.DataBean.ResultBean resultBean = coupons.get(position);
        // A condition of 0 or less keeps this fixed label. A condition of 50 instead builds a
        // label around the formatted amount.
        String desc = "无门槛";
        if (resultBean.getCouponCondition() > 0) {
            desc = "满"+ PriceFormatter.format(resultBean.getCouponCondition())+"元可用";
        }

        holder.descText.setText(desc);
        holder.priceText.setText(PriceFormatter.format(resultBean.getCouponPrice()));

        // A null or empty status and the status "0" are handled alike: the clickable statusText is
        // shown and the alternate is hidden. Any other value shows only statusTextAlt and sets no
        // handler.
        if (TextUtils.isEmpty(resultBean.getReceiveStatus())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusTextAlt.setVisibility(View.GONE);
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is written to the tag on each click; the
                    // shared listener reads it with getTag to find the coupon in getCoupons.
                    v.setTag(position);
                    itemClickListener.onClick(v);
                }
            });
        } else if (resultBean.getReceiveStatus().equals("0")) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusTextAlt.setVisibility(View.GONE);
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(position);
                    itemClickListener.onClick(v);
                }
            });
        } else {
            // A handler set by an earlier bind stays on statusText, but that view is hidden here.
            holder.statusTextAlt.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the four text views, looked up once per inflated coupon_hor_item view.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView statusText;
        public TextView statusTextAlt;
        public TextView descText;
        public TextView priceText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_state);
            statusTextAlt = (TextView) itemView.findViewById(R.id.tv_state_2);
            descText = (TextView) itemView.findViewById(R.id.tv_coupon_des);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
