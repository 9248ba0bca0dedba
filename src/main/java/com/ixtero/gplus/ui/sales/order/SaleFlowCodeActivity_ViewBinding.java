/*
 * ButterKnife binding that finds the required list view for SaleFlowCodeActivity and clears it on
 * unbind, which throws if called twice.
 */
package com.ixtero.gplus.ui.sales.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class SaleFlowCodeActivity_ViewBinding<T extends SaleFlowCodeActivity> implements Unbinder {
  protected T target;

  public SaleFlowCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_sale_flow_code_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mListView = null;

    this.target = null;
  }
}
