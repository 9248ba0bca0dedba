/*
 * Validates the account and the new password pair from the AccountView. It then posts them,
 * encrypted with CodecUtils.encryptText, along with the member id. Code 0 shows a success message
 * and resets the view.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.ui.account.personal.view.AccountView;

public class PasswordPresenter extends BasePresenter<AccountView> {


    public void modifyPassword() {

        String memberId = UserSession.getMemberId() + "";
        String account = view.getAccount();
        final String newPassword = view.getPassword();
        String confirmPassword = view.getConfirmPassword();

        // 检查字符串为空
        if (TextUtils.isEmpty(account)) {
            // Empty fields are checked in the order account, new password, confirmation. The first
            // empty one stops here with an empty message.
            view.showMessage("");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            view.showMessage("");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            view.showMessage("");
            return;
        }

        // 检查密码长度
        if (newPassword.length() < 6) {
            // Length is checked before equality, and 6 to 20 characters pass: 5 characters stop
            // here and 21 stop below. Only a password in that range must then match the
            // confirmation exactly.
            view.showMessage("密码长度不能少于6位");
            return;
        } else if (newPassword.length() > 20) {
            view.showMessage("密码长度不能多于20位");
            return;
        } else {
            // 新密码两次输入的一致性
            if (!newPassword.equals(confirmPassword)) {
                view.showMessage("新密码两次输入不一致");
                return;
            }
        }

        // All three text values go through encryptText while memberId is sent unchanged. The view
        // must be an Activity for this call.
        SecondaryServerRequest.post((Activity) view, "/index.php/app/passport/modifySecurity",
                RequestParams.buildChangePassword(memberId,
                        com.ixtero.util.CodecUtils.encryptText(account),
                        com.ixtero.util.CodecUtils.encryptText(newPassword),
                        com.ixtero.util.CodecUtils.encryptText(confirmPassword)), ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // Code 0 is success here; any other code shows the server message as it
                        // came.
                        if (bean.getCode() == 0) {
                            view.showMessage("修改密码成功");
                            view.reset();

                        } else {
                            view.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }
}
