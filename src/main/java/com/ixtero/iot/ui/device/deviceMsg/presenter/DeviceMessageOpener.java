/*
 * Fetches one message by id and, when the JSON reply has code 200, opens DeviceMsgDetailActivity
 * with the reply's data object serialized into the "bean" extra. The caller's callback hears of
 * success only in that case. Any other reply, or a network failure, shows a net_error toast, and
 * the callback's onFailure is never called.
 */
package com.ixtero.iot.ui.device.deviceMsg.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.mvp.ActionCallback;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.device.deviceMsg.DeviceMsgDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DeviceMessageOpener extends BasePresenter<BaseView> {
    /**
     * Static, so the list screen calls it without a presenter instance; the Activity is used for
     * the request, the toast and starting the detail screen.
     */
    public static void openMessageDetail(final Activity activity, String id, final ActionCallback callback) {
        PrimaryServerRequest.get(activity, "/push/getmsg", "msgId=" + id, String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JsonObject map = JsonUtil.fromJson(json, JsonObject.class);
                if (!map.isJsonNull()) {
                    JsonElement code = map.get("code");
                    if (!code.isJsonNull() && code.getAsInt() == 200) {
                        Intent intent = new Intent(activity, DeviceMsgDetailActivity.class);
                        // The data element is turned back into JSON text so the detail screen can
                        // parse it into a ListBean.
                        intent.putExtra("bean", map.get("data").toString());
                        activity.startActivity(intent);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // Returning here skips the toast below, which covers a JSON null reply and
                        // any non-200 code.
                        return;
                    }
                }

                ToastUtil.show(activity, R.string.net_error);
            }

            @Override
            public void onFailure() {
                ToastUtil.show(activity, R.string.net_error);
            }
        });
    }
}
