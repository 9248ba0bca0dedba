/*
 * Screen contract that shows a code message and returns the entered code.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.mvp.BaseView;

public interface CodeView extends BaseView {
    void showCode(String message);

    String getCode();
}
