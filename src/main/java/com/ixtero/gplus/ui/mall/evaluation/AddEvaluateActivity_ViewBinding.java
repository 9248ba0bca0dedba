/*
 * Generated ButterKnife binding for AddEvaluateActivity that looks up its eight annotated views
 * and clears them again. The constructor finds each view by id under source, checks its class and
 * stores it in the matching field. unbind nulls those same fields and then releases the target,
 * which makes any second unbind fail.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.FlowGroupView;

public class AddEvaluateActivity_ViewBinding<T extends AddEvaluateActivity> implements Unbinder {
  protected T target;

  public AddEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has a different class, naming the
    // quoted field in the message; binding stops at the first such failure.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.rbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbShop'", RatingBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.flvEvaluateDisplay = Utils.findRequiredViewAsType(source, R.id.flv_evaluate_display, "field 'flvEvaluateDisplay'", FlowGroupView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.ivAddPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    target.flvEvaluate = Utils.findRequiredViewAsType(source, R.id.flv_evaluate, "field 'flvEvaluate'", FlowGroupView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShop = null;
    target.rbShop = null;
    target.tvEvaluate = null;
    target.flvEvaluateDisplay = null;
    target.tvDate = null;
    target.etEvaluate = null;
    target.ivAddPhoto = null;
    target.flvEvaluate = null;

    // Releasing the target lets the activity be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
