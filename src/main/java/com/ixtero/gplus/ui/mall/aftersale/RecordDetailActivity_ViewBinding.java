/*
 * Binds the record-detail screen's views into the activity's fields and clears them again on
 * unbind. The constructor looks up fifteen required views by id, each with its expected type.
 * unbind, allowed only once, nulls the same fifteen fields. No click listeners are set here; the
 * activity attaches its own in code.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class RecordDetailActivity_ViewBinding<T extends RecordDetailActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; the guard in unbind relies on this.
     */
    protected T target;

    /**
     * A missing id or a view of the wrong type makes the lookup throw with the field named in its
     * message, so the layout must contain all fifteen ids.
     */
    public RecordDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvRecordStatus'", TextView.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPriceMain = Utils.findRequiredViewAsType(source, R.id.tv_price_main, "field 'tvPriceMain'", TextView.class);
        target.tvPricePoint = Utils.findRequiredViewAsType(source, R.id.tv_price_point, "field 'tvPricePoint'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivDescPic = Utils.findRequiredViewAsType(source, R.id.iv_desc_pic, "field 'ivDescPic'", ImageView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvDescPic = Utils.findRequiredViewAsType(source, R.id.tv_desc_pic, "field 'tvDescPic'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping these references lets the view tree be released even while the activity object
        // lives on.
        target.tvRecordStatus = null;
        target.tvAddTime = null;
        target.tvUser = null;
        target.tvAddress = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvPriceMain = null;
        target.tvPricePoint = null;
        target.tvCall = null;
        target.tvOrderInfo = null;
        target.tvDesc = null;
        target.ivDescPic = null;
        target.tvBottom = null;
        target.tvDescPic = null;

        // Cleared last so that any later unbind call hits the guard above.
        this.target = null;
    }
}
