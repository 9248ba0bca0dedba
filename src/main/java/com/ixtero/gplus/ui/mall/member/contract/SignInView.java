/*
 * Receives today's sign-in status, the member grade response and the sign-in result message.
 */
package com.ixtero.gplus.ui.mall.member.contract;

import com.ixtero.gplus.bean.IsSignInBean;
import com.ixtero.gplus.bean.ResponseMember;
import com.ixtero.gplus.mvp.BaseView;

public interface SignInView extends BaseView {

    void showTodaySignIn(IsSignInBean bean);

    void showMember(ResponseMember bean);

    void showSignInResult(String msg);

}
