/*
 * Calls the logout endpoint with a token query built from the given value. On code 200, and also
 * on network failure, it broadcasts LoginEvent(true). Any other code only shows the mapped error
 * on the MarkerView.
 */
package com.ixtero.gplus.ui.account.personal.update;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.LogoutResultBeaan;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.ui.account.personal.view.MarkerView;

public class LogoutPresenter extends BasePresenter<MarkerView> {
    public void logout(String url) {
        SecondaryServerRequest.get("/app_logout", RequestParams.buildTokenQuery(url), LogoutResultBeaan.class, new HttpCallback<LogoutResultBeaan>() {
            @Override
            public void onSuccess(LogoutResultBeaan logoutResultBeaan) {
                if (logoutResultBeaan.getCode() == 200) {  //登出成功后发送登入信号
                    RxBus.get().send(new BusEvent.LoginEvent(true));
                } else {
                    view.showMessage(ResponseMessages.getErrorMessage(logoutResultBeaan.getCode(), logoutResultBeaan.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                // Network failure still sends the login event, so subscribers react exactly as
                // they do after a successful logout.
                RxBus.get().send(new BusEvent.LoginEvent(true));
            }
        });

    }
}
