/*
 * Builds the account tab of the mall: a header with avatar and name, order-status badges, a
 * horizontal strip of claimable coupons, shortcut rows that open other screens, and a three-column
 * grid of recommended products. initView wires the bound views, subscribes to RxBus login, profile
 * and coupon events, and fills the grid from a cached home-page JSON string. The fragment
 * implements CouponView, whose methods show coupon lists, order counts, errors and refresh
 * completion, and tryLazyLoad hands its RecommendPresenter to the base class. Scrolling fades the
 * toolbar background in, and pull-to-refresh is enabled only while a user is logged in.
 */
package com.ixtero.gplus.ui.mall.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.common.util.ViewUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.adapter.CouponReceiveAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.bean.HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean;
import com.ixtero.gplus.bean.HomeNewBean.DataBean.RecommendListBean.RecommendUrlsBean.RecommendProduct;
import com.ixtero.gplus.bean.OrderStatusBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.account.personal.AfterSaleServeActivity;
import com.ixtero.gplus.ui.account.personal.SettingProfileActivity;
import com.ixtero.gplus.ui.mall.address.AddressManageActivity;
import com.ixtero.gplus.ui.mall.coupon.CouponReceiveActivity;
import com.ixtero.gplus.ui.mall.coupon.MyCouponActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.evaluation.MyEvaluateActivity;
import com.ixtero.gplus.ui.mall.favorite.CollectionBrowseRecordActivity;
import com.ixtero.gplus.ui.mall.invoice.NewInvoiceActivity;
import com.ixtero.gplus.ui.mall.main.presenter.RecommendPresenter;
import com.ixtero.gplus.ui.mall.main.view.CouponView;
import com.ixtero.gplus.ui.mall.member.MemberActivity;
import com.ixtero.gplus.ui.mall.order.myorder.MyOrderActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.IntentUtils;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends MvpBaseFragment implements View.OnClickListener, CouponView {
  @BindView(R.id.couponRecyclerView) RecyclerView couponRecyclerView; // 优惠券
  /**
   * Holds the claimable coupons; setCouponCount and the click listener index into its list by
   * adapter position.
   */
  private CouponReceiveAdapter couponAdapter; // 优惠券适配器
  @BindView(R.id.moreOdersInfoTv) TextView moreOdersInfoTv;
  @BindView(R.id.fl_recommend_title) FrameLayout flRecommendTitle;
  @BindView(R.id.fl_main) FrameLayout flMain;
  @BindView(R.id.iv_user_pic) CircleImageView ivUserPic; // 头像
  @BindView(R.id.tv_user_name) TextView tvUserName; // 名字
  @BindView(R.id.tv_wait_pay_count) TextView tvWaitPayCount;
  @BindView(R.id.tv_wait_send_count) TextView tvWaitSendCount;
  @BindView(R.id.tv_wait_receive_count) TextView tvWaitReceiveCount;
  @BindView(R.id.tv_wait_evaluate_count) TextView tvWaitEvaluateCount;
  @BindView(R.id.iv_wait_pay) ImageView ivWaitPay;
  @BindView(R.id.iv_wait_send) ImageView ivWaitSend;
  @BindView(R.id.iv_wait_receive) ImageView ivWaitReceive;
  @BindView(R.id.iv_wait_evaluate) ImageView ivWaitEvaluate;
  @BindView(R.id.rv_collect) RecyclerView rvRecommend; // 推荐列表
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout; // 刷新
  @BindView(R.id.scrollView) NestedScrollView scrollView; // 滚动布局
  @BindView(R.id.toolbar) Toolbar toolbar; // 标题栏
  @BindView(R.id.rl_setting) RelativeLayout rlSetting;
  @BindView(R.id.tv_no_more) TextView tvNoMore;
  @BindView(R.id.couponRly)
  RelativeLayout mLlCoupon;
  /**
   * Filled by loadCachedRecommend; showError only re-notifies it with whatever items it already
   * holds.
   */
  private BaseRecyclerAdapter recommendAdapter; // 推荐列表适配器
  /**
   * Released in onDestroy rather than onDestroyView, so it outlives a destroyed view while the
   * fragment instance is kept.
   */
  protected Disposable loginEventDisposable;
  /**
   * Released in onDestroyView, before the views are unbound.
   */
  private Disposable couponRefreshDisposable;
  /**
   * Reused by toPersonal to build the profile-screen intent.
   */
  private Intent intent;
  @BindView(R.id.fl_order_payment) RelativeLayout flOrderPayment;
  @BindView(R.id.fl_order_send) RelativeLayout flOrderSend;
  @BindView(R.id.fl_order_delivery) RelativeLayout flOrderDelivery;
  @BindView(R.id.fl_order_evaluate) RelativeLayout flOrderEvaluate;
  @BindView(R.id.fl_order_service) RelativeLayout flOrderService;
  @BindView(R.id.iv_setting) ImageView ivSetting;
  @BindView(R.id.all_orders_rly) RelativeLayout allOrdersRly;
  @BindView(R.id.all_orders_name) TextView allOrdersName;
  @BindView(R.id.collectName) TextView collectName;
  @BindView(R.id.collectNum) ImageView collectNum;
  @BindView(R.id.footMarkRly) RelativeLayout footMarkRly;
  @BindView(R.id.footName)
  TextView footName;
  @BindView(R.id.footNum) ImageView footNum;
  @BindView(R.id.couponName) TextView couponName;
  @BindView(R.id.couponNum) ImageView couponNum;
  @BindView(R.id.couponMore) TextView couponMore;
  @BindView(R.id.serviceName) TextView serviceName;
  @BindView(R.id.yhq) TextView yhq;
  @BindView(R.id.jifenRly)
  RelativeLayout jifenRly;
  @BindView(R.id.jifenName) TextView jifenName;
  @BindView(R.id.jifenNum) ImageView jifenNum;
  @BindView(R.id.mySerivcesRoot) RelativeLayout mySerivcesRoot;
  @BindView(R.id.userServicesRly) RelativeLayout mLlCall;
  @BindView(R.id.userServicesTv) TextView userServicesTv;
  @BindView(R.id.userServicesIv) ImageView userServicesIv;
  @BindView(R.id.coupon_title_view)
  RelativeLayout couponTitleView;
  @BindView(R.id.coupon_root_view)
  LinearLayout couponRootView;
  @BindView(R.id.ll_address_manage)
  LinearLayout llAddressManage;
  @BindView(R.id.ll_member)
  RelativeLayout mLlMember;
  @BindView(R.id.ll_call)
  LinearLayout llCall;
  @BindView(R.id.ll_bill)
  LinearLayout mLlBill;
  @BindView(R.id.ll_invoice)
  LinearLayout llInvoice;
  @BindView(R.id.ll_coupon)
  LinearLayout llCoupon;
  @BindView(R.id.collectLly)
  RelativeLayout mLlFavorite;
  @BindView(R.id.ll_favorite)
  LinearLayout llFavorite;
  /**
   * Created in initView, so tryLazyLoad and the click and refresh listeners see null if they run
   * before initView.
   */
  private RecommendPresenter recommendPresenter;

  @BindView(R.id.sRow1) LinearLayout sRow1;
  @BindView(R.id.sRow2) LinearLayout sRow2;
  @BindView(R.id.lotteryRly) RelativeLayout lotteryRly;
  @BindView(R.id.lotteryTv) TextView lotteryTv;
  @BindView(R.id.lotteryIv) ImageView lotteryIv;
  @BindView(R.id.myCommentTly) RelativeLayout myCommentTly;
  @BindView(R.id.myCommentTv) TextView myCommentTv;
  @BindView(R.id.myCommentIv) ImageView myCommentIv;
  @BindView(R.id.myRegimentRll) RelativeLayout myRegimentRll;
  @BindView(R.id.myRegimentTv) TextView myRegimentTv;
  @BindView(R.id.myRegimentIv) ImageView myRegimentIv;
  @BindView(R.id.integralTv)
  TextView integralTv;

  /**
   * Keeps the RGB channels and multiplies the existing alpha by the factor, truncating: an opaque
   * colour (alpha 255) with alpha 0.5 gives 127.5, cast to 127.
   */
  public int withAlpha(int originalColor, float alpha) {
    int r = Color.red(originalColor);
    int g = Color.green(originalColor);
    int b = Color.blue(originalColor);
    int a = Color.alpha(originalColor);
    int ia = (int) (a * alpha);
    return Color.argb(ia, r, g, b);
  }
  /**
   * Set in onCreateView and used in onDestroyView to release the ButterKnife bindings.
   */
  Unbinder unbinder;
  /**
   * Only values above 1 are clamped, so the toolbar never gets more opaque than the home_top
   * colour itself; callers pass 0 or a positive fraction, so there is no lower clamp.
   */
  public void updateToolbarAlpha(float fraction) {
    int b = ResourceUtil.getColor(R.color.home_top);
    if (fraction > 1.0f) {
      fraction = 1;
    }
    int color = withAlpha(b, fraction);
    this.toolbar.setBackgroundColor(color);
  }


  /**
   * Wires every view, listener, adapter and RxBus subscription for the screen, then loads the
   * cached recommendation grid.
   */
  @Override
  protected void initView(View root) {
    // 标题栏延伸到状态栏下方，留出状态栏高度
    if (Build.VERSION.SDK_INT >= 23) {
      // On API 23 and up the header grows by the status bar height and is padded by the same
      // amount, so its content starts below the status bar; the toolbar grows by that height and
      // the settings row is pushed down to match.
      this.flMain.getLayoutParams().height += StatusBarUtil.getStatusBarHeight(activity);
      this.flMain.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
      ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
      layoutParams.height += StatusBarUtil.getStatusBarHeight(activity);
      toolbar.setLayoutParams(layoutParams);
      ViewUtils.setMarginTop(rlSetting, StatusBarUtil.getStatusBarHeight(activity));
    }
    toolbar.setVisibility(View.VISIBLE);
    // Starts fully transparent so the header shows through while the page is at the top.
    updateToolbarAlpha(0);
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
          int oldScrollX, int oldScrollY) {
        float f;
        if (scrollY > 0) {
          // The fraction is scroll distance over 169dp in pixels: at density 3, 169dp is 507px, so
          // scrollY 253 gives about 0.5 (half alpha) and anything past 507 is clamped to 1 by
          // updateToolbarAlpha.
          f = Math.abs(scrollY * 1.0f / DensityUtils.dp2px(activity, 169));
        } else {
          f = 0;
        }
        updateToolbarAlpha(f);
      }
    });
    recommendPresenter = new RecommendPresenter();
    // On every login event the claimable coupons are reloaded; logging out also resets the avatar
    // to the default image and disables pull-to-refresh, logging in re-enables it.
    loginEventDisposable =
        RxBus.get().toFlowable(BusEvent.LoginEvent.class).subscribe(new Consumer<BusEvent.LoginEvent>() {
          @Override public void accept(BusEvent.LoginEvent o) throws Exception {
            onLoginEvent(o);
          }

          public void onLoginEvent(BusEvent.LoginEvent o) {
            recommendPresenter.loadCanReceiveCoupons();
            if (o.isLoginOut){
              ImageLoader.loadImageResource(getActivity(), R.drawable.ic_touxiang_moren, ivUserPic);
              refreshLayout.setEnableRefresh(false);
            }else {
              refreshLayout.setEnableRefresh(true);
            }
          }
        });
    // Profile refresh shows the user name, not the nickname used in onResume, and swaps the avatar
    // only when a picture path is present, otherwise the current picture stays.
    disposable = RxBus.get().toFlowable(BusEvent.ProfileRefreshEvent.class)
        .subscribe(new Consumer<BusEvent.ProfileRefreshEvent>() {

          @Override
          public void accept(BusEvent.ProfileRefreshEvent o) throws Exception {
            onProfileRefresh(o);
          }

          public void onProfileRefresh(BusEvent.ProfileRefreshEvent o) {
            tvUserName.setText(UserSession.getUserName());
            if (!TextUtils.isEmpty(UserSession.getPicPath())){
              ImageLoader.loadImageWithPlaceholder(UserSession.getPicPath(), ivUserPic, R.drawable.ic_touxiang_moren);
            }
          }
        });
    // This subscription is released in onDestroyView.
    couponRefreshDisposable = RxBus.get().toFlowable(BusEvent.CouponRefresh.class).subscribe(new Consumer<BusEvent.CouponRefresh>() {
      @Override
      public void accept(BusEvent.CouponRefresh o) throws Exception {
        onCouponRefresh(o);
      }

      public void onCouponRefresh(BusEvent.CouponRefresh o) {
        // The event's position is used as an index into the coupon list to mark that coupon as
        // received.
        setCouponCount(o.position);
      }
    });
    // The initial refresh state mirrors the login state; login events change it afterwards.
    if (!UserSession.isLoggedIn()){
      refreshLayout.setEnableRefresh(false);
    }else{
      refreshLayout.setEnableRefresh(true);
    }
    // Keeps the horizontal coupon strip out of the outer NestedScrollView's nested scrolling.
    couponRecyclerView.setNestedScrollingEnabled(false);
    // Pull-to-refresh reloads coupons and order status; the spinner is stopped by finishRefresh in
    // showCoupons and onComplete.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        recommendPresenter.loadCanReceiveCoupons();
        recommendPresenter.loadOrderStatus();
      }
    });
    rvRecommend.setLayoutManager(new GridLayoutManager(activity, 3));
    recommendAdapter = new BaseRecyclerAdapter<RecommendUrlsBean>(activity, R.layout.item_list_recommend,
        new ArrayList<RecommendUrlsBean>()) {

      @Override public void convert(BaseViewHolder holder, final RecommendUrlsBean item, final int position) {

        ImageView view = (ImageView) holder.findViewById(R.id.iv_pic);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
        // Margins are raw pixels, not dp, and the right margin follows index parity rather than
        // the column: in three columns positions 0 and 2 get it in the first row, position 4
        // (middle column) in the second.
        layoutParams.rightMargin = position % 2 == 0 ? 5 : 0;
        layoutParams.topMargin = 5;

        final RecommendProduct productInfo = item.getProduct();
        // Items without a product keep only the scale type and margins set above; their text,
        // image and click listener are left as they were.
        if (productInfo == null) return;
        if (!TextUtils.isEmpty(productInfo.getGoodsUrl())) {
          ImageLoader.loadImage(activity, productInfo.getGoodsUrl(), view);
        } else
          view.setImageResource(R.drawable.ic_place);

        // Concatenating with an empty string turns the numeric id into text, e.g. 1024 becomes
        // "1024", which DetailsActivity receives as a string extra.
        final String goodsId = "" + item.getProduct().getGoodsId();
        // Expects a non-null goods name, since trim is called on it directly.
        holder.setText(R.id.tv_title, productInfo.getGoodsName().trim());
        String primePrice = PriceFormatter.format(productInfo.getGoods_price());
        TextView tvPrime = ((TextView) holder.findViewById(R.id.tv_prime_price));
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        tvPrime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When the formatted original price is empty the view keeps its previous text.
        if (!TextUtils.isEmpty(primePrice)){
          tvPrime.setText(primePrice);
        }
        // The current price is shown with a yuan sign prefixed to the formatted value.
        holder.setText(R.id.tv_price, "¥" +PriceFormatter.format(productInfo.getGoods_current_price()));
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (goodsId != null) {
              Intent intent = new Intent(activity, DetailsActivity.class);
              intent.putExtra("productId", goodsId);
              startActivity(intent);
            }
          }
        });
      }
    };
    rvRecommend.setAdapter(recommendAdapter);
    // Coupons scroll horizontally in a single row.
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
    couponRecyclerView.setLayoutManager(llm);
    couponAdapter = new CouponReceiveAdapter(new ArrayList<CouponReceiveListBean.DataBean.ResultBean>(), getActivity());
    couponAdapter.setOnItemClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // 点击优惠券
        final int position = (int) v.getTag();
        if (UserSession.isLoggedIn()) {
          // The position travels with the request so the result can mark that coupon in the list.
          recommendPresenter.receiveCoupon(couponAdapter.getCoupons().get(position).getCouponId(), position);
        } else {
          // Logged-out users are sent to the login screen instead of claiming.
          Intent intent = new Intent(getActivity(), LoginActivity.class);
          startActivity(intent);
        }
      }
    });
    couponRecyclerView.setAdapter(couponAdapter);
    // 设置监听器
    mLlFavorite.setOnClickListener(this);
    mLlCoupon.setOnClickListener(this);
    mLlCall.setOnClickListener(this);
    footMarkRly.setOnClickListener(this);
    couponMore.setOnClickListener(this);
    myCommentTly.setOnClickListener(this);
    jifenRly.setOnClickListener(this);
    // 加载缓存
    try {
      // Any failure reading or parsing the cache, including a null anywhere in the data chain, is
      // swallowed so setup finishes with an empty grid.
      loadCachedRecommend();
    } catch (Exception ignored) {
    }
  }

  /**
   * Reads the cached home-page JSON from SharedPreferences under a fixed key, parses it and
   * replaces the grid items with its recommendation list.
   */
  private void loadCachedRecommend() {
    String json = (String) SpUtil.get(GPlusApp.getContext(),
        "key_home_page_data_cache2.1.9", "");
    HomeNewBean homeData = JsonUtil.fromJson(json, HomeNewBean.class);
    List<RecommendUrlsBean> urls = homeData.getData().getRecommendList().getUrls();
    // A null list leaves the current grid items untouched.
    if (urls != null) {
      recommendAdapter.getItems().clear();
      recommendAdapter.getItems().addAll(urls);
      recommendAdapter.notifyDataSetChanged();
    }
    // The recommendation title is shown only when the grid has items.
    rootView.findViewById(R.id.fl_recommend_title).setVisibility(
        recommendAdapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Returns the presenter created in initView, so initView must have run first or null is handed
   * to the base class.
   */
  @Override protected BasePresenter tryLazyLoad() {
    return recommendPresenter;
  }

  /**
   * Re-read on every resume so changes made on other screens show up; logged-in users see their
   * nickname, falling back to the user name, their avatar, and reloaded order counts.
   */
  @Override public void onResume() {
    super.onResume();

    if (UserSession.isLoggedIn()) { // 登录
      String nickName = UserSession.getNickName();
      tvUserName.setText(TextUtils.isEmpty(nickName) ? UserSession.getUserName() : nickName);
      ImageLoader.loadImageWithPlaceholder(UserSession.getPicPath(), ivUserPic, R.drawable.ic_touxiang_moren);
      recommendPresenter.loadOrderStatus();
    } else {
      ImageLoader.loadImageResource(getActivity(), R.drawable.ic_touxiang_moren, ivUserPic);
      // INVISIBLE rather than GONE, so the badges keep their layout space while hidden.
      tvWaitPayCount.setVisibility(View.INVISIBLE);
      tvWaitSendCount.setVisibility(View.INVISIBLE);
      tvWaitReceiveCount.setVisibility(View.INVISIBLE);
      tvWaitEvaluateCount.setVisibility(View.INVISIBLE);
      tvUserName.setText("登录/注册");
    }
  }

  /**
   * Avatar and name both lead to the profile screen with activity type 1 when logged in, otherwise
   * to login.
   */
  @OnClick({ R.id.iv_user_pic, R.id.tv_user_name })
  public void toPersonal() {
    if (UserSession.isLoggedIn()) {
      intent = new Intent(getActivity(), SettingProfileActivity.class);
      intent.putExtra(AppConstants.activityTypeKey, 1);
      startActivity(intent);
    } else {//跳login acitivyty
      startActivity(new Intent(activity, LoginActivity.class));
    }
  }

  /**
   * Opens the same profile activity as toPersonal but without the activity type extra.
   */
  @OnClick(R.id.iv_setting) public void toSetting() {
    startActivity(new Intent(activity, SettingProfileActivity.class));
  }

  /**
   * Shared handler for views registered in initView and for the ids in the annotation; each case
   * returns after starting its screen.
   */
  @OnClick({ R.id.moreOdersInfoTv, R.id.fl_order_send, R.id.fl_order_payment,
      R.id.fl_order_delivery, R.id.fl_order_evaluate, R.id.fl_order_service, R.id.ll_member })
  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.collectLly:
        // 我的收藏
        Intent intent1 = new Intent(activity, CollectionBrowseRecordActivity.class);
        intent1.putExtra(AppConstants.activityTypeKey, 1);
        IntentUtils.startCheckedActivity(activity, intent1, CollectionBrowseRecordActivity.class.getName());
        return;
      case R.id.ll_invoice:
        //发票
        intent1 = new Intent(activity, NewInvoiceActivity.class);
        // The invoice screen is opened with edit set to false.
        intent1.putExtra("edit", false);
        startActivity(intent1);
        return;
      case R.id.ll_address_manage:
        Intent intent = new Intent(activity, AddressManageActivity.class);
        IntentUtils.startCheckedActivity(activity, intent, AddressManageActivity.class.getName());
        return;
      case R.id.fl_order_service:
        // 售后管理
        intent = new Intent(activity, AfterSaleServeActivity.class);
        IntentUtils.startCheckedActivity(activity, intent, AfterSaleServeActivity.class.getName());
        return;
      case R.id.userServicesRly:
        // Opens the customer-service chat page in the in-app web view titled 客服.
        intent = new Intent(activity, WebViewActivity.class);
        String url = "http://ali193.looyu.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID";
        intent.putExtra("url", url);
        intent.putExtra("title", "客服");
        startActivity(intent);
        return;
      // The member row and the points row both open MemberActivity.
      case R.id.ll_member:
      case R.id.jifenRly:{
        Intent intent2 = new Intent(activity, MemberActivity.class);
        IntentUtils.startCheckedActivity(activity, intent2, MyCouponActivity.class.getName());
        return;
      }
      case R.id.couponMore: {
        // 领取优惠券
        Intent intent2 = new Intent(activity, CouponReceiveActivity.class);
        IntentUtils.startCheckedActivity(activity, intent2, MyCouponActivity.class.getName());
        return;
      }
      case R.id.couponRly: {
        // 优惠券
        Intent intent2 = new Intent(activity, MyCouponActivity.class);
        IntentUtils.startCheckedActivity(activity, intent2, MyCouponActivity.class.getName());
        return;
      }
      case R.id.myCommentTly: {
        // 我的评价
        Intent intent2 = new Intent(activity, MyEvaluateActivity.class);
        IntentUtils.startCheckedActivity(activity, intent2, MyCouponActivity.class.getName());
        return;
      }
      case R.id.footMarkRly: {
        // 浏览历史
        Intent intent2 = new Intent(activity, CollectionBrowseRecordActivity.class);
        IntentUtils.startCheckedActivity(activity, intent2, MyCouponActivity.class.getName());
        return;
      }
      // Every order entry opens MyOrderActivity with ORDER_TYPE from orderTypeForViewId:
      // fl_order_send gives 2, while moreOdersInfoTv falls to the default 0.
      case R.id.moreOdersInfoTv:
      case R.id.fl_order_payment:
      case R.id.fl_order_send:
      case R.id.fl_order_delivery:
      case R.id.fl_order_evaluate:
        intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("ORDER_TYPE", orderTypeForViewId(v.getId()));
        IntentUtils.startCheckedActivity(activity, intent, MyOrderActivity.class.getName());
        break;
    }
  }

  /**
   * Redraws the grid with its current items, shows the title only if there are any, and reveals
   * the no-more text.
   */
  @Override public void showError() {
    recommendAdapter.notifyDataSetChanged();
    rootView.findViewById(R.id.fl_recommend_title).setVisibility(
        recommendAdapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
    rootView.findViewById(R.id.tv_no_more).setVisibility(View.VISIBLE);
  }

  /**
   * Stops the pull-to-refresh spinner.
   */
  @Override public void onComplete() {
    refreshLayout.finishRefresh();
  }

  /**
   * The spinner is stopped before the null check so it ends even when no list arrives; null hides
   * the strip, while an empty list keeps it visible with no items.
   */
  @Override public void showCoupons(List<CouponReceiveListBean.DataBean.ResultBean> coupons) {
    refreshLayout.finishRefresh();
    if (coupons == null) {
      couponRecyclerView.setVisibility(View.GONE);
      return;
    }else{
      couponRecyclerView.setVisibility(View.VISIBLE);
    }
    couponAdapter.getCoupons().clear();
    couponAdapter.getCoupons().addAll(coupons);
    couponAdapter.notifyDataSetChanged();
  }

  /**
   * The argument is used as an index into the coupon list and sets receive status to "1"; an index
   * outside the list throws. The null check covers events arriving before initView creates the
   * adapter.
   */
  @Override public void setCouponCount(int couponCount) {
    if (couponAdapter != null) {
      couponAdapter.getCoupons().get(couponCount).setReceiveStatus("1");
      couponAdapter.notifyDataSetChanged();
    }
  }

  /**
   * A badge is visible only when its count is above 0, but its text is always set: 3 shows "3", 0
   * hides a badge holding "0". Any exception, such as a null bean or data, leaves all badges as
   * they were.
   */
  @Override public void showOrderStatus(OrderStatusBean bean) {
    try{
      tvWaitPayCount.setVisibility(bean.getData().getSubstitutePayment() > 0 ? View.VISIBLE : View.INVISIBLE);
      tvWaitSendCount.setVisibility(bean.getData().getWaitForShipment() > 0 ? View.VISIBLE : View.INVISIBLE);
      tvWaitReceiveCount.setVisibility(bean.getData().getWaitToConfirmReceipt() > 0 ? View.VISIBLE : View.INVISIBLE);
      tvWaitEvaluateCount.setVisibility(bean.getData().getWaitForEvaluation() > 0 ? View.VISIBLE : View.INVISIBLE);
      //设置标签
      tvWaitPayCount.setText(bean.getData().getSubstitutePayment()+"");
      tvWaitSendCount.setText(bean.getData().getWaitForShipment()+"");
      tvWaitReceiveCount.setText(bean.getData().getWaitToConfirmReceipt()+"");
      tvWaitEvaluateCount.setText(bean.getData().getWaitForEvaluation()+"");
    }catch (Exception e){}
  }

  /**
   * Ends the login subscription, which lives for the whole fragment rather than for its view.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    RxBus.get().unSubscribe(loginEventDisposable);
  }

  /**
   * Binds the ButterKnife fields to the view created by the base class and keeps the Unbinder for
   * onDestroyView.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Coupon events are unsubscribed before unbinding so they no longer reach the released views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxBus.get().unSubscribe(couponRefreshDisposable);
    unbinder.unbind();
  }

  /**
   * Maps the four order-status rows to types 1 to 4; any other id, such as the all-orders entry,
   * gives 0.
   */
  private int orderTypeForViewId(int id){
    switch (id){
      case R.id.fl_order_payment:return 1;
      case R.id.fl_order_send:return 2;
      case R.id.fl_order_delivery:return 3;
      case R.id.fl_order_evaluate:return 4;
      default:return 0;
    }
  }

  /**
   * Supplies the layout that the base class inflates.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_me;
  }
}
