/*
 * Shows one web page under the toolbar with JavaScript and DOM storage on; the back key moves
 * through page history before it closes the activity.
 */
package com.ixtero.gplus.ui.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

/**
 * 网页页面
 * 参数: "url" 要打开的网址, "title"(AppConstants.titleKey) 标题栏文字
 */
public class WebViewActivity extends ToolBarActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras may be missing; a null url leaves the WebView blank.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra(AppConstants.titleKey);
        setToolBarTitle(title);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //在当前页面内打开链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells WebView that the app has handled the URL itself, so the
                // link is never handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        //网页可后退时先后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's internal state; the view must not be used after this.
            webView.destroy();
        }
        super.onDestroy();
    }
}
