/*
 * Declares the callbacks for switching menus: update and delete results with error text, a loading
 * indicator and the button state.
 */
package com.ixtero.iot.ui.menuManage.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MenuSwitchView extends BaseView {
    void onUpdateResult(boolean isSuccess, String error);

    void onDeleteResult(boolean isSuccess, String error);

    void showLoading(boolean isLoading);

    void setButtonEnabled(boolean enabled);
}
