/*
 * Binds AboutActivity's six annotated view fields by id from a source view and clears them all on
 * unbind. findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout
 * must hold all six ids. A binding can be cleared only once.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

/**
 * What: 关于
 */

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as cleared.
     */
    protected T target;

    public AboutActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txVersion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txVersion'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.txGLZ = Utils.findRequiredViewAsType(source, R.id.tx_GLZ, "field 'txGLZ'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", ListView.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txVersion = null;
        target.imgLogo = null;
        target.ivQr = null;
        target.txGLZ = null;
        target.recycleView = null;
        target.rlLayout = null;

        // Dropping the reference stops this binding from holding the activity after unbind.
        this.target = null;
    }
}
