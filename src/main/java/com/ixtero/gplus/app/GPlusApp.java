/*
 * Application entry point. onCreate records a static context and a debug flag, cuts logging to
 * errors in non-debuggable builds, initializes feature modules by reflection, sets or clears the
 * JPush alias by login state, and finally installs CrashHandler. The static refreshSession either
 * refreshes the stored app token or logs in again with the saved user name and password. A
 * successful token refresh stores the new session values and chains into refreshUserInfo, which
 * can clear the cached user. getResources is overridden so the font scale stays at the default.
 */
package com.ixtero.gplus.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixtero.gplus.bean.LoginResultBean;
import com.ixtero.gplus.bean.ThirdLoginBean;
import com.ixtero.gplus.bean.UserInfoBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.util.CrashHandler;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshHeader;
import com.ixtero.gplus.widget.refresh.api.RefreshHeaderCreator;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.header.TomatoRefreshHeader;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.AppUtils;
import com.ixtero.res.util.Logger;

public class GPlusApp extends MultiDexApplication {
    /**
     * Set in onCreate before module init, so getContext returns null for anything that runs
     * earlier, such as static initializers.
     */
    private static GPlusApp context;
    //设置默认的刷新头
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new TomatoRefreshHeader(context);
            }
        });
    }
    public static boolean isDebug;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        isDebug = AppUtils.isDebuggable(this);

        //非调试模式下只输出错误级别日志
        if (!isDebug) {
            Logger.level = Log.ERROR;
        }

        initApp();


        //极光推送配置
        //设置调试模式
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(this);
        //设置别名用于定向推送
        if (UserSession.isLoggedIn()) {
            // The member id is turned into text by concatenation; 0 is the sequence number passed
            // to JPush.
            JPushInterface.setAlias(this, 0, UserSession.getMemberId() + "");
        } else {
            // When logged out, push is stopped and any alias is removed, so a previous member's
            // alias no longer points at this device.
            JPushInterface.stopPush(context);
            JPushInterface.deleteAlias(context, 0);
        }

        // Installed last, so an Error that escapes onCreate before this line is not written to a
        // log file by CrashHandler.
        CrashHandler.getInstance().init(getApplicationContext());

    }

    private void initApp() {
        // Each name must be a public AppModule subclass with a no-argument constructor, because
        // newInstance and the cast below rely on both.
        String[] modules = new String[]{
                "com.ixtero.gplus.app.MallApplication",
                "com.ixtero.iot.app.IotApplication",
        };

        //APP初始化---模块化管理
        try {
            // One try wraps the whole loop. If a class is missing or its init throws, every module
            // listed after it is skipped and startup continues.
            for (String module : modules) {
                AppModule appModule = (AppModule) Class.forName(module).newInstance();
                appModule.init(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化app并获取最新的token
    public static void refreshSession() {

        // isAppLogin selects the token refresh; otherwise the stored user name and password are
        // posted to log in again.
        if (UserSession.isAppLogin()){
            /**
             * 刷新token
             */
            refreshAppToken();
        }else {
            /**
             * 模拟账号登陆。
             */
            refreshWeb();
        }
    }

    private static void refreshAppToken(){

        SecondaryServerRequest.post("/index.php/app/wechatlogin/refresh_access_token",
                RequestParams.buildRefreshToken(UserSession.getWxToken(),
                        UserSession.getMemberId() + ""),
                ThirdLoginBean.class,
                new HttpCallback<ThirdLoginBean>() {
                    @Override
                    public void onSuccess(ThirdLoginBean thirdLoginBean) {
                        // Code 0 stores the session token, the PHP session id and the rotated
                        // refresh token, then loads user info with clearing enabled. Any other
                        // code clears the user at once, while a network failure below leaves the
                        // session untouched.
                        if (thirdLoginBean.getCode() == 0) {
                            UserSession.setSessionToken(thirdLoginBean.getS());
                            UserSession.setSessionWeb(thirdLoginBean.getPHPSESSID());
                            //保存数据进入缓存
                            UserSession.setWxToken(thirdLoginBean.getData().getRefresh_token());
                            refreshUserInfo(true);

                        } else {
                            UserSession.clearUser();
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    private static void refreshWeb(){

        SecondaryServerRequest.post(
                "/app_login",
                RequestParams.buildLoginUrlEncoded(
                        UserSession.getUserName(),
                        UserSession.getUserPwd()),
                LoginResultBean.class,
                new HttpCallback<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {

                    }

                    @Override
                    public void onFailure() {

                    }
                }
        );
    }

    /**
     * With cleanCacheOnFailure true, either a nonzero code or a network failure clears the
     * session; with false, the result changes nothing. refreshAppToken passes true.
     */
    public static void refreshUserInfo(boolean cleanCacheOnFailure) {
        SecondaryServerRequest.post(
                "/index.php/app/member",
                "",
                UserInfoBean.class,
                new HttpCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (userInfoBean.getCode() != 0) {
                            if (cleanCacheOnFailure) {
                                UserSession.clearUser();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (cleanCacheOnFailure) {
                            UserSession.clearUser();
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

            // Any non-default scale, such as 1.3 from system settings, makes getResources reset
            // the scale before the superclass handles the change.
            if (newConfig.fontScale != 1) {

                //调用getResources 以重置字体的大小
                getResources();
            }
            super.onConfigurationChanged(newConfig);


    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Runs on every resource lookup. With fontScale 1.3, a fresh default Configuration with
        // fontScale 1 is applied, so text ignores the system font size. setToDefaults resets every
        // field of that new Configuration, not only fontScale.
        if (res.getConfiguration().fontScale != 1) {//非默认值

            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());

        }
        return res;
    }

    public static GPlusApp getContext(){
        return context;
    }

}
