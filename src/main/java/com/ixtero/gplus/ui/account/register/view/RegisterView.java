package com.ixtero.gplus.ui.account.register.view;

import com.ixtero.gplus.base.BaseView;

public interface RegisterView extends BaseView {
    String getPassword();
    String getCode();
    void onRegisterSuccess();
    void setButtonText(String string,boolean isClickable);
    String getPhone();
}
