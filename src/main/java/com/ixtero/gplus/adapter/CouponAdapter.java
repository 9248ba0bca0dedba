/*
 * Shows shop coupons as ListView rows with image, price, point cost, scope, name, validity dates
 * and a claim button. The button's background, color and text depend on the receive status string
 * and the remaining count. Status "1" reads as received, "0" with a count below 1 as all claimed,
 * and anything else as claimable. A tap claims only for a logged-in user, when the coupon is not
 * yet received and at least one remains; a coupon that costs points asks for confirmation first. A
 * claim sets the item to "1", tags the clicked view with the position and passes it to the
 * listener from setReceiveClickListener. Logged-out users are sent to the login screen.
 */
package com.ixtero.gplus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.common.util.DateUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.ShopDetailCouponBean;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DialogHelper;

import java.util.ArrayList;

/**
 * 商铺详情的领取优惠券
 */

public class CouponAdapter extends BaseAdapter {

    private final Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ShopDetailCouponBean.DataBean> coupons;
    private View.OnClickListener receiveClickListener;

    public ArrayList<ShopDetailCouponBean.DataBean> getCoupons() {
        return coupons;
    }

    /**
     * The list is kept by reference, so status changes made by claiming show through getCoupons.
     */
    public CouponAdapter(ArrayList<ShopDetailCouponBean.DataBean> coupons, Activity activity) {
        this.coupons = coupons;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setReceiveClickListener(View.OnClickListener listener) {
        receiveClickListener = listener;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated row and kept in the row's tag.
        CouponViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = View.inflate(activity, R.layout.item_receive_coupon, null);

            holder.couponImage = (ImageView) convertView.findViewById(R.id.iv_coupon);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.clickTypeText = (TextView) convertView.findViewById(R.id.tv_click_type);
            holder.integralText = (TextView) convertView.findViewById(R.id.tv_integral);
            holder.rangeText = (TextView) convertView.findViewById(R.id.tv_range);
            holder.instructionText = (TextView) convertView.findViewById(R.id.tv_instruction);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.receiveLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon_receive);

            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        final ShopDetailCouponBean.DataBean bean = (ShopDetailCouponBean.DataBean) getItem(position);
        try {
            // Example: count 0 with status "0" gives the first drawable, the font_62 color and the
            // all-claimed text. Count 3 with status "0" gives the second drawable, the home_top
            // color and the claim text.
            holder.receiveLayout.setBackground((bean.getCouponCount() < 1 && bean.getReceiveStatus().equals("0")) ? com.ixtero.gplus.util.ResourceUtil.getDrawable(activity,R.drawable.commone_btn_ticket_1_2)
                    : com.ixtero.gplus.util.ResourceUtil.getDrawable(activity,R.drawable.commone_btn_ticket_2_2));

            holder.clickTypeText.setTextColor((bean.getCouponCount() < 1 && bean.getReceiveStatus().equals("0")) ? com.ixtero.gplus.util.ResourceUtil.getColor(R.color.font_62) : com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
            if (bean.getReceiveStatus().equals("1")) {
                holder.clickTypeText.setText(com.ixtero.gplus.util.ResourceUtil.getString(R.string.has_received));
            } else {
                holder.clickTypeText.setText(com.ixtero.gplus.util.ResourceUtil.getString(R.string.receive_now));
                holder.clickTypeText.setText((bean.getCouponCount() < 1 && bean.getReceiveStatus().equals("0")) ? com.ixtero.gplus.util.ResourceUtil.getString(R.string.coupon_has_receive_all) : com.ixtero.gplus.util.ResourceUtil.getString(R.string.receive_now));
            }
        } catch (Exception e) {

        }
        //点击领取
        holder.clickTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()) {
                    // Received or exhausted coupons ignore the tap. The status is set to "1"
                    // before the listener runs, but the row text changes only when the list is
                    // redrawn.
                    if (!bean.getReceiveStatus().equals("1") && bean.getCouponCount() >= 1) {
                        if (bean.getCouponIntegral() > 0) {
                            // The placeholder string inside the tip text is replaced by the point
                            // cost. Cancelling changes nothing.
                            DialogHelper.showConfirm(activity,
                                    com.ixtero.gplus.util.ResourceUtil.getString(R.string.integral_consume_tip).replace(com.ixtero.gplus.util.ResourceUtil.getString(R.string.placeholder), bean.getCouponIntegral() + ""),
                                    new ConfirmDialog.ConfirmDialogListener() {
                                        @Override
                                        public void onConfirm(View v) {
                                            coupons.get(position).setReceiveStatus("1");
                                            // The listener reads the row position from the view's
                                            // tag, and receiveClickListener must be set before any
                                            // claim can be made.
                                            v.setTag(Integer.valueOf(position));
                                            receiveClickListener.onClick(v);
                                        }

                                        @Override
                                        public void onCancel(View v) {

                                        }
                                    });
                        } else {
                            coupons.get(position).setReceiveStatus("1");
                            v.setTag(Integer.valueOf(position));
                            receiveClickListener.onClick(v);
                        }
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }

            }
        });
        // Begin and end times are formatted as year-month-day, passed through toDisplayDate and
        // joined with a tilde.
        holder.dateText.setText(DateUtils.toDisplayDate(DateUtils.formatTime(bean.getCouponBeginTime(), "yyyy-MM-dd"))
                + "~"
                + DateUtils.toDisplayDate(DateUtils.formatTime(bean.getCouponEndTime(), "yyyy-MM-dd")));
        holder.instructionText.setText(bean.getCouponName());
        holder.priceText.setText(PriceFormatter.format(bean.getCouponPrice()));
        // integralText is cleared when there is no cost, so a recycled row does not keep an earlier
        // coupon's cost.
        if (bean.getCouponIntegral() > 0)
            holder.integralText.setText(com.ixtero.gplus.util.ResourceUtil.getString(R.string.integral_coupon) + bean.getCouponIntegral());
        else
            holder.integralText.setText("");
        // An empty photo string loads the default coupon icon, so a recycled row does not keep an
        // earlier coupon's image.
        if (!TextUtils.isEmpty(bean.getMainPhoto())) {
            com.ixtero.gplus.util.ImageLoader.loadImageByView(bean.getMainPhoto(),holder.couponImage);
        } else {
            com.ixtero.gplus.util.ImageLoader.loadImageResource(activity,R.drawable.ticket_icon_default,holder.couponImage);
        }
        //使用范围
        holder.rangeText.setText(TextUtils.isEmpty(bean.getCouponRangeDesc()) ? "" : bean.getCouponRangeDesc());
        return convertView;
    }

    /**
     * Cached child views of one coupon row, reused when the row's view is recycled.
     */
    static class CouponViewHolder {
        //优惠卷图片
        public ImageView couponImage;
        //设置优惠卷价格
        public TextView priceText;
        //领取按钮的背景
        public LinearLayout receiveLayout;
        //点击操作类型 如果是未领取优惠卷将更改为立即领取，如已领取优惠卷则TextView显示已领取，否则显示没了
        public TextView clickTypeText;
        //优惠卷积分
        public TextView integralText;
        //优惠卷范围
        public TextView rangeText;
        //优惠卷使用 说明
        public TextView instructionText;
        //有效期
        public TextView dateText;
    }
}
