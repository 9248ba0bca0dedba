/*
 * Declares the callbacks a menu list screen offers: loading and enabled states, toasts, create
 * results, an options choice and a list refresh.
 */
package com.ixtero.iot.ui.menuManage.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MenuListView extends BaseView {


    void setLoading(boolean enable);

    void setEnabledState(boolean enable);

    void showToast(String message);

    void showResult(boolean isCreate, String result);

    void showOptions(boolean canEdit, String[] options);

    void refreshList();
}
