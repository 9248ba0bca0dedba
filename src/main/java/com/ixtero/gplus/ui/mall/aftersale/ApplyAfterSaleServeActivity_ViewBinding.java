/*
 * Fills and clears the view fields of ApplyAfterSaleServeActivity in the ButterKnife pattern. The
 * constructor looks up each view by id under the given source view and assigns it to the matching
 * target field, and unbind sets all of those fields back to null. The binder holds the target only
 * between these two calls.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.AmountView;

public class ApplyAfterSaleServeActivity_ViewBinding<T extends ApplyAfterSaleServeActivity> implements Unbinder {
	protected T target;

	public ApplyAfterSaleServeActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
		// naming the quoted field in the message.
		target.ivAftersaleShop = Utils.findRequiredViewAsType(source, R.id.iv_aftersale_shop, "field 'ivAftersaleShop'", ImageView.class);
		target.tvAftershopName = Utils.findRequiredViewAsType(source, R.id.tv_aftershop_name, "field 'tvAftershopName'", TextView.class);
		target.tvAftersalePrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_price, "field 'tvAftersalePrice'", TextView.class);
		target.tvAftersaleNum = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_num, "field 'tvAftersaleNum'", TextView.class);
		target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
		target.rl_return_only_money = Utils.findRequiredViewAsType(source, R.id.rl_return_only_money, "field 'rl_return_only_money'", RelativeLayout.class);
		target.rlReturnShopMoney = Utils.findRequiredViewAsType(source, R.id.rl_return_shop_money, "field 'rlReturnShopMoney'", RelativeLayout.class);
		target.rlExchangeShop = Utils.findRequiredViewAsType(source, R.id.rl_exchange_shop, "field 'rlExchangeShop'", RelativeLayout.class);
		target.rlMaintain = Utils.findRequiredViewAsType(source, R.id.rl_maintain, "field 'rlMaintain'", RelativeLayout.class);
		target.rl_replacement_good = Utils.findRequiredViewAsType(source, R.id.rl_replacement_good, "field 'rl_replacement_good'", RelativeLayout.class);
		target.rlContactServe = Utils.findRequiredViewAsType(source, R.id.rl_contact_serve, "field 'rlContactServe'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A binder can be cleared only once; a second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivAftersaleShop = null;
		target.tvAftershopName = null;
		target.tvAftersalePrice = null;
		target.tvAftersaleNum = null;
		target.amountView = null;
		target.rl_return_only_money = null;
		target.rlReturnShopMoney = null;
		target.rlExchangeShop = null;
		target.rlMaintain = null;
		target.rl_replacement_good = null;
		target.rlContactServe = null;

		// Dropping the reference releases the binder's hold on the activity and marks this binder
		// as already cleared.
		this.target = null;
	}
}
