/*
 * Cart screen callbacks that report errors, results, updates and bare status codes to the view.
 */
package com.ixtero.gplus.mvp;

/**
 * <p>
 * 购物车视图层CartView
 */
public interface CartView {

    void onError(String message);

    void onResult(String message, String message1, int status);

    void onUpdate(String msg, String products, int status);

    void onStatus(int status);
}
