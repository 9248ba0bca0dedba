/*
 * Looks up each widget of a shop's product detail screen inside a given root view and stores it in
 * a field of a ShopFragment, then lets those fields be cleared again. The constructor does every
 * lookup at once, in a fixed order, and stops at the first id that the root view lacks or whose
 * view has the wrong class. The binding keeps the fragment it filled in its target field. The
 * unbind method uses that reference to set the same fields back to null and then drops it, so
 * unbind can succeed only once per binding.
 */
package com.ixtero.gplus.ui.mall.details;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CustomViewPage;
import com.ixtero.gplus.widget.slidingDetailsView.MyScrollView;
import com.ixtero.gplus.widget.slidingDetailsView.SlidingDetailsLayout;

/**
 * The type parameter lets one binding fill a ShopFragment or any subclass of it. Every field is
 * assigned directly rather than through a setter, so none of them can be private in ShopFragment.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Holds the fragment filled by the constructor. It is non-null from construction until unbind
   * and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each lookup searches inside source by resource id. Utils.findRequiredViewAsType throws
   * IllegalStateException if the id is not found or the view cannot be cast to the given class,
   * and the quoted field text becomes part of that message. The lookups run in sequence, so a
   * failure leaves the fields bound so far set and the later ones with their previous values.
   */
  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpProductImage = Utils.findRequiredViewAsType(source, R.id.vp_product_image, "field 'mVpProductImage'", ViewPager.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvSelectProduct = Utils.findRequiredViewAsType(source, R.id.tv_select_product, "field 'mTvSelectProduct'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlEvaluateAdd = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_add, "field 'mLlEvaluateAdd'", LinearLayout.class);
    target.mTvEvaluateAll = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all, "field 'mTvEvaluateAll'", TextView.class);
    // MyScrollView and SlidingDetailsLayout are app widget classes, so the cast succeeds only if
    // the layout declares exactly these classes or subclasses of them.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    // mVpRecommend is typed CustomViewPage, not ViewPager, so the view with id vp_recommend must
    // be that widget or a subclass, and a plain ViewPager there would fail the cast.
    target.mVpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'mVpRecommend'", CustomViewPage.class);
    target.mLlGiftAdd = Utils.findRequiredViewAsType(source, R.id.ll_gift_add, "field 'mLlGiftAdd'", LinearLayout.class);
    target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
    target.mRgRecommend = Utils.findRequiredViewAsType(source, R.id.rg_recommend, "field 'mRgRecommend'", RadioGroup.class);
    target.mIvGotoQuestion = Utils.findRequiredViewAsType(source, R.id.iv_goto_question, "field 'mIvGotoQuestion'", ImageView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswerCnt = Utils.findRequiredViewAsType(source, R.id.tv_answer_cnt, "field 'mTvAnswerCnt'", TextView.class);
    target.mTvQuestionAll = Utils.findRequiredViewAsType(source, R.id.tv_question_all, "field 'mTvQuestionAll'", TextView.class);
    target.mLlSendAddress = Utils.findRequiredViewAsType(source, R.id.ll_send_address, "field 'mLlSendAddress'", LinearLayout.class);
    target.tvExpressFee = Utils.findRequiredViewAsType(source, R.id.tv_express_fee, "field 'tvExpressFee'", TextView.class);
    target.tvNoEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluate, "field 'tvNoEvaluate'", TextView.class);
    target.tvSeckillState = Utils.findRequiredViewAsType(source, R.id.tv_seckill_state, "field 'tvSeckillState'", TextView.class);
    target.tvDayLeft = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tvDayLeft'", TextView.class);
    target.tvHourLeft = Utils.findRequiredViewAsType(source, R.id.tv_hour_left, "field 'tvHourLeft'", TextView.class);
    target.tvMinuteLeft = Utils.findRequiredViewAsType(source, R.id.tv_minute_left, "field 'tvMinuteLeft'", TextView.class);
    target.tvSecLeft = Utils.findRequiredViewAsType(source, R.id.tv_sec_left, "field 'tvSecLeft'", TextView.class);
    target.llSeckillCountdown = Utils.findRequiredViewAsType(source, R.id.ll_seckill_countdown, "field 'llSeckillCountdown'", LinearLayout.class);
    target.rlSeckill = Utils.findRequiredViewAsType(source, R.id.rl_seckill, "field 'rlSeckill'", RelativeLayout.class);
    target.tvSeckillTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_tip, "field 'tvSeckillTimeTip'", TextView.class);
    // findRequiredView takes no class and does no cast, so promotionLien is stored as a plain View
    // and any widget type in the layout is accepted. The lineDiscount and headerView fields below
    // are bound the same way.
    target.promotionLien = Utils.findRequiredView(source, R.id.promotionLien, "field 'promotionLien'");
    target.rlConsulationLine = Utils.findRequiredViewAsType(source, R.id.rl_consulation_line, "field 'rlConsulationLine'", RelativeLayout.class);
    target.tvSaleNums = Utils.findRequiredViewAsType(source, R.id.tv_sale_nums, "field 'tvSaleNums'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tv_combination, "field 'tvCombination'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvRuleSpec = Utils.findRequiredViewAsType(source, R.id.tv_rule_spec, "field 'tvRuleSpec'", TextView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    // rlGroupBuySpec is cast to LinearLayout although its id begins with rl, so the class given
    // here, not the name, decides what the layout must contain.
    target.rlGroupBuySpec = Utils.findRequiredViewAsType(source, R.id.rl_group_buy_spec, "field 'rlGroupBuySpec'", LinearLayout.class);
    target.tvGroupbuyTag = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_tag, "field 'tvGroupbuyTag'", TextView.class);
    // The two RecyclerView fields, recycleViewGroupbuy and rvCombination, are only located here,
    // and no adapter or layout manager is attached to them in this class.
    target.recycleViewGroupbuy = Utils.findRequiredViewAsType(source, R.id.recycleView_groupbuy, "field 'recycleViewGroupbuy'", RecyclerView.class);
    target.ivAct = Utils.findRequiredViewAsType(source, R.id.iv_act, "field 'ivAct'", ImageView.class);
    target.tvGroupbuyTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_tag_title, "field 'tvGroupbuyTagTitle'", TextView.class);
    // tv_group keeps its underscore name, and the description text matches it.
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mRlPromotion = Utils.findRequiredViewAsType(source, R.id.rl_promotion, "field 'mRlPromotion'", RelativeLayout.class);
    // The ids of promotionMoreIv, couponMoreIv and productAttributeIv end in View while the fields
    // end in Iv. When searching the layout or renaming, go by the id in each call.
    target.promotionMoreIv = Utils.findRequiredViewAsType(source, R.id.promotionMoreView, "field 'promotionMoreIv'", ImageView.class);
    target.mLlStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mLlStore'", LinearLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mTvQuestionLabel = Utils.findRequiredViewAsType(source, R.id.tv_question_label, "field 'mTvQuestionLabel'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    // mIvJump is cast to RelativeLayout, so despite its prefix the view with id iv_jump must be a
    // RelativeLayout or a subclass of it.
    target.mIvJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'mIvJump'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlSeckill = Utils.findRequiredViewAsType(source, R.id.ll_seckill, "field 'mLlSeckill'", LinearLayout.class);
    // mTvGuidePrice is looked up by tv_origin_price2, so the field and id names differ, and a
    // rename of that id in the layout must be matched here.
    target.mTvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price2, "field 'mTvGuidePrice'", TextView.class);
    target.mTvSecKillTittle = Utils.findRequiredViewAsType(source, R.id.tv_sec_kill_tittle, "field 'mTvSecKillTittle'", TextView.class);
    target.couponMoreIv = Utils.findRequiredViewAsType(source, R.id.couponMoreView, "field 'couponMoreIv'", ImageView.class);
    target.productAttributeIv = Utils.findRequiredViewAsType(source, R.id.productAttributeView, "field 'productAttributeIv'", ImageView.class);
    target.addrSelectedView = Utils.findRequiredViewAsType(source, R.id.addrSelectedView, "field 'addrSelectedView'", ImageView.class);
    target.afterSaleView = Utils.findRequiredViewAsType(source, R.id.afterSaleView, "field 'afterSaleView'", LinearLayout.class);
    target.festivalIconIv = Utils.findRequiredViewAsType(source, R.id.festivalIconIv, "field 'festivalIconIv'", ImageView.class);
    target.hdFlag = Utils.findRequiredViewAsType(source, R.id.hd_flag, "field 'hdFlag'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    // qqqqq is bound by an id of the same name and must be a RelativeLayout.
    target.qqqqq = Utils.findRequiredViewAsType(source, R.id.qqqqq, "field 'qqqqq'", RelativeLayout.class);
    target.sendTo = Utils.findRequiredViewAsType(source, R.id.sendTo, "field 'sendTo'", TextView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // headerView is found by the id a, and the description text also names 'a'. A missing-view
    // error from this line will therefore mention a, not headerView.
    target.headerView = Utils.findRequiredView(source, R.id.a, "field 'a'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.slidingDetailView = Utils.findRequiredViewAsType(source, R.id.slidingDetailView, "field 'slidingDetailView'", SlidingDetailsLayout.class);
    // tvTips (id tvTips) and mTvTips (id tv_tips) are two different views, and both ids must exist
    // in the layout or construction fails.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.lineDiscount = Utils.findRequiredView(source, R.id.lineDiscount, "field 'lineDiscount'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rlConsulation = Utils.findRequiredViewAsType(source, R.id.rl_consulation, "field 'rlConsulation'", RelativeLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvAnswerState = Utils.findRequiredViewAsType(source, R.id.tv_answer_state, "field 'tvAnswerState'", TextView.class);
    target.rvCombination = Utils.findRequiredViewAsType(source, R.id.rv_combination, "field 'rvCombination'", RecyclerView.class);
    target.combinationSelectedView = Utils.findRequiredViewAsType(source, R.id.combinationSelectedView, "field 'combinationSelectedView'", ImageView.class);
    target.rlSelectView = Utils.findRequiredViewAsType(source, R.id.rl_selectedview, "field 'rlSelectView'", RelativeLayout.class);
    target.tvCombinationTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_combination_total_price, "field 'tvCombinationTotalPrice'", TextView.class);
    // tvCombinationWaiverPrice comes from tv_combination_province_price, another field whose name
    // differs from its id.
    target.tvCombinationWaiverPrice = Utils.findRequiredViewAsType(source, R.id.tv_combination_province_price, "field 'tvCombinationWaiverPrice'", TextView.class);
    // This is the last lookup. If every call above returned, each field cleared in unbind now
    // holds a non-null view, because the required lookups never return null.
    target.llCombination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'llCombination'", LinearLayout.class);
  }

  /**
   * After this returns, the fragment no longer refers to any of the bound views. It may be called
   * at most once per binding.
   */
  @Override
  public void unbind() {
    // Reading the field into a local lets the check and all the clearing use one reference, while
    // this.target itself is cleared only at the end.
    T target = this.target;
    // A second call finds target already null and throws here instead of doing nothing, so callers
    // must track whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound, though the order has no effect. Every
    // field set in the constructor has a matching null here, so a new binding must be added to
    // both lists.
    target.mVpProductImage = null;
    target.mTvProductCount = null;
    target.mTvPrice = null;
    target.mIvSave = null;
    target.mTvTips = null;
    target.mTvSelectProduct = null;
    target.mTvAddress = null;
    target.mLlEvaluateAdd = null;
    target.mTvEvaluateAll = null;
    target.mScrollView = null;
    target.mVpRecommend = null;
    target.mLlGiftAdd = null;
    target.mLlGift = null;
    target.mRgRecommend = null;
    target.mIvGotoQuestion = null;
    target.mTvQuestion = null;
    target.mTvAnswerCnt = null;
    target.mTvQuestionAll = null;
    target.mLlSendAddress = null;
    target.tvExpressFee = null;
    target.tvNoEvaluate = null;
    target.tvSeckillState = null;
    target.tvDayLeft = null;
    target.tvHourLeft = null;
    target.tvMinuteLeft = null;
    target.tvSecLeft = null;
    target.llSeckillCountdown = null;
    target.rlSeckill = null;
    target.tvSeckillTimeTip = null;
    // promotionLien, headerView and lineDiscount were stored as plain View and are cleared the
    // same way as the typed fields.
    target.promotionLien = null;
    target.rlConsulationLine = null;
    target.tvSaleNums = null;
    target.tvPromotion = null;
    target.tvCombination = null;
    target.llPromotion = null;
    target.tvRule = null;
    target.tvRuleSpec = null;
    target.llStep = null;
    target.rlGroupBuySpec = null;
    target.tvGroupbuyTag = null;
    target.recycleViewGroupbuy = null;
    target.ivAct = null;
    target.tvGroupbuyTagTitle = null;
    target.tv_group = null;
    target.mLlSelect = null;
    target.mRlPromotion = null;
    target.promotionMoreIv = null;
    target.mLlStore = null;
    target.mTvComment = null;
    target.mTvStore = null;
    target.mTvQuestionLabel = null;
    target.mLlError = null;
    target.mIvJump = null;
    target.mTvTime = null;
    target.mLlSeckill = null;
    target.mTvGuidePrice = null;
    target.mTvSecKillTittle = null;
    target.couponMoreIv = null;
    target.productAttributeIv = null;
    target.addrSelectedView = null;
    target.afterSaleView = null;
    target.festivalIconIv = null;
    target.hdFlag = null;
    target.tvFavorite = null;
    target.qqqqq = null;
    target.sendTo = null;
    target.ivLocal = null;
    target.ivComment = null;
    target.headerView = null;
    target.frameLayout = null;
    target.slidingDetailView = null;
    target.tvTips = null;
    target.lineDiscount = null;
    target.tvShopName = null;
    target.llRecommend = null;
    target.rlConsulation = null;
    target.llCoupon = null;
    target.tvAnswerState = null;
    target.rvCombination = null;
    target.combinationSelectedView = null;
    target.rlSelectView = null;
    target.tvCombinationTotalPrice = null;
    target.tvCombinationWaiverPrice = null;
    target.llCombination = null;

    // Clearing target last makes any later unbind call fail the check above, and it drops the
    // binding's own reference to the fragment.
    this.target = null;
  }
}
