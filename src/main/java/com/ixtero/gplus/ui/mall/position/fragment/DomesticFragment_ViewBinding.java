/*
 * Butter Knife style view binding. The constructor looks up three required views in the source
 * view and assigns them to the target fragment's fields. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixtero.gplus.ui.mall.position.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.EdgeLabelView;

public class DomesticFragment_ViewBinding<T extends DomesticFragment> implements Unbinder {
  protected T target;

  public DomesticFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is not present in the source view or the view is not of the requested type.
    target.edgeLabelView = Utils.findRequiredViewAsType(source, R.id.edListView, "field 'edgeLabelView'", EdgeLabelView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edgeLabelView = null;
    target.recyclerView = null;
    target.tvLetter = null;

    this.target = null;
  }
}
