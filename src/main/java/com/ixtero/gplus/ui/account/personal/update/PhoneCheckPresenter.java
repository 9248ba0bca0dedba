/*
 * Checks locally that the number read from the CodeView is non-empty and passes
 * PriceFormatter.isValidPhone. It then asks the server about that number. Code 0 hands the number
 * to showCode; other codes show the server message.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.account.personal.view.CodeView;

public class PhoneCheckPresenter extends BasePresenter<CodeView> {

    public void checkPhoneRegistered() {
        // The number comes from getCode and is final so the callback can hand the same value to
        // showCode.
        final String phone = view.getCode();
        if (TextUtils.isEmpty(phone)) {
            view.showMessage("请输入手机号");
            return;
        } else if (!PriceFormatter.isValidPhone(phone)) {
            view.showMessage("请输出正确的手机号");
            return;
        }

        SecondaryServerRequest.post((Activity) view, "/index.php/app/passport/checkMobile", RequestParams.buildMobileCheck(phone), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.getCode() == 0) {
                    view.showCode(phone);
                } else {
                    view.showMessage(bean.getMessage() + "");
                }
            }

            @Override
            public void onFailure() {
                // 不提示
            }
        });
    }
}
