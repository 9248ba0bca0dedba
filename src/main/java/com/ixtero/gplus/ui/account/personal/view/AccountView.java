/*
 * Contract for a form that gives account, password and confirmation input, plus a reset.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.mvp.BaseView;

public interface AccountView extends BaseView {

    String getAccount();

    String getPassword();


    String getConfirmPassword();

    void reset();
}
