/*
 * View contract for the countdown: it supplies the phone and sets the button's label and
 * clickability.
 */
package com.ixtero.gplus.ui.account.register.view;

import com.ixtero.gplus.mvp.BaseView;

public interface CountdownView extends BaseView {

    String getPhone();
    void setButtonText(String string, boolean isClickable);

}
