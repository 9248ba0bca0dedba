/*
 * Declares the screen callbacks for editing a menu: setting a title and finishing the edit.
 */
package com.ixtero.iot.ui.menuManage.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MenuEditView extends BaseView {
    void showTitle(String title);

    void finishEdit();
}
