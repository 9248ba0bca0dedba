/*
 * Binds a HomeFragment's view fields by id from a root view and wires click handlers on five of
 * them to the fragment's methods. Plain fields use findRequiredViewAsType; clickable ones are
 * looked up with findRequiredView, cast into the field, kept in a private field here and given a
 * DebouncingOnClickListener that calls toTomatoes, toRepair, toMessage or toCart. unbind reverses
 * both steps: it nulls every fragment field, then removes the listeners from the kept views and
 * drops them, and it may run only once.
 */
package com.ixtero.gplus.ui.mall.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.ProgressWheel;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the tomatoes view.
   */
  private View viewTomatoes;

  /**
   * Kept so unbind can remove the listener on the iv_message view.
   */
  private View viewMessage;

  /**
   * Kept so unbind can remove the listener on the service view.
   */
  private View viewService;

  /**
   * Kept so unbind can remove the listener on the v_cart view.
   */
  private View viewCart;

  /**
   * Kept so unbind can remove the listener on the fl_cart view, which calls the same toCart as
   * v_cart.
   */
  private View viewCartFrame;

  /**
   * target is final because the anonymous listeners capture it and call its methods on click.
   */
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped lookup is kept for the listener while castView
    // stores the typed view in the fragment field.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llScrollTop = Utils.findRequiredViewAsType(source, R.id.ll_scroll_top, "field 'llScrollTop'", LinearLayout.class);
    // Field and id names differ here: llScrollContent is bound to the ll_content id.
    target.llScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llScrollContent'", LinearLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    target.ll_top_banner = Utils.findRequiredViewAsType(source, R.id.ll_top_banner, "field 'll_top_banner'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iconLoading = Utils.findRequiredViewAsType(source, R.id.icon_loading, "field 'iconLoading'", ProgressWheel.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    target.ivHeatTop = Utils.findRequiredViewAsType(source, R.id.iv_heat_top, "field 'ivHeatTop'", ImageView.class);
    target.ivHeatBottom = Utils.findRequiredViewAsType(source, R.id.iv_heat_bottom, "field 'ivHeatBottom'", ImageView.class);
    target.ivHeatSingle = Utils.findRequiredViewAsType(source, R.id.iv_heat_single, "field 'ivHeatSingle'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.relat_stores = Utils.findRequiredViewAsType(source, R.id.relat_stores, "field 'relat_stores'", RelativeLayout.class);
    // The description string names both the field and toTomatoes, and appears in the exception
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.tomatoes, "field 'tomatoes' and method 'toTomatoes'");
    target.tomatoes = Utils.castView(view, R.id.tomatoes, "field 'tomatoes'", ImageView.class);
    viewTomatoes = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its posted re-enable, so a quick double tap calls toTomatoes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTomatoes();
      }
    });
    // The service view calls toRepair, a method not named after the field.
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'toRepair'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", ImageView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRepair();
      }
    });
    // rvHomeMenu comes from the home_menu id and rvGuessRecommend from rv_recommend_new.
    target.rvHomeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'rvHomeMenu'", RecyclerView.class);
    target.rvGuessRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend_new, "field 'rvGuessRecommend'", RecyclerView.class);
    target.iv_activity_bg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'iv_activity_bg'", ImageView.class);
    target.iv_day_hot = Utils.findRequiredViewAsType(source, R.id.iv_day_hot, "field 'iv_day_hot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'toMessage'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMessage();
      }
    });
    target.iv_singel_banner = Utils.findRequiredViewAsType(source, R.id.iv_singel_banner, "field 'iv_singel_banner'", ImageView.class);
    target.iv_guess_banner = Utils.findRequiredViewAsType(source, R.id.iv_guess_banner, "field 'iv_guess_banner'", ImageView.class);
    target.home_activity_iv1 = Utils.findRequiredViewAsType(source, R.id.home_activity_iv1, "field 'home_activity_iv1'", ImageView.class);
    target.home_activity_iv2 = Utils.findRequiredViewAsType(source, R.id.home_activity_iv2, "field 'home_activity_iv2'", ImageView.class);
    target.home_activity_iv3 = Utils.findRequiredViewAsType(source, R.id.home_activity_iv3, "field 'home_activity_iv3'", ImageView.class);
    target.home_activity_iv4 = Utils.findRequiredViewAsType(source, R.id.home_activity_iv4, "field 'home_activity_iv4'", ImageView.class);
    target.ll_home_activity1 = Utils.findRequiredViewAsType(source, R.id.ll_home_activity1, "field 'll_home_activity1'", LinearLayout.class);
    target.ll_home_activity2 = Utils.findRequiredViewAsType(source, R.id.ll_home_activity2, "field 'll_home_activity2'", LinearLayout.class);
    target.home_menu_bg = Utils.findRequiredViewAsType(source, R.id.home_menu_bg, "field 'home_menu_bg'", ImageView.class);
    target.home_iv_activity_bg = Utils.findRequiredViewAsType(source, R.id.home_iv_activity_bg, "field 'home_iv_activity_bg'", ImageView.class);
    // v_cart and fl_cart both call toCart, so a tap on either runs the same handler.
    view = Utils.findRequiredView(source, R.id.v_cart, "field 'v_cart' and method 'toCart'");
    target.v_cart = Utils.castView(view, R.id.v_cart, "field 'v_cart'", ImageView.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCart();
      }
    });
    target.tv_stores_name = Utils.findRequiredViewAsType(source, R.id.tv_stores_name, "field 'tv_stores_name'", TextView.class);
    // tv_stores_address is bound to the tv_address id.
    target.tv_stores_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_stores_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cart, "field 'fl_cart' and method 'toCart'");
    target.fl_cart = Utils.castView(view, R.id.fl_cart, "field 'fl_cart'", FrameLayout.class);
    viewCartFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCart();
      }
    });
    target.top_bg_quality = Utils.findRequiredViewAsType(source, R.id.top_bg_quality, "field 'top_bg_quality'", ImageView.class);
  }

  /**
   * Fails with IllegalStateException if called twice, since the first call sets target to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment holds no views after unbind.
    target.etSearch = null;
    target.toolbar = null;
    target.scrollview = null;
    target.rvRecommend = null;
    target.rvHot = null;
    target.llScrollTop = null;
    target.llScrollContent = null;
    target.vpBanner = null;
    target.llIndicator = null;
    target.flBanner = null;
    target.ll_top_banner = null;
    target.refreshLayout = null;
    target.iconLoading = null;
    target.tvNoMore = null;
    target.llFoot = null;
    target.ivHeatTop = null;
    target.ivHeatBottom = null;
    target.ivHeatSingle = null;
    target.tvLocation = null;
    target.relat_stores = null;
    target.tomatoes = null;
    target.service = null;
    target.rvHomeMenu = null;
    target.rvGuessRecommend = null;
    target.iv_activity_bg = null;
    target.iv_day_hot = null;
    target.iv_message = null;
    target.iv_singel_banner = null;
    target.iv_guess_banner = null;
    target.home_activity_iv1 = null;
    target.home_activity_iv2 = null;
    target.home_activity_iv3 = null;
    target.home_activity_iv4 = null;
    target.ll_home_activity1 = null;
    target.ll_home_activity2 = null;
    target.home_menu_bg = null;
    target.home_iv_activity_bg = null;
    target.v_cart = null;
    target.tv_stores_name = null;
    target.tv_stores_address = null;
    target.fl_cart = null;
    target.top_bg_quality = null;

    // Listeners are removed from the kept views because those anonymous listeners still reference
    // the fragment; the views are then dropped.
    viewTomatoes.setOnClickListener(null);
    viewTomatoes = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewCartFrame.setOnClickListener(null);
    viewCartFrame = null;
  }
}
