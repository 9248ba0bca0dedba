package com.ixtero.gplus.mvp;

/**
 * <p>
 * View
 */
public interface BaseView2 {
    /**
     * Argument-free show and hide hooks, separate from BaseView's loading methods.
     */
    void onShow();

    void onHide();
}
