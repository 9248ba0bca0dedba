/*
 * Hosts a Cordova web page for one device and bridges it to native screens. initData reads the
 * page URL and device values from the launching Intent, builds the Cordova web view from the
 * parsed config, loads the page and starts loadDevice, whose results are pushed into the page as
 * "updateDevice" messages. A bus subscription keeps the device JSON in step with renames, so the
 * settings screen opened from the right toolbar icon gets the current name. The web view follows
 * the activity lifecycle through onPause, onResume and onDestroy, and onDestroy releases the
 * engine, the device source and the bus subscription.
 */
package com.ixtero.gplus.ui.cordova;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtero.gplus.R;
import com.ixtero.gplus.codovaplugin.CordovaActivityInterface;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.StringSource;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.res.util.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CordovaWebActivity extends CordovaBaseActivity {

    /**
     * Kept so onDestroy can destroy the engine that backs cordovaWebView.
     */
    private SystemWebViewEngine systemEngine;
    private CordovaWebView cordovaWebView;

    private SystemWebView webView;
    private View loadingView;
    private ImageView ivLoading;
    private Toolbar toolbar;
    private ImageView leftIcon, rightSecondIcon, rightIcon;
    private TextView titleText;
    /**
     * Title from the Intent; when it is non-null it wins over any title the page reports.
     */
    private String title;
    private LinearLayout llMain;

    /**
     * The three values below start as empty strings but are overwritten in initData with the
     * Intent extras, which may be null.
     */
    private String data = "";
    private String deviceId = "";
    private String device = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cordova_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();

        leftIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The loading animation runs until onPageFinished stops it and hides loadingView.
        AnimationDrawable loadingAnimal = (AnimationDrawable) this.ivLoading.getBackground();
        loadingAnimal.start();
        String url = getIntent().getStringExtra("url");
        data = getIntent().getStringExtra("data");
        deviceId = getIntent().getStringExtra("id");
        device = getIntent().getStringExtra("device");
        // A rename made in the settings screen is written into the device JSON, so the settings
        // screen opened again from here shows the new name.
        renameSubscription = RxBus.get().toFlowable(BusEvent.DeviceRefreshEvent.class)
                .subscribe(new Consumer<BusEvent.DeviceRefreshEvent>() {
                    @Override
                    public void accept(BusEvent.DeviceRefreshEvent event) {
                        // Only type 2 events are handled, and only when the stored device JSON
                        // parses and its deviceId equals the event's; anything else leaves device
                        // unchanged.
                        JsonObject json = event.type == 2 ? JsonUtil.fromJson(device, JsonObject.class) : null;
                        if (json != null && json.has("deviceId") && json.get("deviceId").getAsString().equals(event.deviceId)) {
                            json.addProperty("deviceName", event.name);
                            device = json.toString();
                        }
                    }
                });
        title = getIntent().getStringExtra("title");
        if (title != null) {
            showTitle(title);
        }

        // ConfigXmlParser reads the app's Cordova config, and its plugin entries and preferences
        // are passed to init, so plugins must be declared there to be reachable from the page.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        webView = (SystemWebView) this.findViewById(R.id.webview);
        systemEngine = new SystemWebViewEngine(webView);
        cordovaWebView = new CordovaWebViewImpl(systemEngine);
        ArrayList<PluginEntry> pluginEntries = parser.getPluginEntries();
        CordovaPreferences preferences = parser.getPreferences();
        cordovaWebView.init(new CordovaActivityInterface(this), pluginEntries, preferences);
        // The cache is cleared after init and before the first load, so the page is fetched fresh
        // each time the activity opens.
        cordovaWebView.clearCache();

        webView.setOnWebViewEventListener(new SystemWebView.OnWebViewEventListener() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                CordovaWebActivity.this.loadingView.setVisibility(View.GONE);
                AnimationDrawable loadingAnimal = (AnimationDrawable) CordovaWebActivity.this.ivLoading.getBackground();
                loadingAnimal.stop();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given in the Intent is never replaced by the page's title; an empty page
                // title falls back to the fixed "详情" text.
                if (CordovaWebActivity.this.title != null) return;
                if (TextUtils.isEmpty(title)) {
                    title = "详情";
                }
                CordovaWebActivity.this.showTitle(title);
            }
        });
        String p = "";
        // With a device id the URL gains a query, e.g. id "42" loads url + "?deviceId=42"; without
        // one both right icons are hidden, so the settings button is never shown for a page with
        // no device.
        if (!TextUtils.isEmpty(deviceId)) {
            p = "?deviceId=" + deviceId;
        } else {
            this.rightSecondIcon.setVisibility(View.GONE);
            this.rightIcon.setVisibility(View.GONE);
        }
        cordovaWebView.loadUrl(url + p);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // The settings screen is looked up by class name at run time; if that class is
                    // absent the exception is only printed and the click does nothing.
                    intent.setClass(CordovaWebActivity.this, Class.forName("com.ixtero.iot.ui.device.deviceSetting.DeviceSettingActivity"));
                    intent.putExtra("deviceId", getPageDeviceId());
                    // getDevice returns the JSON as updated by any rename event received so far.
                    intent.putExtra("device", getDevice());
                    intent.putExtra("data", data);
                    CordovaWebActivity.this.startActivity(intent);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        loadDevice();
    }

    /**
     * Caches the layout's views in fields; it must run before any listener or status bar setup
     * that uses them.
     */
    private void initViews() {
        this.webView = (SystemWebView) this.findViewById(R.id.webview);
        this.llMain = (LinearLayout) this.findViewById(R.id.ll_main);
        this.loadingView = this.findViewById(R.id.ll_loading);
        this.ivLoading = (ImageView) this.findViewById(R.id.iv_loading);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.leftIcon = (ImageView) this.findViewById(R.id.v_left_icon);
        this.titleText = (TextView) this.findViewById(R.id.tv_title);
        this.rightIcon = (ImageView) this.findViewById(R.id.v_right_icon);
        this.rightSecondIcon = (ImageView) this.findViewById(R.id.iv_right_second);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.ivLoading = (ImageView) this.findViewById(R.id.iv_loading);
        this.webView = (SystemWebView) this.findViewById(R.id.webview);
        this.llMain = (LinearLayout) this.findViewById(R.id.ll_main);
    }

    public String getData() {
        return data;
    }

    public String getPageDeviceId() {
        return deviceId;
    }

    private Disposable renameSubscription;

    public String getDevice() {
        return device;
    }

    private StringSource deviceService;

    /**
     * Creates the device source by class name and subscribes for this page's device id; each
     * emitted value is cast to String and sent to the page as "updateDevice". Errors and
     * completion are ignored, and if the class cannot be loaded or created the exception is
     * printed and deviceService stays null.
     */
    private void loadDevice() {
        try {
        Class clazz=Class.forName("com.ixtero.iot.connect.DeviceConnector");
            deviceService=(StringSource) clazz.newInstance();
            deviceService.load(getPageDeviceId(), new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    pushToWeb("updateDevice", (String) o);
                }
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initStatusBar() {
        // Below API 23 the content is kept under a black status bar. From API 23 the layout draws
        // behind a transparent bar with dark icons, so the toolbar is grown by the status bar
        // height and padded at the top by the same amount; with a fixed 56px toolbar and a 24px
        // bar it becomes 80px with 24px padding.
        if (Build.VERSION.SDK_INT < 23) {
            llMain.setFitsSystemWindows(true);
            setStatusBarColor(Color.BLACK);//修改状态栏颜色
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            llMain.setFitsSystemWindows(false);
            toolbar.getLayoutParams().height += StatusBarUtil.getStatusBarHeight(this);
            toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    public void showTitle(String title) {
        titleText.setText(title);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // true is passed as Cordova's keepRunning flag for the web view while the activity is
        // paused.
        cordovaWebView.handlePause(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cordovaWebView.handleResume(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        systemEngine.destroy();
        // deviceService is null when loadDevice failed to create it.
        if(deviceService!=null){
            deviceService.clear();
        }
        RxBus.get().unSubscribe(renameSubscription);
    }

}
