/*
 * Sets the order screen's twelve view fields from the inflated view by id, checking each view's
 * type, and clears them all again on unbind.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.MyListView;

public class CreatBarterOrderActivity_ViewBinding<T extends CreatBarterOrderActivity> implements Unbinder {
  protected T target;

  public CreatBarterOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type, so a layout that drops or changes any of these views fails at bind time.
    target.mLvSaleDetail = Utils.findRequiredViewAsType(source, R.id.lv_sale_detail, "field 'mLvSaleDetail'", MyListView.class);
    target.mBtnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'mBtnScan'", Button.class);
    target.mBtnSelecGoods = Utils.findRequiredViewAsType(source, R.id.btn_selec_goods, "field 'mBtnSelecGoods'", Button.class);
    target.mBtnBarterConf = Utils.findRequiredViewAsType(source, R.id.btn_barter_conf, "field 'mBtnBarterConf'", Button.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mLlTxRevise = Utils.findRequiredViewAsType(source, R.id.ll_tx_revise, "field 'mLlTxRevise'", TextView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mLlTxPreferential = Utils.findRequiredViewAsType(source, R.id.ll_tx_preferential, "field 'mLlTxPreferential'", EditText.class);
    target.mEtReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'mEtReceiver'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mLlTxTotal = Utils.findRequiredViewAsType(source, R.id.ll_tx_total, "field 'mLlTxTotal'", TextView.class);
    target.mLlTxRemarks = Utils.findRequiredViewAsType(source, R.id.ll_tx_remarks, "field 'mLlTxRemarks'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding; a new bound field needs a line in both places.
    target.mLvSaleDetail = null;
    target.mBtnScan = null;
    target.mBtnSelecGoods = null;
    target.mBtnBarterConf = null;
    target.mEtArea = null;
    target.mLlTxRevise = null;
    target.mRgGroup = null;
    target.mLlTxPreferential = null;
    target.mEtReceiver = null;
    target.mEtPhoneNum = null;
    target.mLlTxTotal = null;
    target.mLlTxRemarks = null;

    this.target = null;
  }
}
