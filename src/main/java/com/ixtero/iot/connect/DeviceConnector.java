/*
 * Turns a device id into a connected IotClient: load asks the server for that device's
 * credentials, decodes the aksk value, builds the client and passes the subject to client.connect.
 * pendingRequest holds a token for the most recent load, and both callbacks return early unless
 * their token is still current. As a result, a reply to an older load, or one that arrives after
 * clear, is discarded. clear also closes the client built so far.
 */
package com.ixtero.iot.connect;

import com.ixtero.cloud.IotClient;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.StringSource;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.bean.IotAkSkBean;
import com.ixtero.iot.bean.IotAksKDecoBean;

import io.reactivex.Observer;

import java.lang.ref.WeakReference;

public class DeviceConnector implements StringSource {
    private IotClient client;
    private Object pendingRequest;

    @Override
    public void load(String deviceId, Observer<String> subject) {
        // The request runs asynchronously, so connect returns before the client exists; clear
        // called straight after drops the pending response so no client is built from it.
        final Object token = new Object();
        pendingRequest = token;
        PrimaryServerRequest.get("/device/getakskbydeviceid", "deviceId="+deviceId, IotAkSkBean.class, new HttpCallback<IotAkSkBean>() {
            @Override
            public void onFailure() {
                if (pendingRequest != token) {
                    return;
                }
                subject.onError(new Exception("Failed to fetch device credentials"));
            }

            @Override
            public void onSuccess(IotAkSkBean bean) {
                if (pendingRequest != token) {
                    return;
                }
                // Any code other than 200 leaves the previous client in place and reports an
                // error to the subject.
                if (bean.getCode() == 200) {
                    IotAkSkBean.DataBean dataBean = bean.getData();
                    // Decoding the raw aksk string supplies the access and secret keys; every
                    // other client setting comes straight from dataBean.
                    IotAksKDecoBean decoBean = IotAksKDecoBean.decoData(bean.getData().getAksk());
                    // Appending "" turns the member id into a String, and the app context is
                    // wrapped in a WeakReference before being passed in.
                    client = new IotClient(new WeakReference<>(GPlusApp.getContext()),
                            UserSession.getMemberId() + "",
                            dataBean.getDeviceId(),
                            dataBean.getThingName(),
                            dataBean.getPolicy_name(),
                            dataBean.getRegion(),
                            decoBean.getAccess_key(),
                            decoBean.getSecret_key());
                    // connect receives the endpoint and the same subject, so the client's results
                    // and errors reach whoever called load.
                    client.connect(dataBean.getEnd_point(), subject);
                } else {
                    subject.onError(new Exception("Credentials request returned code " + bean.getCode()));
                }
            }
        });

    }

    @Override
    public void clear() {
        // Nulling the token first makes any reply still in flight fail the identity check and
        // return.
        pendingRequest = null;
        if (client != null) {
            client.close();
        }
    }
}
