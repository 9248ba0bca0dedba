/*
 * Binds the twenty views of the member level screen into MemberRightActivity fields and clears
 * them again on unbind. The dots and labels are looked up with a type check. The connector lines
 * are plain View fields, so they use Utils.findRequiredView with no cast. unbind nulls every field
 * and then the target, so a second call throws.
 */
package com.ixtero.gplus.ui.mall.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class MemberRightActivity_ViewBinding<T extends MemberRightActivity> implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  protected T target;

  /**
   * Any id missing from the source view makes the constructor fail at that lookup.
   */
  public MemberRightActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvMemberLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_member_level1, "field 'mIvMemberLevel1'", ImageView.class);
    target.mTvMemberLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_member_level1, "field 'mTvMemberLevel1'", TextView.class);
    // A connector only needs View methods such as setBackgroundColor, so no type check is done.
    target.mLine1Right = Utils.findRequiredView(source, R.id.line1_right, "field 'mLine1Right'");
    target.mIvMemberLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_member_level2, "field 'mIvMemberLevel2'", ImageView.class);
    target.mTvMemberLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_member_level2, "field 'mTvMemberLevel2'", TextView.class);
    target.mLine2Left = Utils.findRequiredView(source, R.id.line2_left, "field 'mLine2Left'");
    target.mLine2Right = Utils.findRequiredView(source, R.id.line2_right, "field 'mLine2Right'");
    target.mIvMemberLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_member_level3, "field 'mIvMemberLevel3'", ImageView.class);
    target.mTvMemberLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_member_level3, "field 'mTvMemberLevel3'", TextView.class);
    target.mLine3Left = Utils.findRequiredView(source, R.id.line3_left, "field 'mLine3Left'");
    target.mLine3Right = Utils.findRequiredView(source, R.id.line3_right, "field 'mLine3Right'");
    target.mIvMemberLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_member_level4, "field 'mIvMemberLevel4'", ImageView.class);
    target.mTvMemberLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_member_level4, "field 'mTvMemberLevel4'", TextView.class);
    target.mLine4Left = Utils.findRequiredView(source, R.id.line4_left, "field 'mLine4Left'");
    target.mLine4Right = Utils.findRequiredView(source, R.id.line4_right, "field 'mLine4Right'");
    target.mIvMemberLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_member_level5, "field 'mIvMemberLevel5'", ImageView.class);
    target.mTvMemberLevel5 = Utils.findRequiredViewAsType(source, R.id.tv_member_level5, "field 'mTvMemberLevel5'", TextView.class);
    target.mLine5Left = Utils.findRequiredView(source, R.id.line5_left, "field 'mLine5Left'");
    target.mIvMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'mIvMemberLevel'", ImageView.class);
    target.mTvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'mTvMemberLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMemberLevel1 = null;
    target.mTvMemberLevel1 = null;
    target.mLine1Right = null;
    target.mIvMemberLevel2 = null;
    target.mTvMemberLevel2 = null;
    target.mLine2Left = null;
    target.mLine2Right = null;
    target.mIvMemberLevel3 = null;
    target.mTvMemberLevel3 = null;
    target.mLine3Left = null;
    target.mLine3Right = null;
    target.mIvMemberLevel4 = null;
    target.mTvMemberLevel4 = null;
    target.mLine4Left = null;
    target.mLine4Right = null;
    target.mIvMemberLevel5 = null;
    target.mTvMemberLevel5 = null;
    target.mLine5Left = null;
    target.mIvMemberLevel = null;
    target.mTvMemberLevel = null;

    // Clearing the target releases the activity and arms the guard above.
    this.target = null;
  }
}
