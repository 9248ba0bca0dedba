/*
 * Binds the after-sale application screen's views into its activity and wires up its click
 * handlers. The constructor looks up each required view, assigns the typed ones to the activity's
 * fields, and attaches debounced listeners. Taps on the reason row, the address block, the commit
 * button and the camera frame go to showReasons, changeAddress, commit and showCamera. The four
 * clickable views are also kept here so that unbind, which may run only once, can detach their
 * listeners and clear every field it set.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class CommitAfterActivity_ViewBinding<T extends CommitAfterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on each clickable view.
     */
    private View llApplyReasonView;
    private View flAddressView;
    private View tvCommitView;
    private View cameraView;

    /**
     * Each lookup throws if the layout lacks the id or the view has another type, and the
     * description string names the field or method. A layout that drops one of these ids therefore
     * fails at bind time rather than later through a null field.
     */
    public CommitAfterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPriceMain = Utils.findRequiredViewAsType(source, R.id.tv_price_main, "field 'tvPriceMain'", TextView.class);
        target.tvPricePoint = Utils.findRequiredViewAsType(source, R.id.tv_price_point, "field 'tvPricePoint'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);

        // Found as a plain View first because the same view both fills a field and gets a click
        // listener.
        View llApplyReasonView = Utils.findRequiredView(source, R.id.ll_apply_reason, "field 'llApplyReason' and method 'showReasons'");
        target.llApplyReason = Utils.castView(llApplyReasonView, R.id.ll_apply_reason, "field 'llApplyReason'", LinearLayout.class);
        this.llApplyReasonView = llApplyReasonView;
        // The debouncing listener drops further debounced clicks until its re-enable task runs, so
        // a quick double tap calls showReasons once.
        llApplyReasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showReasons();
            }
        });
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        target.tvDefTips = Utils.findRequiredViewAsType(source, R.id.tv_def_tips, "field 'tvDefTips'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        View flAddressView = Utils.findRequiredView(source, R.id.fl_address, "field 'flAddress' and method 'changeAddress'");
        target.flAddress = Utils.castView(flAddressView, R.id.fl_address, "field 'flAddress'", FrameLayout.class);
        this.flAddressView = flAddressView;
        flAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeAddress();
            }
        });


        View tvCommitView = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(tvCommitView, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        this.tvCommitView = tvCommitView;
        // The same debouncing means a double tap on the commit button produces one call to commit.
        tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit();
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);

        // Only a click handler is bound here; the activity has no field for the camera frame, so
        // this reference is the only one unbind must clear.
        View cameraView = Utils.findRequiredView(source, R.id.fl_camera, "method 'showCamera'");
        this.cameraView = cameraView;
        cameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showCamera();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards a second call, which would otherwise dereference the view references already
        // nulled below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing these stops the activity from holding its view tree after unbinding.
        target.tvReturn = null;
        target.tvExchange = null;
        target.tvRefund = null;
        target.ivPic = null;
        target.ivImg = null;
        target.ivRemove = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvPriceMain = null;
        target.tvPricePoint = null;
        target.ivAdd = null;
        target.tvBuyCount = null;
        target.ivReduce = null;
        target.tvReason = null;
        target.llApplyReason = null;
        target.etDesc = null;
        target.tvDescCount = null;
        target.tvUser = null;
        target.tvSelectAddress = null;
        target.tvDefTips = null;
        target.tvAddress = null;
        target.flAddress = null;
        target.tvCommit = null;
        target.scrollview = null;

        // The anonymous listeners capture the target activity, so detaching them drops that
        // reference too.
        llApplyReasonView.setOnClickListener(null);
        llApplyReasonView = null;
        flAddressView.setOnClickListener(null);
        flAddressView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        // Cleared last so that any later call hits the guard at the top.
        this.target = null;
    }
}
