/*
 * Binds the sign-in record screen's two labels, calendar widget and two image views to fields of a
 * SignInRecordActivity, then clears those fields again in unbind.
 */
package com.ixtero.gplus.ui.mall.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CalendarView;

public class SignInRecordActivity_ViewBinding<T extends SignInRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view is not
   * of the stated type, naming the field in the message.
   */
  public SignInRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'ivLast'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonth = null;
    target.tvSignDay = null;
    target.mCalendarView = null;
    target.ivLast = null;
    target.ivNext = null;

    this.target = null;
  }
}
