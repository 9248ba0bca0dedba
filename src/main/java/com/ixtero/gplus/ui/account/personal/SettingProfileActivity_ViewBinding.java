/*
 * Butter Knife binding for `SettingProfileActivity`. It looks up `R.id.recycleView` in the source
 * view, casts it to `RecyclerView` and assigns it to the target's `recycleView` field. `unbind`
 * clears that field and the target reference, and a second `unbind` throws
 * `IllegalStateException`.
 */
package com.ixtero.gplus.ui.account.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

/**
 * Sets recycleView on bind and clears it on unbind.
 */
public class SettingProfileActivity_ViewBinding<T extends SettingProfileActivity> implements Unbinder {
  protected T target;

  public SettingProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;

    this.target = null;
  }
}
