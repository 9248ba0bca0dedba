/*
 * Reads the new nickname from the NameView, rejects an empty one locally, and posts it with the
 * member id. On code 0 the name is stored in UserSession and ChangeNameActivity is closed.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.ui.account.personal.ChangeNameActivity;
import com.ixtero.gplus.ui.account.personal.view.NameView;

public class NicknamePresenter extends BasePresenter<NameView> {

    /**
     * 修改登录后的名称
     */
    public void modifyNickname() {
        final String name = view.getName();

        // The member id is turned into text by appending an empty string, so whatever getMemberId
        // returns is sent as a string.
        String id = UserSession.getMemberId() + "";
        // 如果是空值
        if (TextUtils.isEmpty(name)) {
            view.showMessage("请输入新的昵称");
            return;
        }
        SecondaryServerRequest.post((Activity) view, "/index.php/app/passport/modify_nickname",
                RequestParams.buildUpdateNickname(name, id), ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // This endpoint uses 0 for success. The server message is shown in both
                        // branches, and the session keeps the old name until the server accepts
                        // the new one.
                        if (bean.getCode() == 0) {
                            UserSession.setNickName(name);
                            view.showMessage(bean.getMessage());
                            AppManager.getInstance().finishActivity(ChangeNameActivity.class);
                        } else {
                            view.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showMessage("");
                    }
                });

    }
}
