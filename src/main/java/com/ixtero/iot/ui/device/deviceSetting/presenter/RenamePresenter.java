/*
 * Renames a device. The name read from the view's getIotDeviceId is checked for emptiness and then
 * posted to the rename endpoint, with getDeviceName as the deviceId field. On code 200 the view
 * gets the new name and a success message. Otherwise it shows the server's message, or a network
 * error on failure.
 */
package com.ixtero.iot.ui.device.deviceSetting.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.device.deviceSetting.contract.DeviceNameContract;

/**
 * 备注名称Presenter
 */
public class RenamePresenter extends BasePresenter<DeviceNameContract> {

    public void renameDevice() {
        final String name = view.getIotDeviceId();
        // An empty or null name returns before any request is sent.
        if (TextUtils.isEmpty(name)) {
            view.showMessage("请输入名字");
            return;
        }

        PrimaryServerRequest.post((Activity) view,
                "/device/rename",
                "deviceId=" + view.getDeviceName() + "&deviceName=" + name, BaseBean.class, new HttpCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getCode() == 200) {
                            // name is final and captured before the request, so the view gets
                            // exactly the string that was sent.
                            view.setDeviceName(name);
                            view.showMessage("修改成功");
                        } else {
                            view.showMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }
}
