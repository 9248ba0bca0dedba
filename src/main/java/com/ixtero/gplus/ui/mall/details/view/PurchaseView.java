/*
 * View contract for the purchase screen: callbacks deliver an address with a visibility flag,
 * consultation data, coupons as a replacement or an append, a combination, a group list and a
 * price, and set collected state or ask for a reload; the implementer supplies the product id.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.ConsulationBean;
import com.ixtero.gplus.bean.DeatailCombinationBean;
import com.ixtero.gplus.bean.GoodGroupListBean;
import com.ixtero.gplus.bean.ShopDetailCouponBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface PurchaseView extends BaseView {

    void showAddress(AddressListBean address, boolean isVisible);

    void showConsultation(ConsulationBean.DataBean data);

    void showCoupons(List<ShopDetailCouponBean.DataBean> coupons);

    void appendCoupons(List<ShopDetailCouponBean.DataBean> coupons);

    void showCombination(DeatailCombinationBean.DataBean combination);

    void showGroupList(GoodGroupListBean groups);

    void reload();

    void showPrice(double price);

    void setCollected(boolean b);

    String getProductId();
}
