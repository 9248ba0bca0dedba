/*
 * Opens the disinfection screen and saves disinfection settings through the device shadow
 * endpoints. The static startDisinfectActivity reads a device's shadow and launches
 * DeviceDisinfectActivity only when the reply is complete, passing the device id and the disinfect
 * state as JSON. Every other outcome shows a network error toast. updateDisinfectSettings writes
 * the new auto mode and interval to the shadow. Once the server accepts, it copies them into the
 * view's state object and then starts disinfection.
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
import com.ixtero.iot.ui.device.deviceSetting.DeviceDisinfectActivity;
import com.ixtero.iot.ui.device.deviceSetting.contract.DisinfectContract;
import com.ixtero.common.util.ToastUtil;
import com.google.gson.JsonObject;

/**
 * 设备消毒Presenter
 */
public class DisinfectPresenter extends BasePresenter<DisinfectContract> {

    @Override
    public void attachView(DisinfectContract disinfectContract) {
        super.attachView(disinfectContract);
    }

    /**
     * Static and independent of any view, so it can be called from any Activity before this
     * presenter exists; results go to toasts instead of a view.
     */
    public static void startDisinfectActivity(Activity activity, String deviceId) {
        PrimaryServerRequest.get(activity, "/shadow/getshadow?deviceId=" + deviceId, "", IotDeviceStatusBean
                .class, new HttpCallback<IotDeviceStatusBean>() {
            @Override
            public void onSuccess(IotDeviceStatusBean bean) {
                if (bean != null && bean.getCode() == 200) {
                    IotDeviceStatusBean.DataBean data = bean.getData();
                    if (data != null) {
                        IotDeviceStatusBean.DataBean.HwsBean hws = data.getHws();
                        // The launch needs a non-null security mode even though only the disinfect
                        // state is passed on; a missing mode falls through to the error toast.
                        if (hws != null && hws.getSecurityMode() != null) {
                            final Intent intent = new Intent(activity, DeviceDisinfectActivity.class);
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("disinfect", JsonUtil.toJson(hws.getDisinfectState()));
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

    public void updateDisinfectSettings(final boolean disinfectAutoMode, final int disinfectInterval) {
        JsonObject object = new JsonObject();
        JsonObject state = new JsonObject();
        // For (true, 30) the hws field is shaped as
        // {"disinfectState":{"disinfectInterval":30,"disinfectAutoMode":true}}, and the nested
        // object is sent as a single form field.
        state.addProperty("disinfectInterval", disinfectInterval);
        state.addProperty("disinfectAutoMode", disinfectAutoMode);
        object.add("disinfectState", state);
        PrimaryServerRequest.post((Activity)view, "/shadow/updshadow", "deviceId=" + view.getIotDeviceId() + "&hws=" + JsonUtil.toJson(object), IotDeviceStatusBean.class,
                new HttpCallback<IotDeviceStatusBean>() {
                    @Override
                    public void onSuccess(IotDeviceStatusBean bean) {
                        if (bean.getCode() == 200) {
                            // The view's state object is changed in place only after a 200 reply,
                            // so a rejected update leaves it as it was.
                            view.getDisinfectState().setDisinfectAutoMode(disinfectAutoMode);
                            view.getDisinfectState().setDisinfectInterval(disinfectInterval);
                            view.startDisinfect();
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
