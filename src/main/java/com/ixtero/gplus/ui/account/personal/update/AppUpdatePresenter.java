/*
 * Asks the secondary server for the newest app version, using a type query built from the given
 * url. On code 0 the returned download url is passed to the MessageView's showMessage.
 */
package com.ixtero.gplus.ui.account.personal.update;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.AppUpdateBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.account.personal.view.MessageView;

public class AppUpdatePresenter extends BasePresenter<MessageView> {
    public void checkUpdate(String url) {
        SecondaryServerRequest.get("/ssm/autoDownload/getNewVersion",
                RequestParams.buildTypeQuery(url), AppUpdateBean.class, new HttpCallback<AppUpdateBean>() {
                    @Override
                    public void onSuccess(AppUpdateBean bean) {
                        // Success here is code 0, not 200 as in the account presenter. Other codes
                        // and network failure show nothing.
                        if (bean.getCode() == 0) {
                            view.showMessage(bean.getData().getUrl());
                        }
                    }


                    @Override
                    public void onFailure() {
                    }
                });
    }
}
