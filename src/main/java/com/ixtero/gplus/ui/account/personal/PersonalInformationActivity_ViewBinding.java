/*
 * Connects PersonalInformationActivity's view fields and click handling to an inflated view tree,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id
 * under source, casts it to the field's type and stores it on target; four rows also get a
 * debouncing listener that forwards to target.onClick. Those four views are kept in fields so
 * unbind can remove their listeners. unbind then nulls every bound field and target, after which
 * the binding cannot be used again.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CircleImageView;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that were given click listeners, kept only so unbind can clear those listeners.
   */
  private View viewChangePsd;

  private View viewUserName;

  private View viewBindMobile;

  private View viewFeedback;

  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.userIDValue = Utils.findRequiredViewAsType(source, R.id.user_ID_value, "field 'userIDValue'", TextView.class);
    target.txVersion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txVersion'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.txFlash = Utils.findRequiredViewAsType(source, R.id.tx_flash, "field 'txFlash'", TextView.class);
    target.llDelFlash = Utils.findRequiredViewAsType(source, R.id.ll_del_flash, "field 'llDelFlash'", LinearLayout.class);
    target.userNameValue = Utils.findRequiredViewAsType(source, R.id.user_name_value, "field 'userNameValue'", TextView.class);
    // Rows that have a click method are first looked up as plain views, so the same view can be
    // cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.ll_change_psd, "field 'llChangePsd' and method 'onClick'");
    target.llChangePsd = Utils.castView(view, R.id.ll_change_psd, "field 'llChangePsd'", LinearLayout.class);
    viewChangePsd = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then calls
    // doClick, which hands the view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMobileValue = Utils.findRequiredViewAsType(source, R.id.tv_mobile_value, "field 'tvMobileValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_mobile, "field 'llBindMobile' and method 'onClick'");
    target.llBindMobile = Utils.castView(view, R.id.ll_bind_mobile, "field 'llBindMobile'", LinearLayout.class);
    viewBindMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvBindTel = Utils.findRequiredViewAsType(source, R.id.tv_bind_tel, "field 'mtvBindTel'", TextView.class);
    // vChange is a plain View field, so it needs no cast.
    target.vChange = Utils.findRequiredView(source, R.id.v_change, "field 'vChange'");
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onClick'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.llUserPhoNext = Utils.findRequiredViewAsType(source, R.id.ll_user_pho_next, "field 'llUserPhoNext'", ImageView.class);
    target.llProfilePhoto = Utils.findRequiredViewAsType(source, R.id.ll_profile_photo, "field 'llProfilePhoto'", LinearLayout.class);
    target.llUserID = Utils.findRequiredViewAsType(source, R.id.ll_user_ID, "field 'llUserID'", LinearLayout.class);
    target.llUserNameNext = Utils.findRequiredViewAsType(source, R.id.ll_User_name_next, "field 'llUserNameNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here instead of writing to cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogout = null;
    target.userIDValue = null;
    target.txVersion = null;
    target.llVersion = null;
    target.txFlash = null;
    target.llDelFlash = null;
    target.userNameValue = null;
    target.llChangePsd = null;
    target.tvMobileValue = null;
    target.llBindMobile = null;
    target.mtvBindTel = null;
    target.vChange = null;
    target.llUserName = null;
    target.ivPic = null;
    target.llUserPhoNext = null;
    target.llProfilePhoto = null;
    target.llUserID = null;
    target.llUserNameNext = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.llSex = null;

    // Removing the listeners drops their captured reference to target, so the views no longer
    // reach the activity.
    viewChangePsd.setOnClickListener(null);
    viewChangePsd = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewBindMobile.setOnClickListener(null);
    viewBindMobile = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    this.target = null;
  }
}
