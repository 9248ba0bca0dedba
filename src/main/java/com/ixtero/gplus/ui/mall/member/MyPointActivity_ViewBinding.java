package com.ixtero.gplus.ui.mall.member;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

/**
 * Binds the three views of the point screen, the balance text, the record list and the record
 * header, into MyPointActivity fields. unbind nulls them, and a second unbind throws.
 */
public class MyPointActivity_ViewBinding<T extends MyPointActivity> implements Unbinder {
  protected T target;

  public MyPointActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mtotalPoint = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'mtotalPoint'", TextView.class);
    target.lvPointItem = Utils.findRequiredViewAsType(source, R.id.lv_point_item, "field 'lvPointItem'", ListView.class);
    target.txPointRecord = Utils.findRequiredViewAsType(source, R.id.tx_point_record, "field 'txPointRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtotalPoint = null;
    target.lvPointItem = null;
    target.txPointRecord = null;

    this.target = null;
  }
}
