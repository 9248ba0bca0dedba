/*
 * Binds fifteen views from a source view into the fields of a MemberActivity or subclass, then
 * clears them again on unbind. The constructor looks each view up by id with
 * Utils.findRequiredViewAsType, which fails on a view that is missing or of the wrong type. The
 * description string passed with each lookup names the field in that failure message. unbind nulls
 * the same fields and drops the target, so an instance can be unbound only once.
 */
package com.ixtero.gplus.ui.mall.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.MySigninView;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Runs every lookup against the given source view; a missing id stops the constructor partway,
   * leaving any earlier fields already assigned.
   */
  public MemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.txUserName = Utils.findRequiredViewAsType(source, R.id.tx_user_name, "field 'txUserName'", TextView.class);
    target.mTvMallPoints = Utils.findRequiredViewAsType(source, R.id.tv_mall_points, "field 'mTvMallPoints'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.ll_member_vip = Utils.findRequiredViewAsType(source, R.id.ll_member_vip, "field 'll_member_vip'", LinearLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.productRec = Utils.findRequiredViewAsType(source, R.id.productRec, "field 'productRec'", RecyclerView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_sign_record, "field 'tvRecord'", TextView.class);
    target.msigninView = Utils.findRequiredViewAsType(source, R.id.signin_view, "field 'msigninView'", MySigninView.class);
    target.iv_lv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tv_lv_dec = Utils.findRequiredViewAsType(source, R.id.tv_lv_dec, "field 'tv_lv_dec'", TextView.class);
    target.bt_sign = Utils.findRequiredViewAsType(source, R.id.bt_sign, "field 'bt_sign'", Button.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.txUserName = null;
    target.mTvMallPoints = null;
    target.tv_desc = null;
    target.ll_member_vip = null;
    target.iv_banner = null;
    target.productRec = null;
    target.tvRecord = null;
    target.msigninView = null;
    target.iv_lv = null;
    target.progressBar = null;
    target.tvPercent = null;
    target.tv_lv_dec = null;
    target.bt_sign = null;
    target.tvDayNum = null;

    // Dropping the reference lets the activity be released even if this binding object is still
    // held somewhere.
    this.target = null;
  }
}
