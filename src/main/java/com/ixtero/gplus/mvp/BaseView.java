package com.ixtero.gplus.mvp;

/**
 * <p>
 * View基类
 * 1、通用功能
 * 2、显示错误
 * 3、加载
 */
public interface BaseView {
    /**
     * BasePresenter hides loading before showing messages, and handleLoginResult also casts the
     * view to Activity.
     */
    void showMessage(String message);

    void showErrorRes(int message);

    void showLoading();

    void hideLoading();
}
