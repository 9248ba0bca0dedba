package com.ixtero.gplus.mvp;

/**
 * <p>
 * 网络请求回调使用将数据转为bean
 */
public interface HttpCallback<T> {
    /**
     * onSuccess gets the converted bean; BasePresenter's onFailure handlers hide loading.
     */
    void onSuccess(T data);

    void onFailure();
}
