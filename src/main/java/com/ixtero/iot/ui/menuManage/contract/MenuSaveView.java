/*
 * Declares the callbacks for saving a menu: an error text, a success signal and a finish signal.
 */
package com.ixtero.iot.ui.menuManage.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MenuSaveView extends BaseView {
    void showError(String error);

    void onSaveSuccess();

    void onSaveFinish();
}
