/*
 * Connects the thirty-six SearchGoodsActivity view fields to their views in a given view tree by
 * resource id, and unbind sets them all back to null. Every lookup uses ButterKnife's
 * Utils.findRequiredViewAsType, which fails with an error naming the field when the id is missing
 * or the view is of another type. The fields cover the search bar, the sort controls, the drawer
 * filter menu, the result list with its empty and error views, and the header and title bars.
 * SearchGoodsActivity must keep these fields non-private and in this package, as they are assigned
 * directly.
 */
package com.ixtero.gplus.ui.mall.search;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.DropDownView;

/**
 * The bound type may be SearchGoodsActivity or any subclass of it, as the type parameter allows.
 */
public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each assignment depends on an element with that id existing in the source view tree, so
   * removing a view from the layout makes construction fail on that line.
   */
  public SearchGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The search bar and the sort controls come first: the search field and button, then the
    // labels for the synthesize, price, sell and all options.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.tvSyn = Utils.findRequiredViewAsType(source, R.id.tv_synthesize, "field 'tvSyn'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'mTvSell'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The drawer and the filter menu inside it: the expanded menu, a container for added views,
    // and the reset and confirm buttons.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mExpandedMenu = Utils.findRequiredViewAsType(source, R.id.expanded_menu, "field 'mExpandedMenu'", LinearLayout.class);
    target.mLlAddView = Utils.findRequiredViewAsType(source, R.id.ll_add_view, "field 'mLlAddView'", LinearLayout.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    // The icons and containers for each sort option, including the up and down arrows used for
    // price.
    target.ivSyn = Utils.findRequiredViewAsType(source, R.id.iv_synthesize, "field 'ivSyn'", ImageView.class);
    target.mLlSynthesize = Utils.findRequiredViewAsType(source, R.id.ll_synthesize, "field 'mLlSynthesize'", LinearLayout.class);
    target.mIvPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'mIvPriceUp'", ImageView.class);
    target.mIvPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'mIvPriceDown'", ImageView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mLlSell = Utils.findRequiredViewAsType(source, R.id.ll_sell, "field 'mLlSell'", LinearLayout.class);
    // The filter entry, the RecyclerView of results, the drop-down action view, and separate empty
    // and error layouts.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.ddAction = Utils.findRequiredViewAsType(source, R.id.dd_action, "field 'ddAction'", DropDownView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    // The catalog container and the ids with zonghe, a label with its own up and down arrows, plus
    // a container for the no-filter state.
    target.ll_catalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'll_catalog'", LinearLayout.class);
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    target.ivZongheUp = Utils.findRequiredViewAsType(source, R.id.iv_zonghe_up, "field 'ivZongheUp'", ImageView.class);
    target.ivZongheDown = Utils.findRequiredViewAsType(source, R.id.iv_zonghe_down, "field 'ivZongheDown'", ImageView.class);
    target.llZonghe = Utils.findRequiredViewAsType(source, R.id.ll_zonghe, "field 'llZonghe'", LinearLayout.class);
    target.llNoFilter = Utils.findRequiredViewAsType(source, R.id.ll_no_filter, "field 'llNoFilter'", LinearLayout.class);
    // The header and title bars, with the back icon for coupons, the title text, and the up and
    // down arrows for sales.
    target.rlSearchHeader = Utils.findRequiredViewAsType(source, R.id.rl_search_header, "field 'rlSearchHeader'", RelativeLayout.class);
    target.ivBackCoupon = Utils.findRequiredViewAsType(source, R.id.iv_back_coupon, "field 'ivBackCoupon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivSaleUp = Utils.findRequiredViewAsType(source, R.id.iv_sale_up, "field 'ivSaleUp'", ImageView.class);
    target.ivSaleDown = Utils.findRequiredViewAsType(source, R.id.iv_sale_down, "field 'ivSaleDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, since the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The cleared fields match the constructor one for one, so a field added to the constructor
    // needs a matching line here or it stays bound after unbind.
    target.mEtSearch = null;
    target.tvSyn = null;
    target.mTvPrice = null;
    target.mTvSell = null;
    target.mTvAll = null;
    target.mTvSearch = null;
    target.mDrawerLayout = null;
    target.mExpandedMenu = null;
    target.mLlAddView = null;
    target.mTvReset = null;
    target.mTvOk = null;
    target.mIvBack = null;
    target.mLlSearchResult = null;
    target.ivSyn = null;
    target.mLlSynthesize = null;
    target.mIvPriceUp = null;
    target.mIvPriceDown = null;
    target.mLlPrice = null;
    target.mLlSell = null;
    target.llFilter = null;
    target.rvSearch = null;
    target.ddAction = null;
    target.llEmpty = null;
    target.llError = null;
    target.ll_catalog = null;
    target.tvZonghe = null;
    target.ivZongheUp = null;
    target.ivZongheDown = null;
    target.llZonghe = null;
    target.llNoFilter = null;
    target.rlSearchHeader = null;
    target.ivBackCoupon = null;
    target.title = null;
    target.rlTitle = null;
    target.ivSaleUp = null;
    target.ivSaleDown = null;

    // Cleared last, after all the view fields, so that a repeat call reaches the exception at the
    // top.
    this.target = null;
  }
}
