/*
 * Butter Knife binding for the pay result screen: the constructor looks up each required view by
 * id in the source view and assigns it to the matching field of the activity. unbind sets those
 * fields back to null and drops the target. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw an exception that names the field.
 */
package com.ixtero.gplus.ui.mall.pay.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null here means the bindings were already cleared.
     */
    protected T target;

    public PayResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tvPayTips'", TextView.class);
        target.tvPriceMain = Utils.findRequiredViewAsType(source, R.id.tv_price_main, "field 'tvPriceMain'", TextView.class);
        target.tvPricePoint = Utils.findRequiredViewAsType(source, R.id.tv_price_point, "field 'tvPricePoint'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvPayTips = null;
        target.tvPriceMain = null;
        target.tvPricePoint = null;
        target.llPrice = null;
        target.tvTime = null;
        target.tvOrderId = null;
        target.tvPayType = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ivPic = null;

        // Clearing the reference lets the activity be collected and marks this binding as used up.
        this.target = null;
    }
}
