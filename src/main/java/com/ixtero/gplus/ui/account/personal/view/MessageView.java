/*
 * Adds nothing beyond BaseView; its one method repeats showMessage.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.mvp.BaseView;

public interface MessageView extends BaseView {
    void showMessage(String message);
}
