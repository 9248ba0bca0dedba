/*
 * Binds a list of coupon records into RecyclerView rows. Each row's look (use button, state text,
 * ticket image) is fixed when its holder is created, using the single state value passed to the
 * constructor. Per-row text and the list of tag lines are filled in on every bind. Each row's tag
 * container can expand and collapse: one shared ExpandAdapterHelper toggles it on arrow taps and
 * restores it by position on each bind. That way a recycled holder shows the expansion of the row
 * it now holds, not the row it held before.
 */
package com.ixtero.gplus.ui.account.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.R;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.bean.MyCouponBean;
import com.ixtero.gplus.recycler.anim.ExpandAnimations;

import java.util.List;

/**
 * 优惠券页面的适配器
 */

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.CouponViewHolder> {
    private final Activity activity;
    /**
     * Display mode shared by every row. It is read once per holder in the CouponViewHolder
     * constructor, so holders created earlier keep the old look if it changes. The switch there
     * handles 0, 1 and 2; any other value leaves the layout defaults untouched.
     */
    private final int state;
    public final int typeAvailable = 0;
    public final int typeUsed = 1;
    public final int typeExpired = 2;
    /**
     * Backing list shared with the caller and handed back by getCoupons. It may be null, in which
     * case getItemCount reports zero rows.
     */
    List<MyCouponBean.DataBean.ResultBean> coupons;

    /**
     * A single helper for the whole adapter, so expand state lives across all holders and is keyed
     * by position through bindPosition.
     */
    ExpandAnimations.ExpandAdapterHelper<CouponViewHolder> clickHelper = new ExpandAnimations.ExpandAdapterHelper<>();

    public MyCouponAdapter(Activity activity, List<MyCouponBean.DataBean.ResultBean> coupons, int state) {
        this.activity = activity;
        this.coupons = coupons;
        this.state = state;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // Expansion is restored before the row is filled, so a recycled holder does not keep the
        // previous row's expanded state.
        holder.bindPosition(position);
        MyCouponBean.DataBean.ResultBean coupon = coupons.get(position);
        holder.nameView.setText(coupon.getCouponName());
        // Begin and end times are concatenated directly into one string with nothing inserted
        // between them.
        holder.dateView.setText(coupon.getCouponBeginTime() + "" + coupon.getCouponEndTime());
        holder.priceView.setText("" + coupon.getCouponPrice());

        // A condition above zero is shown as a formatted price. Zero or below sets empty text, so
        // a recycled row never keeps the previous coupon's limit.
        holder.limitView.setText(coupons.get(position).getCouponCondition() > 0 ? "" + PriceFormatter.format(coupons.get(position).getCouponCondition()) + "" : "");

        // 显示角标文字
        holder.couponContainer.removeAllViews();
        // After removeAllViews the child count is zero here, so one inflated line is added per
        // entry of getAttShows. Each line is the explain-tag string, three spaces and the entry. A
        // null list leaves the container empty.
        if (holder.couponContainer.getChildCount() < 1 && coupons.get(position).getAttShows() != null) {
            for (int i = 0; i < coupons.get(position).getAttShows().size(); i++) {
                // Inflated with no parent, so the item layout's root layout params are not applied
                // when it is added to the container.
                View textView = View.inflate(activity, R.layout.textview_coupon_info, null);
                TextView tvCouponInfo = (TextView) textView.findViewById(R.id.tv_coupon_info);
                tvCouponInfo.setText(ResourceUtil.getString(R.string.coupon_explain_tag) + "   " + coupons.get(position).getAttShows().get(i));
                holder.couponContainer.addView(textView);
            }

        }
    }

    public List<MyCouponBean.DataBean.ResultBean> getCoupons() {
        return coupons;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Looks up every subview once and applies the state-dependent appearance at construction,
     * since state is the same for the whole adapter. getExpandView hands the tag container to the
     * shared expand helper.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder implements ExpandAnimations.ExpandableHolder {

        private final LinearLayout couponContainer;
        private final ImageView arrowView;
        private final ImageView couponImage;
        private final TextView useNowButton, priceView, nameView, stateView, dateView, limitView;

        public CouponViewHolder(View itemView) {
            super(itemView);

            couponContainer = (LinearLayout) itemView.findViewById(R.id.ll_coupon_for_add);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_coupon_arrow);
            couponImage = (ImageView) itemView.findViewById(R.id.iv_coupon);
            useNowButton = (TextView) itemView.findViewById(R.id.tv_use_now);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            nameView = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            stateView = (TextView) itemView.findViewById(R.id.tv_coupon_state);
            dateView = (TextView) itemView.findViewById(R.id.tv_coupon_date);
            limitView = (TextView) itemView.findViewById(R.id.tv_coupon_limit);

            // A tap on the arrow lets the shared helper open or close this holder's tag container.
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickHelper.toggleExpand(arrowView, CouponViewHolder.this);
                }
            });


            // Case 0 keeps the use button with the received label and the selected ticket image.
            // Cases 1 and 2 hide the button, set the state text to used or invalid, and share the
            // other ticket image.
            switch (state) {
                case 0:
                    useNowButton.setText(ResourceUtil.getString(R.string.has_received));
                    ImageLoader.loadImageResource(activity, R.drawable.commone_btn_ticket_1_s, couponImage);

                    break;
                case 1:
                    useNowButton.setVisibility(View.GONE);
                    stateView.setText(ResourceUtil.getString(R.string.use_already));
                    ImageLoader.loadImageResource(activity, R.drawable.commone_btn_ticket_1_n, couponImage);

                    break;
                case 2:
                    useNowButton.setVisibility(View.GONE);
                    stateView.setText(ResourceUtil.getString(R.string.invalid));
                    ImageLoader.loadImageResource(activity, R.drawable.commone_btn_ticket_1_n, couponImage);

                    break;
            }
        }

        @Override
        public View getExpandView() {
            return couponContainer;
        }

        /**
         * Called first in onBindViewHolder with the adapter position, so the helper can reapply
         * the state it saved for that position.
         */
        public void bindPosition(int position) {
            clickHelper.restoreExpandState(this, position);
        }
    }
}
