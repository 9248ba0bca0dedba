/*
 * Connects NewAddressActivity's annotated view fields to views found by id in a source view, and
 * detaches them again. The constructor looks up each required view by id and expected type and
 * stores it in the target's field. unbind nulls all those fields and drops the target, so a second
 * unbind call throws instead of running twice.
 */
package com.ixtero.gplus.ui.mall.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class NewAddressActivity_ViewBinding<T extends NewAddressActivity> implements Unbinder {
    protected T target;

    public NewAddressActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name identifies the field in that failure.
        target.mEtReceive = Utils.findRequiredViewAsType(source, R.id.et_receive, "field 'mEtReceive'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mReRegion = Utils.findRequiredViewAsType(source, R.id.re_region, "field 'mReRegion'", RelativeLayout.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mTvLocal'", TextView.class);
        target.ivClearReceive = Utils.findRequiredViewAsType(source, R.id.iv_clear_receive, "field 'ivClearReceive'", ImageView.class);
        target.ivClearPhone = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
        target.ivClearAddress = Utils.findRequiredViewAsType(source, R.id.iv_clear_address, "field 'ivClearAddress'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so calling it again is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtReceive = null;
        target.mEtPhone = null;
        target.mEtAddress = null;
        target.mReRegion = null;
        target.mBtnSave = null;
        target.mTvRegion = null;
        target.mTvLocal = null;
        target.ivClearReceive = null;
        target.ivClearPhone = null;
        target.ivClearAddress = null;
        // Dropping the reference lets the activity be freed and marks this binding as cleared.
        this.target = null;
    }
}
