/*
 * Binds the fragment's layout to its view fields and click handlers through Butter Knife, and
 * undoes that binding later. The constructor looks up each id in the source hierarchy, casts the
 * view to the field's declared type and stores it on the target. Ten clickable views also get a
 * debouncing listener that forwards to toPersonal, toSetting or onClick on the target, and each of
 * those views is also kept in a private field here. unbind may run only once, after a constructor
 * that completed: it nulls every view field on the target, detaches the ten listeners and drops
 * the target reference.
 */
package com.ixtero.gplus.ui.mall.main.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.SmartRefreshLayout;

/**
 * The type parameter lets any MeFragment subtype be passed as target, while the field writes still
 * resolve against MeFragment's members. One instance owns exactly one binding: it is created with
 * a target and a source view, and it becomes unusable after unbind.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; that null is what lets a second
   * unbind call be detected.
   */
  protected T target;

  /**
   * Views that received a click listener are held here, apart from the target's fields, so unbind
   * can still reach them to remove the listeners after the target's fields are nulled.
   */
  private View userNameView;

  private View memberView;

  private View moreOrdersInfoView;

  /**
   * userPicView and userNameView both forward to toPersonal, so the avatar and the name run the
   * same handler.
   */
  private View userPicView;

  private View settingView;

  private View orderPaymentView;

  private View orderSendView;

  private View orderDeliveryView;

  private View orderEvaluateView;

  private View orderServiceView;

  /**
   * A missing id, or a view whose class does not match the requested type, makes the Butter Knife
   * lookup throw IllegalStateException with the quoted description in its message. The constructor
   * then stops partway, and fields assigned before the failure stay set on the target. source must
   * be a root that contains every id listed below.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused by every view that needs both a target field and a listener.
    View view;
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvRecommend'", RecyclerView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.mLlFavorite = Utils.findRequiredViewAsType(source, R.id.collectLly, "field 'mLlFavorite'", RelativeLayout.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view so it can be
    // stored in a listener field, then castView checks its type for the target field. The
    // description names both the field and the method, so a failure message points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'toPersonal'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    userNameView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled. That flag is shared by all such listeners, so tapping the
    // name and the avatar at almost the same moment runs toPersonal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind removes this listener.
        target.toPersonal();
      }
    });
    // Seven views share onClick. It receives the clicked view because that is its only way to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'mLlMember' and method 'onClick'");
    target.mLlMember = Utils.castView(view, R.id.ll_member, "field 'mLlMember'", RelativeLayout.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Fields with no handler use findRequiredViewAsType, which does the lookup and the type check
    // in a single call.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.couponRly, "field 'mLlCoupon'", RelativeLayout.class);
    target.mLlBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'mLlBill'", LinearLayout.class);
    target.mLlCall = Utils.findRequiredViewAsType(source, R.id.userServicesRly, "field 'mLlCall'", RelativeLayout.class);
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.couponRecyclerView, "field 'couponRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moreOdersInfoTv, "field 'moreOdersInfoTv' and method 'onClick'");
    target.moreOdersInfoTv = Utils.castView(view, R.id.moreOdersInfoTv, "field 'moreOdersInfoTv'", TextView.class);
    moreOrdersInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_pic, "field 'ivUserPic' and method 'toPersonal'");
    target.ivUserPic = Utils.castView(view, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    userPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toPersonal();
      }
    });
    // Only ivSetting gets a listener that opens the settings handler; rlSetting, bound further
    // down, gets no listener here.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'toSetting'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSetting();
      }
    });
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", TextView.class);
    target.allOrdersName = Utils.findRequiredViewAsType(source, R.id.all_orders_name, "field 'allOrdersName'", TextView.class);
    target.allOrdersRly = Utils.findRequiredViewAsType(source, R.id.all_orders_rly, "field 'allOrdersRly'", RelativeLayout.class);
    // The five order-status entries all forward to the same onClick. Each view is still kept in
    // its own field, because unbind must detach every listener one by one.
    view = Utils.findRequiredView(source, R.id.fl_order_payment, "field 'flOrderPayment' and method 'onClick'");
    target.flOrderPayment = Utils.castView(view, R.id.fl_order_payment, "field 'flOrderPayment'", RelativeLayout.class);
    orderPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order_send, "field 'flOrderSend' and method 'onClick'");
    target.flOrderSend = Utils.castView(view, R.id.fl_order_send, "field 'flOrderSend'", RelativeLayout.class);
    orderSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order_delivery, "field 'flOrderDelivery' and method 'onClick'");
    target.flOrderDelivery = Utils.castView(view, R.id.fl_order_delivery, "field 'flOrderDelivery'", RelativeLayout.class);
    orderDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order_evaluate, "field 'flOrderEvaluate' and method 'onClick'");
    target.flOrderEvaluate = Utils.castView(view, R.id.fl_order_evaluate, "field 'flOrderEvaluate'", RelativeLayout.class);
    orderEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order_service, "field 'flOrderService' and method 'onClick'");
    target.flOrderService = Utils.castView(view, R.id.fl_order_service, "field 'flOrderService'", RelativeLayout.class);
    orderServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here to the end of the constructor every binding is display-only. No listener is
    // attached to these views, so unbind only has to null their fields.
    target.yhq = Utils.findRequiredViewAsType(source, R.id.yhq, "field 'yhq'", TextView.class);
    target.couponMore = Utils.findRequiredViewAsType(source, R.id.couponMore, "field 'couponMore'", TextView.class);
    target.couponTitleView = Utils.findRequiredViewAsType(source, R.id.coupon_title_view, "field 'couponTitleView'", RelativeLayout.class);
    target.couponRootView = Utils.findRequiredViewAsType(source, R.id.coupon_root_view, "field 'couponRootView'", LinearLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collectNum, "field 'collectNum'", ImageView.class);
    target.collectName = Utils.findRequiredViewAsType(source, R.id.collectName, "field 'collectName'", TextView.class);
    target.footNum = Utils.findRequiredViewAsType(source, R.id.footNum, "field 'footNum'", ImageView.class);
    target.footName = Utils.findRequiredViewAsType(source, R.id.footName, "field 'footName'", TextView.class);
    target.footMarkRly = Utils.findRequiredViewAsType(source, R.id.footMarkRly, "field 'footMarkRly'", RelativeLayout.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", ImageView.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.jifenNum = Utils.findRequiredViewAsType(source, R.id.jifenNum, "field 'jifenNum'", ImageView.class);
    target.jifenName = Utils.findRequiredViewAsType(source, R.id.jifenName, "field 'jifenName'", TextView.class);
    target.jifenRly = Utils.findRequiredViewAsType(source, R.id.jifenRly, "field 'jifenRly'", RelativeLayout.class);
    target.sRow1 = Utils.findRequiredViewAsType(source, R.id.sRow1, "field 'sRow1'", LinearLayout.class);
    target.myRegimentIv = Utils.findRequiredViewAsType(source, R.id.myRegimentIv, "field 'myRegimentIv'", ImageView.class);
    target.myRegimentTv = Utils.findRequiredViewAsType(source, R.id.myRegimentTv, "field 'myRegimentTv'", TextView.class);
    target.myRegimentRll = Utils.findRequiredViewAsType(source, R.id.myRegimentRll, "field 'myRegimentRll'", RelativeLayout.class);
    target.myCommentIv = Utils.findRequiredViewAsType(source, R.id.myCommentIv, "field 'myCommentIv'", ImageView.class);
    target.myCommentTv = Utils.findRequiredViewAsType(source, R.id.myCommentTv, "field 'myCommentTv'", TextView.class);
    target.myCommentTly = Utils.findRequiredViewAsType(source, R.id.myCommentTly, "field 'myCommentTly'", RelativeLayout.class);
    target.lotteryIv = Utils.findRequiredViewAsType(source, R.id.lotteryIv, "field 'lotteryIv'", ImageView.class);
    target.lotteryTv = Utils.findRequiredViewAsType(source, R.id.lotteryTv, "field 'lotteryTv'", TextView.class);
    target.lotteryRly = Utils.findRequiredViewAsType(source, R.id.lotteryRly, "field 'lotteryRly'", RelativeLayout.class);
    target.userServicesIv = Utils.findRequiredViewAsType(source, R.id.userServicesIv, "field 'userServicesIv'", ImageView.class);
    target.userServicesTv = Utils.findRequiredViewAsType(source, R.id.userServicesTv, "field 'userServicesTv'", TextView.class);
    target.sRow2 = Utils.findRequiredViewAsType(source, R.id.sRow2, "field 'sRow2'", LinearLayout.class);
    target.mySerivcesRoot = Utils.findRequiredViewAsType(source, R.id.mySerivcesRoot, "field 'mySerivcesRoot'", RelativeLayout.class);
    target.llFavorite = Utils.findRequiredViewAsType(source, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llAddressManage = Utils.findRequiredViewAsType(source, R.id.ll_address_manage, "field 'llAddressManage'", LinearLayout.class);
    target.flRecommendTitle = Utils.findRequiredViewAsType(source, R.id.fl_recommend_title, "field 'flRecommendTitle'", FrameLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    // Each order status binds its icon and its count text as separate fields, so either can be
    // changed without going through the other.
    target.ivWaitPay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'ivWaitPay'", ImageView.class);
    target.tvWaitPayCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_count, "field 'tvWaitPayCount'", TextView.class);
    target.ivWaitSend = Utils.findRequiredViewAsType(source, R.id.iv_wait_send, "field 'ivWaitSend'", ImageView.class);
    target.tvWaitSendCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_count, "field 'tvWaitSendCount'", TextView.class);
    target.ivWaitReceive = Utils.findRequiredViewAsType(source, R.id.iv_wait_receive, "field 'ivWaitReceive'", ImageView.class);
    target.tvWaitReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_count, "field 'tvWaitReceiveCount'", TextView.class);
    target.ivWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_wait_evaluate, "field 'ivWaitEvaluate'", ImageView.class);
    target.tvWaitEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_evaluate_count, "field 'tvWaitEvaluateCount'", TextView.class);
  }

  /**
   * Runs in three steps: null the view fields, detach the listeners, then clear target. The check
   * at the top makes a second call throw IllegalStateException instead of failing with a
   * NullPointerException on the listener views that were already nulled.
   */
  @Override
  public void unbind() {
    // A local copy gives the null check and all the field writes one reference, even though
    // this.target is cleared at the end of the method.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these references lets the fragment outlive its view hierarchy without keeping the
    // old views alive. After this, any code in the fragment that touches these fields must expect
    // null.
    target.rvRecommend = null;
    target.flMain = null;
    target.mLlFavorite = null;
    target.tvUserName = null;
    target.mLlMember = null;
    target.refreshLayout = null;
    target.mLlCoupon = null;
    target.mLlBill = null;
    target.mLlCall = null;
    target.couponRecyclerView = null;
    target.moreOdersInfoTv = null;
    target.ivUserPic = null;
    target.ivSetting = null;
    target.integralTv = null;
    target.allOrdersName = null;
    target.allOrdersRly = null;
    target.flOrderPayment = null;
    target.flOrderSend = null;
    target.flOrderDelivery = null;
    target.flOrderEvaluate = null;
    target.flOrderService = null;
    target.yhq = null;
    target.couponMore = null;
    target.couponTitleView = null;
    target.couponRootView = null;
    target.serviceName = null;
    target.collectNum = null;
    target.collectName = null;
    target.footNum = null;
    target.footName = null;
    target.footMarkRly = null;
    target.couponNum = null;
    target.couponName = null;
    target.jifenNum = null;
    target.jifenName = null;
    target.jifenRly = null;
    target.sRow1 = null;
    target.myRegimentIv = null;
    target.myRegimentTv = null;
    target.myRegimentRll = null;
    target.myCommentIv = null;
    target.myCommentTv = null;
    target.myCommentTly = null;
    target.lotteryIv = null;
    target.lotteryTv = null;
    target.lotteryRly = null;
    target.userServicesIv = null;
    target.userServicesTv = null;
    target.sRow2 = null;
    target.mySerivcesRoot = null;
    target.llFavorite = null;
    target.llCoupon = null;
    target.llInvoice = null;
    target.llCall = null;
    target.llAddressManage = null;
    target.flRecommendTitle = null;
    target.tvNoMore = null;
    target.scrollView = null;
    target.toolbar = null;
    target.rlSetting = null;
    target.ivWaitPay = null;
    target.tvWaitPayCount = null;
    target.ivWaitSend = null;
    target.tvWaitSendCount = null;
    target.ivWaitReceive = null;
    target.tvWaitReceiveCount = null;
    target.ivWaitEvaluate = null;
    target.tvWaitEvaluateCount = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target. Nulling the field afterwards drops this binding's own reference to the view.
    // These calls need every listener field to be set, which only happens when the constructor ran
    // to the end.
    userNameView.setOnClickListener(null);
    userNameView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    moreOrdersInfoView.setOnClickListener(null);
    moreOrdersInfoView = null;
    userPicView.setOnClickListener(null);
    userPicView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    orderPaymentView.setOnClickListener(null);
    orderPaymentView = null;
    orderSendView.setOnClickListener(null);
    orderSendView = null;
    orderDeliveryView.setOnClickListener(null);
    orderDeliveryView = null;
    orderEvaluateView.setOnClickListener(null);
    orderEvaluateView = null;
    orderServiceView.setOnClickListener(null);
    orderServiceView = null;

    // This is done last, after every write through the local copy, so any later unbind call fails
    // the null check at the top.
    this.target = null;
  }
}
