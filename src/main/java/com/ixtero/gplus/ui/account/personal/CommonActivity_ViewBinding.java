/*
 * Binds the seven annotated views of the settings screen, from the cache-size label to the about
 * row, into the activity's fields, and clears them again on unbind. Each lookup throws if its id
 * is missing or the view has another class, so the layout must hold all seven with the declared
 * types.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

/**
 * 通用
 */


public class CommonActivity_ViewBinding<T extends CommonActivity> implements Unbinder {
  protected T target;

  public CommonActivity_ViewBinding(T target, View source) {
    // Keeps the target so unbind can null the same seven fields.
    this.target = target;

    target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
    target.llDelFlashNext = Utils.findRequiredViewAsType(source, R.id.ll_del_flash_next, "field 'llDelFlashNext'", ImageView.class);
    target.llDelFlash = Utils.findRequiredViewAsType(source, R.id.ll_del_flash, "field 'llDelFlash'", LinearLayout.class);
    target.swUpdateWifi = Utils.findRequiredViewAsType(source, R.id.sw_update_wifi, "field 'swUpdateWifi'", Switch.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDataSize = null;
    target.llDelFlashNext = null;
    target.llDelFlash = null;
    target.swUpdateWifi = null;
    target.tvVersion = null;
    target.llVersion = null;
    target.llAbout = null;

    this.target = null;
  }
}
