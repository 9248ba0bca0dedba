/*
 * Acts as WeChat answering the app in Robolectric tests. answer writes a BaseResp into a Bundle
 * and addresses it to the given entry activity in this app's package. It sends the Bundle through
 * MMessageActV2 and then opens the activity that send started. The started intent is read back
 * from the application's shadow, so it has to be taken after send runs.
 */
package com.ixtero.gplus.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixtero.gplus.AppDriver;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays WeChat's part, which isn't on these machines: answers the app as WeChat does, by sending
 * the response's bundle (the served SDK's Resp.toBundle) through the SDK's message channel to the
 * app's entry activity, and opens that activity.
 */
public final class WeChat {

    private WeChat() {
    }

    public static Activity answer(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response's fields go in first; the token entry is added to the same bundle
        // afterwards.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // getNextStartedActivity takes the oldest start still recorded on the application. A start
        // left unconsumed by an earlier step would be opened here instead of the entry activity.
        return AppDriver.open(shadowOf(app).getNextStartedActivity());
    }
}
