/*
 * Delivers a typed result through onSuccess and signals completion through onFinish.
 */
package com.ixtero.gplus.mvp;

public interface AddressSelectListener<T> {
    void onSuccess(T result);

    void onFinish();
}
