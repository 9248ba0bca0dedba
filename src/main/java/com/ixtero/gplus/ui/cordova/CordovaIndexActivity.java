/*
 * Shows a URL from the launching Intent in a Cordova web view, with a loading animation until the
 * page finishes. initData builds the view stack in order: it binds the views, parses the Cordova
 * config for plugins and preferences, wraps the SystemWebView in an engine and a
 * CordovaWebViewImpl, initialises that with the plugins, then loads the URL. Lifecycle callbacks
 * pass pause, resume and destroy on to the Cordova objects. initStatusBar picks a status-bar style
 * by API level.
 */
package com.ixtero.gplus.ui.cordova;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.ixtero.gplus.R;
import com.ixtero.gplus.codovaplugin.CordovaActivityInterface;
import com.ixtero.gplus.mvp.BasePresenter;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CordovaIndexActivity extends CordovaBaseActivity {

    private SystemWebView webView;
    private SystemWebViewEngine webViewEngine;
    private CordovaWebView cordovaWebView;
    private View loadingView;
    private LinearLayout rootLayout;
    private ImageView loadingImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cordova_index;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views must be bound first, because the loading image's animation is started on the
        // next line.
        initViews();
        ((AnimationDrawable) loadingImage.getBackground()).start();

        // If the Intent has no "url" extra, this is null and is passed to loadUrl unchanged.
        final String url = getIntent().getStringExtra("url");

        ConfigXmlParser parser = new ConfigXmlParser();
        // Reads the app's Cordova configuration, which supplies the plugin entries and preferences
        // used in init below.
        parser.parse(this);

        webView = (SystemWebView) findViewById(R.id.webview);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webViewEngine = new SystemWebViewEngine(webView);
        cordovaWebView = new CordovaWebViewImpl(webViewEngine);

        ArrayList<PluginEntry> pluginEntries = parser.getPluginEntries();
        CordovaPreferences preferences = parser.getPreferences();

        // The web view must be initialised with plugins and preferences before loadUrl, and
        // CordovaActivityInterface ties it to this Activity.
        cordovaWebView.init(new CordovaActivityInterface(this), pluginEntries, preferences);
        cordovaWebView.clearCache();

        webView.setOnWebViewEventListener(new SystemWebView.OnWebViewEventListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading overlay and stops its animation once the page has loaded. No
                // other path hides it.
                loadingView.setVisibility(View.GONE);
                ((AnimationDrawable) loadingImage.getBackground()).stop();
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        cordovaWebView.loadUrl(url);
    }

    private void initViews() {
        webView = (SystemWebView) findViewById(R.id.webview);
        rootLayout = (LinearLayout) findViewById(R.id.ll_main);

        loadingView = findViewById(R.id.ll_loading);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initStatusBar() {

        if (Build.VERSION.SDK_INT < 23) {
            //兼容6.0系统之前，更改状态栏背景颜色
            rootLayout.setFitsSystemWindows(true);
            // Before API 23, content is fitted below the system bars and the status bar is painted
            // black.
            setStatusBarBackground(Color.BLACK);
        } else {
            //6.0系统以上支持沉浸式的设置
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // On API 23 and above, content draws behind a transparent status bar with dark icons.
            // Fitting is turned off so the layout is not padded.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            rootLayout.setFitsSystemWindows(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The true flag keeps the web view's JavaScript running while the Activity is paused.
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
        // The engine is destroyed after the superclass has handled onDestroy.
        webViewEngine.destroy();
    }

}
