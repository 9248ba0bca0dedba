package com.ixtero.gplus.ui.account.register.view;

import com.ixtero.gplus.base.BaseView;

public interface CountdownView extends BaseView {

    String getPhone();
    void setButtonText(String string, boolean isClickable);

}
