/*
 * Connects the product details screen's fields to views in an inflated layout, and later clears
 * them. The constructor looks up each view by resource id under the source view and assigns it
 * straight into the target's package-visible fields, cast to the declared widget type. unbind
 * nulls the same fields and then drops the target. The constructor must run first, and unbind may
 * run only once.
 */
package com.ixtero.gplus.ui.mall.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.slidingDetailsView.NoScrollViewPager;

/**
 * Typed on T, so the binder serves DetailsActivity or any subclass. The held target is its only
 * state, and null marks a binder that has been unbound.
 */
public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required. ButterKnife's Utils throws an IllegalStateException naming the
     * quoted field when an id is missing from source, and findRequiredViewAsType also fails when
     * the view is not of the given class. The layout must therefore hold all these ids with
     * matching types.
     */
    public DetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", ImageView.class);
        // findRequiredView does no cast, so mMenuLine and mShowStore accept whatever widget
        // carries the id.
        target.mMenuLine = Utils.findRequiredView(source, R.id.menu_line, "field 'mMenuLine'");
        target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
        target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mAddToCar = Utils.findRequiredViewAsType(source, R.id.add_to_car, "field 'mAddToCar'", LinearLayout.class);
        target.mTvAddToCar = Utils.findRequiredViewAsType(source, R.id.tv_add_to_car, "field 'mTvAddToCar'", TextView.class);
        target.mIvBackWrite = Utils.findRequiredViewAsType(source, R.id.iv_back_write, "field 'mIvBackWrite'", ImageView.class);
        target.mMenuWrite = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mMenuWrite'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        target.mContact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContact'", LinearLayout.class);
        target.mCar = Utils.findRequiredViewAsType(source, R.id.car, "field 'mCar'", RelativeLayout.class);
        // vp_detail_frame must be declared as the app's NoScrollViewPager in the layout, or the
        // typed lookup fails.
        target.mVpDetailFrame = Utils.findRequiredViewAsType(source, R.id.vp_detail_frame, "field 'mVpDetailFrame'", NoScrollViewPager.class);
        target.mShowStore = Utils.findRequiredView(source, R.id.show_store, "field 'mShowStore'");
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", RelativeLayout.class);
        target.ivBackBackGroup = Utils.findRequiredViewAsType(source, R.id.iv_back_back_group, "field 'ivBackBackGroup'", ImageView.class);
        target.menuBackGroup = Utils.findRequiredViewAsType(source, R.id.menu_back_group, "field 'menuBackGroup'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.llBuyNow = Utils.findRequiredViewAsType(source, R.id.ll_buy_now, "field 'llBuyNow'", FrameLayout.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvCarCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'tvCarCount'", TextView.class);
        target.ivRedTips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'ivRedTips'", ImageView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llGroupBuyContact = Utils.findRequiredViewAsType(source, R.id.ll_group_buy_contact, "field 'llGroupBuyContact'", LinearLayout.class);
        target.tvOriginBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_buy_price, "field 'tvOriginBuyPrice'", TextView.class);
        target.llOriginGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_origin_group_buy, "field 'llOriginGroupBuy'", LinearLayout.class);
        target.tvMakeGroupBuy = Utils.findRequiredViewAsType(source, R.id.tv_make_group_buy, "field 'tvMakeGroupBuy'", TextView.class);
        target.llGroupBottomBuy = Utils.findRequiredViewAsType(source, R.id.ll_group_bottom_buy, "field 'llGroupBottomBuy'", LinearLayout.class);
        target.llBottomBuy = Utils.findRequiredViewAsType(source, R.id.ll_bottom_buy, "field 'llBottomBuy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Uses a local copy for the check and the clearing. Once this.target is null, any later
        // call throws, so unbinding works only once.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the activity holds no views from the old tree. Activity code that runs after
        // unbind must expect these fields to be null.
        target.mMenu = null;
        target.mMenuLine = null;
        target.mTvShop = null;
        target.mTvDetail = null;
        target.mTvEvaluation = null;
        target.mRlBar = null;
        target.mIvBack = null;
        target.mAddToCar = null;
        target.mTvAddToCar = null;
        target.mIvBackWrite = null;
        target.mMenuWrite = null;
        target.mToolbar = null;
        target.mTvBuy = null;
        target.mContact = null;
        target.mCar = null;
        target.mVpDetailFrame = null;
        target.mShowStore = null;
        target.mLlBottom = null;
        target.mLlMainLayout = null;
        target.ivBackBackGroup = null;
        target.menuBackGroup = null;
        target.llTitle = null;
        target.llBuyNow = null;
        target.ivCar = null;
        target.tvCarCount = null;
        target.ivRedTips = null;
        target.llError = null;
        target.llGroupBuyContact = null;
        target.tvOriginBuyPrice = null;
        target.llOriginGroupBuy = null;
        target.tvMakeGroupBuy = null;
        target.llGroupBottomBuy = null;
        target.llBottomBuy = null;

        // Cleared last, after every field, so the binder stops holding the activity as well.
        this.target = null;
    }
}
