/*
 * Receives the whole sign-in record response once the request succeeds.
 */
package com.ixtero.gplus.ui.mall.member.contract;

import com.ixtero.gplus.bean.SignInRecordBean;
import com.ixtero.gplus.mvp.BaseView;

public interface SignInRecordView extends BaseView {

    void showSignInRecords(SignInRecordBean bean);

}
