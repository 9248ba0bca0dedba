/*
 * Binds a scanned device to the signed-in member through three chained network steps started from
 * attachView. requestAkSk fetches the device's credential record by id. On code 200,
 * provisionDevice decodes the key pair and registers the thing with the cloud registrar, whose
 * emitted ARN goes with the raw scan payload to bindDevice. bindDevice posts both to the server
 * and maps its result code onto the view: setProgressVisible(true) for the handled codes, false
 * for any other code or failure.
 */
package com.ixtero.iot.ui.device.addDevice.presenter;

import com.ixtero.cloud.ThingRegistrar;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotAkSkBean;
import com.ixtero.iot.bean.IotAksKDecoBean;
import com.ixtero.iot.bean.IotBindEquipmentBean;
import com.ixtero.iot.ui.device.addDevice.view.AddDeviceBaseView;

import android.net.Uri;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 确认和云平台关系，绑定设备
 */

public class BindEquipmentPresenter extends BasePresenter<AddDeviceBaseView> {

    @Override
    public void attachView(AddDeviceBaseView view) {
        super.attachView(view);
        // Attaching the view is what starts binding; the id comes from the scan payload, so the
        // view must already be able to answer getIotDeviceId here.
        requestAkSk(view.getIotDeviceId());
    }
    //绑定设备
    public void bindDevice(String message,String arn){
        // Both values are URL-encoded so characters such as & or = in the payload cannot split the
        // form body.
        PrimaryServerRequest.post("/device/binding", "message=" + Uri.encode(message) + "&arn=" + Uri.encode(arn), IotBindEquipmentBean.class,
                new HttpCallback<IotBindEquipmentBean>() {
                    @Override
                    public void onSuccess(IotBindEquipmentBean baseBean) {
                        int code = baseBean.getCode();
                        view.hideLoading();
                        // Codes 200, 208, 209, 203 and 204 each show their own message and close
                        // the progress screen with true; only 200 also posts a DeviceRefreshEvent
                        // on the RxBus.
                        if (code == 200) {
                            view.showMessage("绑定设备成功");
                            view.setProgressVisible(true);
                            RxBus.get().send(new BusEvent.DeviceRefreshEvent(0));
                        }
                        else if (code == 208)//超过最大绑定设备数量
                        {
                            view.showMessage("设备超过最大绑定数量");
                            view.setProgressVisible(true);
                        }
                        else if (code == 209) {
                            view.showMessage("您已绑定该设备");
                            view.setProgressVisible(true);
                        } else if (code == 203) {
                            view.showMessage("二维码过期");
                            view.setProgressVisible(true);
                        } else if (code == 204) {
                            view.showMessage("二维码无效");
                            view.setProgressVisible(true);
                        } else {
                            // Any unlisted code takes the failure path, which opens the
                            // failed-result screen.
                            view.setProgressVisible(false);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.setProgressVisible(false);
                    }
                });
    }

    //获取一机一密，
    public void requestAkSk(String deviceId) {
        PrimaryServerRequest.get("/device/getakskbydeviceid",
                "deviceId=" + deviceId,
                IotAkSkBean.class,
                new HttpCallback<IotAkSkBean>() {
                    @Override
                    public void onSuccess(IotAkSkBean iotAkSkBean) {
                        // Only code 200 continues to provisioning; any other code ends in the
                        // failed-result screen.
                        if (iotAkSkBean.getCode()==200) {
                            provisionDevice(iotAkSkBean);
                        } else {
                            view.setProgressVisible(false);
                        }
                    }
                    @Override
                    public void onFailure() {
                        // A network failure here shows the network error text without calling
                        // setProgressVisible.
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }
    //去云平台注册设备，获取Arn
    private void provisionDevice(IotAkSkBean iotAkSkBean) {
        // The key pair arrives encoded in the aksk field and is decoded before use; the device id,
        // thing name, policy name and region come from the same response.
        IotAksKDecoBean ak = IotAksKDecoBean.decoData(iotAkSkBean.getData()
                .getAksk());
        IotAkSkBean.DataBean data = iotAkSkBean.getData();
        // Registration gets the application context through a weak reference and the member id
        // turned into a string.
        new ThingRegistrar(
                new WeakReference<>(GPlusApp.getContext()),
                "" + UserSession.getMemberId(),
                data.getDeviceId(),
                data.getThingName(),
                data.getPolicy_name(),
                data.getRegion(),
                ak.getAccess_key(),
                ak.getSecret_key())
                .register(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String arn) {
                        // Each ARN emitted by registration triggers a bind request.
                        onArnReady(arn);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A registration error leads to the failed-result screen.
                        view.setProgressVisible(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void onArnReady(String arn){     //获取到了ARN
                        // The ARN is bound together with the original scan payload, not with the
                        // parsed device id.
                        bindDevice(view.getDeviceName(), arn);
                    }
                });
    }
}
