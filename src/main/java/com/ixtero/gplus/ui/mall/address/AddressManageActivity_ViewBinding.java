/*
 * Assigns AddressManageActivity's address list, add button and empty-state layout from the layout
 * by id and type, and unbind nulls all three fields and the target so the activity stops holding
 * those views.
 */
package com.ixtero.gplus.ui.mall.address;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  public AddressManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of a different class.
    target.mLvAddressInfo = Utils.findRequiredViewAsType(source, R.id.lv_address_info, "field 'mLvAddressInfo'", ListView.class);
    target.mBtnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'mBtnAddAddress'", Button.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mLvAddressInfo = null;
    target.mBtnAddAddress = null;
    target.mLlEmpty = null;

    this.target = null;
  }
}
