/*
 * Declares the callbacks for renaming a menu: a message, a success signal and a finish signal.
 */
package com.ixtero.iot.ui.menuManage.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MenuRenameView extends BaseView {
    void showMessage(String message);
    void onRenameSuccess();
    void onRenameFinish();
}
