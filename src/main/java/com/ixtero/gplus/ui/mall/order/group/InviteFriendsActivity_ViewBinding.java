/*
 * Binds each of the ten view fields of InviteFriendsActivity to the view with the matching id
 * under source, and unbind sets them all back to null.
 */
package com.ixtero.gplus.ui.mall.order.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CircleImageView;

public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup searches source by id and casts the view to the field's type. ButterKnife's Utils
   * throws IllegalStateException naming the field if the view is missing or of another type, so
   * the layout and the fields must stay in step.
   */
  public InviteFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", Button.class);
    target.btInvite = Utils.findRequiredViewAsType(source, R.id.bt_invite, "field 'btInvite'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    target.tvGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_group_des, "field 'tvGroupDes'", TextView.class);
    target.llGroupMember = Utils.findRequiredViewAsType(source, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    target.ivFailure = Utils.findRequiredViewAsType(source, R.id.iv_failure, "field 'ivFailure'", ImageView.class);
    target.llGrroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGrroup'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops the view references so the activity no longer holds them. target is cleared last, so a
    // second call finds it null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.btInvite = null;
    target.tvTime = null;
    target.ll_invite = null;
    target.tvGroupDes = null;
    target.llGroupMember = null;
    target.ivFailure = null;
    target.llGrroup = null;
    target.ivPic = null;
    target.tv_num = null;

    this.target = null;
  }
}
