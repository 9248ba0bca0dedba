/*
 * Declares the screen callbacks for adding a menu: showing a hint and signalling completion.
 */
package com.ixtero.iot.ui.menuManage.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MenuAddView extends BaseView {
    void showHint(String error);

    void onAddFinish();
}
