/*
 * Connects the cart screen's view fields to its layout and releases them again. The constructor
 * looks up nineteen views by id in the given source view and assigns each one to the matching
 * field of the target activity, so the activity can use those fields only after this object is
 * built. unbind reverses this by nulling every field and then dropping its own target reference,
 * which makes a second unbind call fail.
 */
package com.ixtero.gplus.ui.mall.cart;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {

    /**
     * The bound activity, set by the constructor and cleared by unbind; the null check in unbind
     * relies on it.
     */
    protected T target;

    public CartActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife's findRequiredViewAsType throws if the id is
        // absent from the source view or the view is not of the given class. The quoted field text
        // only appears in that error message, so a layout missing any of these ids fails here
        // rather than later with a null field.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.ivNoLogin = Utils.findRequiredViewAsType(source, R.id.iv_no_login, "field 'ivNoLogin'", ImageView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.btnCartLogin = Utils.findRequiredViewAsType(source, R.id.btn_cart_login, "field 'btnCartLogin'", TextView.class);
        target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
        target.productRec = Utils.findRequiredViewAsType(source, R.id.productRec, "field 'productRec'", RecyclerView.class);
        target.llNoLoginOld = Utils.findRequiredViewAsType(source, R.id.ll_no_login_old, "field 'llNoLoginOld'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
        target.tvPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        // This field binds to the app's own SmartRefreshLayout class, so the view with this id
        // must be an instance of it.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", com.ixtero.gplus.widget.SmartRefreshLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and the exception makes a double unbind fail
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After unbind, any code that reads these fields sees null.
        target.rvGoods = null;
        target.ivNoLogin = null;
        target.llEmpty = null;
        target.btnCartLogin = null;
        target.llNoLogin = null;
        target.productRec = null;
        target.llNoLoginOld = null;
        target.llError = null;
        target.llContent = null;
        target.scrollview = null;
        target.ivSelectAll = null;
        target.tvPriceSymbol = null;
        target.tvDelete = null;
        target.tvCollect = null;
        target.tvTips = null;
        target.llPrice = null;
        target.refreshLayout = null;
        target.tvAll = null;
        target.tv_total = null;

        // This is cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
