/*
 * View contract for code verification. setStep receives "1", "2" or "3" to say whether reset,
 * register or bind succeeded.
 */
package com.ixtero.gplus.ui.account.register.view;

import com.ixtero.gplus.mvp.BaseView;

public interface ResetPasswordView extends BaseView {
    String getPhone();
    String getInputCode();
    String getPassword();
    String getType();

    void setStep(String step);
    void onCodeSent();
    void setProgressVisibility(int visibility);
}
