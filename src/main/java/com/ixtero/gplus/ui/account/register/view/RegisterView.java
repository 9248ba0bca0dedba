/*
 * View contract for registration: it supplies the phone, password and code, shows the button
 * label, and is told when registration succeeds.
 */
package com.ixtero.gplus.ui.account.register.view;

import com.ixtero.gplus.mvp.BaseView;

public interface RegisterView extends BaseView {
    String getPassword();
    String getCode();
    void onRegisterSuccess();
    void setButtonText(String string,boolean isClickable);
    String getPhone();
}
