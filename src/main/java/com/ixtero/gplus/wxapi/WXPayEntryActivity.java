/*
 * Receives WeChat's payment answer and turns it into a PayResultActivity launch, then finishes
 * because it shows nothing itself. Only errCode ERR_OK counts as success; a cancelled or failed
 * payment still opens the result screen, with isOk false.
 */
package com.ixtero.gplus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.gplus.util.JsonUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页: WeChat answers a payment here. The extData that the PayReq carried (name,
 * orderId, price, time) comes back with the answer and fills the result screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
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
        if (resp instanceof PayResp) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("isOk", resp.errCode == BaseResp.ErrCode.ERR_OK);
            // extData is parsed as a JSON object and each of the four keys must be present, since
            // getAsString is called on every one.
            JsonObject extData = JsonUtil.fromJson(((PayResp) resp).extData, JsonObject.class);
            for (String key : new String[]{"name", "orderId", "price", "time"}) {
                // Each key becomes a string extra of the same name, e.g. "price".
                intent.putExtra(key, extData.get(key).getAsString());
            }
            startActivity(intent);
        }
    }
}
