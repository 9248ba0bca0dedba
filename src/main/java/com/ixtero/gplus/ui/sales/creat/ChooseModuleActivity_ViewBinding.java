/*
 * Sets the activity's ListView field from the inflated view by id and type. unbind nulls that
 * field and drops the target, and a second unbind throws IllegalStateException.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class ChooseModuleActivity_ViewBinding<T extends ChooseModuleActivity> implements Unbinder {
  protected T target;

  public ChooseModuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvChooseGoods = Utils.findRequiredViewAsType(source, R.id.lv_choose_goods, "field 'lvChooseGoods'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvChooseGoods = null;

    this.target = null;
  }
}
