/*
 * Butter Knife binding for the goods activity. The constructor finds the required list view in the
 * source view and assigns it to the activity's field. unbind clears that field and the stored
 * target.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class ChooseGoodsTypeActivity_ViewBinding<T extends ChooseGoodsTypeActivity> implements Unbinder {
  protected T target;

  public ChooseGoodsTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvChooseGoods = Utils.findRequiredViewAsType(source, R.id.lv_choose_goods, "field 'lvChooseGoods'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvChooseGoods = null;

    this.target = null;
  }
}
