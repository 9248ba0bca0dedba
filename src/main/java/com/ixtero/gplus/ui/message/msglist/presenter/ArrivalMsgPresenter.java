/*
 * Loads arrival notifications for an attached view. Attaching a view immediately calls
 * loadNotifys, which for message type 11 sends a token-authenticated GET to the notifys endpoint
 * and parses the reply as ArrivalMsgBean. A code of 200 clears the view's error flag and shows the
 * data; any other code sets the flag and shows the server message; a transport failure only sets
 * the flag.
 */
package com.ixtero.gplus.ui.message.msglist.presenter;

import android.app.Activity;

import com.ixtero.gplus.bean.ArrivalMsgBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.message.msglist.view.ArrivalMsgView;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;

/**
 * description message到货通知
 */

public class ArrivalMsgPresenter extends BasePresenter<ArrivalMsgView> {
    /**
     * Selects which request loadNotifys sends; the no-argument constructor leaves it 0, which
     * matches no case, so nothing is loaded.
     */
    private int msgType;//消息状态

    public ArrivalMsgPresenter() {
    }

    public ArrivalMsgPresenter(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public void attachView(ArrivalMsgView view) {
        super.attachView(view);
        // Must run after super.attachView, because the request casts view to Activity.
        loadNotifys();
    }

    public void loadNotifys() {
        switch (msgType) {
            // 到货通知
            case 11:
                SecondaryServerRequest.get(((Activity)view), "/glz-api/index/notifys", RequestParams.buildTokenStatus(UserSession.getSessionWeb()), ArrivalMsgBean.class, new HttpCallback<ArrivalMsgBean>() {
                    @Override
                    public void onSuccess(ArrivalMsgBean bean) {
                        if (bean.getCode() == 200) {
                            view.setLoadError(false);
                            view.showNotifications(bean.getData());
                        } else {
                            view.setLoadError(true);
                            view.showMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.setLoadError(true);
                    }
                });
                break;
        }
    }
}
