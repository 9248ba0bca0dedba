/*
 * Receives WeChat's answer to an authorization request. onCreate hands the launching intent to the
 * WeChat API, which dispatches it to onReq or onResp, and then finishes the activity, which has no
 * UI. Only a SendAuth response with ERR_OK produces an event, carrying its code.
 */
package com.ixtero.gplus.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页: WeChat answers the login and binding requests here. The authorization code goes
 * on RxBus, where LoginActivity and SettingProfileActivity wait for it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        // Finishing at once returns the user to the calling screen; any result reaches listeners
        // through the bus, not through this activity.
        finish();
    }

    /**
     * Requests that WeChat starts itself are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied authorization carries no code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().send(new BusEvent.ThirdLoginEvent(((SendAuth.Resp) resp).code));
        }
    }
}
