/*
 * About screen showing the app version and a QR code of the install URL, with a hidden server
 * switcher. initData wires the views. The QR code is encoded once the image view has been
 * measured, and a long press opens a share dialog. In debuggable builds, two clicks on the layout
 * within one second reveal a list that rewrites ApiConfig's base or IoT URL. onResume asks
 * AppUpdatePresenter to check for updates. showMessage redraws the QR code at a size taken from
 * the screen width. Activity results go to the share dialog together with the same presenter.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.update.AppUpdatePresenter;
import com.ixtero.gplus.ui.account.personal.view.MessageView;
import com.ixtero.gplus.util.QrCodeUtil;
import com.ixtero.gplus.widget.ShareDialog2;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.res.util.AppUtils;
import com.ixtero.res.util.DisplayUtils;

public class AboutActivity extends ToolBarActivity implements MessageView {

    @BindView(R.id.tx_version)
    TextView txVersion;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tx_GLZ)
    TextView txGLZ;
    @BindView(R.id.recycleView)
    ListView recycleView;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Entries 0 to 2 are base-URL choices and 3 and 4 are IoT choices; that split must match the
     * position > 2 tests in the click listener and refreshEntries.
     */
    public String[] serverUrls = {
            "https://api.appserver.example/prod/app",
            "http://test.appserver.example:30001/app",
            "http://uat.appserver.example:30001/app",//uat
            "https://iot-dev.appserver.example/dev",
            "https://iot-client.appserver.example/iot",
    };
    /**
     * Parallel to serverUrls by index, and must be at least as long, since refreshEntries indexes
     * it with serverUrls positions.
     */
    public String[] serverNames = {
            "发布",
            "测试",
            "uat",
            "iot开发",
            "iot生产",
    };
    private String[] entries;
    private ArrayAdapter<String> adapter;
    /**
     * The same instance is returned by createPresenter and passed to the share dialog with
     * activity results.
     */
    private AppUpdatePresenter appUpdatePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.about);
        appUpdatePresenter = new AppUpdatePresenter();
        // Looks up the version view by id and reassigns the field, whatever ButterKnife bound to
        // it.
        txVersion = (TextView) findViewById(R.id.tx_version);
        txVersion.setText("For Android " + AppUtils.getVersionName(this));

        dialog = new ShareDialog2(this);
        ivQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog.setShareUrl(AppConstants.installUrl);
                dialog.setShareType(2);
                dialog.show();
                // Returning false leaves the long click unconsumed, so other click handling on the
                // view can still run.
                return false;
            }
        });
        // Measured size is zero before layout, so the QR code is encoded in the first global
        // layout pass and the listener then removes itself so it runs once.
        ivQr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = ivQr.getMeasuredWidth();
                int height = ivQr.getMeasuredHeight();
                Bitmap qr = QrCodeUtil.encodeQrCode(AppConstants.installUrl, width, height);
                ivQr.setImageBitmap(qr);
                ivQr.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 自定义字符串数组适配器
        refreshEntries();
        // The adapter wraps the current entries array built just above.
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, entries);
        // 绑定数据
        recycleView.setAdapter(adapter);
        recycleView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Positions 0 to 2 replace ApiConfig.baseUrl and 3 and 4 replace
                        // ApiConfig.iotUrl. For example, tapping position 3 sets iotUrl to
                        // serverUrls[3] and leaves baseUrl unchanged.
                        if (position > 2) {
                            ApiConfig.iotUrl = serverUrls[position];
                        } else {
                            ApiConfig.baseUrl = serverUrls[position];
                        }
                        // refreshEntries allocates a new array that the old adapter does not hold,
                        // so a new adapter is set to show the updated "已选" marker.
                        refreshEntries();
                        adapter = new ArrayAdapter<String>(AboutActivity.this,
                                android.R.layout.simple_list_item_1, entries);
                        recycleView.setAdapter(adapter);
                    }
                });
        //1秒内连续点击两次，显示环境列表
        rlLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                //可调试版本时，recycleView显示出来
                if (isDebuggable(AboutActivity.this)) {
                    // The list stays hidden in non-debuggable builds even after a quick double
                    // click.
                    recycleView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's flags; if reading them throws, it reports false.
     */
    public boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = ctx.getApplicationInfo();
            debuggable = 0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (Exception e) {
            // silently catch
        }
        return debuggable;
    }

    /**
     * Fires onThrottledClick only when a click comes less than 1000 ms after the previous one. For
     * example, clicks at 0 and 600 ms fire on the second; a third at 1700 ms is 1100 ms later and
     * does not.
     */
    public abstract class DebouncedClickListener implements View.OnClickListener {
        private final long clickIntervalMs = 1000; // 设置双击的时间间隔
        /**
         * Starting at 0 means the first click is compared with the epoch, so it never fires.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < clickIntervalMs) {
                onThrottledClick(v);
            }
            // Updated on every click, so each click is measured against the one just before it,
            // and a run of quick clicks fires on each after the first.
            lastClickTime = currentTime;
        }

        public abstract void onThrottledClick(View v);
    }

    /**
     * Labels each entry as name, colon, newline, URL, and prefixes "已选:" when the URL equals the
     * current selection, iotUrl for positions above 2 and baseUrl otherwise.
     */
    private void refreshEntries() {
        entries = new String[serverUrls.length];
        for (int i = 0; i < serverUrls.length; i++) {
            if (i > 2) {
                if (ApiConfig.iotUrl.equals(serverUrls[i])) {
                    entries[i] = "已选" + ":" + serverNames[i] + ":\n" + serverUrls[i];
                } else
                    entries[i] = serverNames[i] + ":\n" + serverUrls[i];
            } else {
                if (ApiConfig.baseUrl.equals(serverUrls[i])) {
                    entries[i] = "已选" + ":" + serverNames[i] + ":\n" + serverUrls[i];
                } else
                    entries[i] = serverNames[i] + ":\n" + serverUrls[i];
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume, not only when the screen is created.
        appUpdatePresenter.checkUpdate(AppUtils.getVersionName(this));
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored; the QR code is redrawn as a square 43% of the screen width,
        // e.g. 1080 px gives (int) 464.4 = 464 px.
        Point point = DisplayUtils.getScreenSize(this);
        int width = (int) (point.x * 0.43);
        int height = width;
        Bitmap qr = QrCodeUtil.encodeQrCode(AppConstants.installUrl, width, height);
        ivQr.setImageBitmap(qr);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Hands the base activity the presenter built in initData rather than creating a new one.
        return appUpdatePresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate has finished.
        ButterKnife.bind(this);
    }

    /**
     * Null until initData creates it, which is why onActivityResult checks it first.
     */
    private ShareDialog2 dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            // Results reach the dialog only once it exists, together with the update presenter.
            dialog.handleActivityResult(appUpdatePresenter, requestCode, resultCode, data);
        }
    }
}
