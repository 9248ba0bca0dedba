/*
 * Checks the server for a newer app version, offers it through the view, and drives an APK
 * download through a bound update service. While no service bind is recorded, checkVersion asks
 * the server for the version; when the reported version differs from the installed one, it stores
 * the url, version and forced flag and shows a dialog whose click listener starts the download.
 * startDownload binds the service once and records the context, after which the connection
 * callback or a repeat call asks the view to show progress; unbindUpdateService clears that state.
 * The presenter also handles logout and a cart emptiness check.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.ixtero.gplus.IAppUpdate;
import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.AppUpdateBean;
import com.ixtero.gplus.bean.CarResultBean;
import com.ixtero.gplus.bean.LogoutResultBeaan;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.login.presenter.ThirdPartyLoginPresenter;
import com.ixtero.gplus.ui.account.personal.AppUpdateServer;
import com.ixtero.gplus.ui.account.personal.SettingProfileActivity;
import com.ixtero.gplus.ui.account.personal.view.AppUpdateView;
import com.ixtero.gplus.ui.account.personal.view.VersionView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.AppUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.NetworkUtil;
import com.ixtero.res.util.StorageUtil;

public class AppUpdatePresenter2 extends ThirdPartyLoginPresenter {

    /**
     * Non-null once a bind has been requested and until unbindUpdateService runs; it also tells a
     * second startDownload to just show the update view instead of binding again.
     */
    private UpdateConnection connection;
    /**
     * Set when the service bind is made; checkVersion treats null here as the cue to query the
     * server, and unbindUpdateService needs it to unbind.
     */
    private Context context;
    /**
     * Target directory handed to the service as "path", computed once when the class loads.
     */
    private static final String apkDir = StorageUtil.getStoragePath() + "GPlus";
    /**
     * Assigned in onServiceConnected and cleared on disconnect, so getUpdateService returns null
     * until the connection completes.
     */
    private IAppUpdate updateService;
    /**
     * Filled only by a version check that found a differing version; while it is empty,
     * startDownload does nothing.
     */
    private String downloadUrl;
    private String versionNo;
    /**
     * 标记是否强制更新
     */
    private boolean forceUpdate = false;

    /**
     * Both outcomes clear the local user and broadcast a LoginEvent, so the client is logged out
     * even if the server call fails; only the success path finishes the view, which must then be
     * an Activity.
     */
    public void logout() {
        view.showLoading();
        SecondaryServerRequest.get("/app_logout", "", LogoutResultBeaan.class, new HttpCallback<LogoutResultBeaan>() {
            @Override
            public void onFailure() {
                UserSession.clearUser();
                RxBus.get().send(new BusEvent.LoginEvent(true));
                view.hideLoading();
            }

            @Override
            public void onSuccess(LogoutResultBeaan logoutResultBeaan) {
                view.hideLoading();
                UserSession.clearUser();
                RxBus.get().send(new BusEvent.LoginEvent(true));
                ((Activity) view).finish();
            }
        });
    }


    /**
     * 校验购物车是否为空
     */
    public void checkCart() {
        // The view flag changes only for code 0, and failures leave it untouched; an empty data
        // list gives true and any non-empty list gives false.
        SecondaryServerRequest.get("/user/cart/findAllCart", "", CarResultBean.class, new HttpCallback<CarResultBean>() {
            @Override
            public void onSuccess(CarResultBean carResultBean) {
                if (carResultBean.getCode() == 0) {
                    if (carResultBean.getData().size() == 0) {
                        ((AppUpdateView) view).setCartEmpty(true);
                    } else {
                        ((AppUpdateView) view).setCartEmpty(false);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 检测版本更新，已绑定下载服务时直接开始下载
     *
     * @param ctx    上下文
     * @param silent 是否静默检测，true 时不显示加载框和错误提示
     */
    public void checkVersion(final Context ctx, final boolean silent) {
        if (!silent) {
            view.showLoading();
        }

        // A null context means no service bind is recorded, so the server is queried; otherwise
        // the download resumes at once with the stored url.
        if (context == null) {
            SecondaryServerRequest.post("/appversion/getAppVersionByType"
                    , RequestParams.buildAndroidType(), AppUpdateBean.class, new HttpCallback<AppUpdateBean>() {
                        @Override
                        public void onFailure() {
                            if (!silent) {
                                view.showMessage("获取版本信息失败");
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(AppUpdateBean bean) {
                            // Only code 200 is acted on, and the hideLoading call here runs even
                            // in silent mode.
                            if (bean.getCode() == 200) {
                                view.hideLoading();
                                Logger.e("版本", "=======" + AppUtils.getVersionName(ctx));
                                // Versions are compared as strings for equality, not ordered, so
                                // any difference is offered as an update; installed 1.2.0 against
                                // server 1.1.9 still shows the dialog.
                                if (AppUtils.getVersionName(ctx).equals(bean.getData().getVersion_no())) {
                                    // The up-to-date message appears only on the settings screen;
                                    // other views get nothing when versions match.
                                    if (view instanceof SettingProfileActivity)
                                        view.showMessage(ResourceUtil.getString(R.string.newest_version_already));
                                } else {
                                    // startDownload and the service connection read these three
                                    // fields later, so they must be set before the dialog can
                                    // trigger a download.
                                    versionNo = bean.getData().getVersion_no();
                                    downloadUrl = bean.getData().getUrl();
                                    forceUpdate = bean.getData().isForced_flag();
                                    ((AppUpdateView) view).showDialog(new UpdateClickListener(), bean.getData().getVersion_no(), bean.getData().getIntroduce(), forceUpdate);
                                }
                            }
                            if (!silent) {
                                view.hideLoading();
                            }
                        }
                    });
        } else {
            startDownload(ctx);
            if (!silent)
                view.hideLoading();
        }
    }

    /**
     * 版本更新
     */
    public void checkVersionForHome(final Context ctx) {
        // Reports the server version to a VersionView without downloading: the flag passed is true
        // when it differs from the installed version name, false when no data is returned, and
        // failures are ignored.
        SecondaryServerRequest.post("/appversion/getAppVersionByType"
                , RequestParams.buildAndroidType(), AppUpdateBean.class, new HttpCallback<AppUpdateBean>() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(AppUpdateBean bean) {
                        view.hideLoading();
                        if (bean.getCode() == 200 && view instanceof VersionView) {
                            if (bean.getData() == null) {
                                ((VersionView) view).setDefault(AppUtils.getVersionName(ctx), false);
                            } else {
                                ((VersionView) view).setDefault(bean.getData().getVersion_no(), !AppUtils.getVersionName(ctx).equals(bean.getData().getVersion_no()));
                            }
                        }
                    }
                });
    }

    /**
     * 开始下载apk
     */
    private void startDownload(Context ctx) {
        // The intent carries the directory, url and a fixed file name for the service to use.
        Intent intent = new Intent(ctx, AppUpdateServer.class);
        if (!TextUtils.isEmpty(downloadUrl)) {
            intent.putExtra("path", apkDir);
            intent.putExtra("url", downloadUrl);
            intent.putExtra("fileName", "updatePackage.apk");
            // The first call binds with BIND_AUTO_CREATE, which creates the service if needed, and
            // keeps ctx for unbinding; later calls reuse the binding and only show the update
            // view.
            if (connection == null) {
                connection = new UpdateConnection();
                ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                this.context = ctx;
            } else {
                ((AppUpdateView) view).showUpdate(this, versionNo, forceUpdate);
            }
        }
    }

    /**
     * 连接更新的service后，发生的事件
     */
    private class UpdateConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to IAppUpdate, so the bound service must return an
            // implementation of it.
            updateService = (IAppUpdate) service;
            ((AppUpdateView) view).showUpdate(AppUpdatePresenter2.this, versionNo, forceUpdate);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            updateService = null;
        }
    }

    class UpdateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold a Context; without a network the view shows retry
            // options instead of downloading.
            Context ctx = (Context) view.getTag();
            if (!NetworkUtil.isNetworkAvailable(ctx)) {
                ((AppUpdateView) AppUpdatePresenter2.this.view).showOptions(new RetryClickListener(), forceUpdate);
            } else {
                startDownload(ctx);
            }
        }

    }

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A retry skips the network check and goes straight to startDownload.
            Context ctx = (Context) view.getTag();
            startDownload(ctx);

        }
    }

    public IAppUpdate getUpdateService() {
        return updateService;
    }

    public void unbindUpdateService() {
        if (context != null) {
            // Unbinds with the same context that bound, then clears both fields so the next
            // checkVersion queries the server again and the next download binds anew.
            context.unbindService(connection);
            context = null;
            connection = null;
        }
    }

}
