/*
 * Opens the security mode screen and changes a device's security mode through the device shadow.
 * startModeActivity reads the shadow and launches DeviceModeActivity with the device id and the
 * current mode only when the code is 200 and data, hws and the mode are all present. Anything else
 * shows a network error toast. updateSecurityMode posts the new mode as the hws field and passes
 * the mode echoed in the reply to the view's setNickname.
 */
package com.ixtero.iot.ui.device.deviceSetting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceStatusBean;
import com.ixtero.iot.ui.device.deviceSetting.DeviceModeActivity;
import com.ixtero.iot.ui.device.deviceSetting.contract.NicknameContract;
import com.ixtero.common.util.ToastUtil;
import com.google.gson.JsonObject;

public class ModePresenter extends BasePresenter<NicknameContract> {

    @Override
    public void attachView(NicknameContract nicknameContract) {
        super.attachView(nicknameContract);
    }

    /**
     * Static, so a caller can check the shadow before the mode screen and its presenter exist.
     */
    public static void startModeActivity(Activity activity, String deviceId) {
        PrimaryServerRequest.get(activity, "/shadow/getshadow?deviceId=" + deviceId, "", IotDeviceStatusBean.class, new HttpCallback<IotDeviceStatusBean>() {
            @Override
            public void onSuccess(IotDeviceStatusBean bean) {
                if (bean != null && bean.getCode() == 200) {
                    IotDeviceStatusBean.DataBean data = bean.getData();
                    if (data != null) {
                        IotDeviceStatusBean.DataBean.HwsBean hws = data.getHws();
                        // A null mode is handled like a failed load, so the mode screen is never
                        // opened without a value to show.
                        if (hws != null && hws.getSecurityMode() != null) {
                            final Intent intent = new Intent(activity, DeviceModeActivity.class);
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("deviceMode", hws.getSecurityMode());
                            activity.startActivity(intent);
                            return;
                        }
                    }

                    ToastUtil.showToast(activity, R.string.net_error);
                } else {
                    ToastUtil.showToast(activity, R.string.net_error);
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, R.string.net_error);
            }
        });
    }

    public void updateSecurityMode(final String securityMode) {
        JsonObject object = new JsonObject();
        // For a mode string m, the posted hws field is {"securityMode":m}.
        object.addProperty("securityMode", securityMode);
        PrimaryServerRequest.post((Activity)this.view, "/shadow/updshadow", "deviceId=" + view.getIotDeviceId() + "&hws=" + JsonUtil.toJson(object), IotDeviceStatusBean.class, new HttpCallback<IotDeviceStatusBean>() {
            @Override
            public void onSuccess(IotDeviceStatusBean bean) {
                if (bean != null && bean.getCode() == 200) {
                    IotDeviceStatusBean.DataBean data = bean.getData();
                    if (data != null) {
                        IotDeviceStatusBean.DataBean.HwsBean hws = data.getHws();
                        if (hws != null) {
                            // The view gets the mode from the reply, not the value that was sent,
                            // so it shows what the server returned.
                            view.setNickname(hws.getSecurityMode());
                            return;
                        }
                    }
                } 
                
                // Reached for a non-200 code and also for a 200 reply that lacks data or hws.
                view.showErrorRes(R.string.net_error);
            }

            @Override
            public void onFailure() {
                view.showErrorRes(R.string.net_error);
            }
        });
    }

}
