/*
 * Callbacks that the cart presenter CartApi drives: the cart, the address, loading, not-logged-in
 * and content states, and finishing a pull-to-refresh.
 */
package com.ixtero.gplus.ui.mall.cart.view;

import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.mvp.BaseView;

public interface CartView extends BaseView {
    void showAddress(AddressListBean addressListBean);

    void showCart(CarResultBean carResultBean);


    void showLoading(boolean b);


    void showNoLogin(boolean b);


    void showContent(boolean b);


    void finishRefresh();
}
