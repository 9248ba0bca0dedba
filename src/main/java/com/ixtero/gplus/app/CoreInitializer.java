/*
 * Installs a global RxJava error handler that logs errors that have nowhere to go; without one,
 * RxJava rethrows them and the app crashes. Each call replaces any handler set before.
 */
package com.ixtero.gplus.app;

import com.ixtero.res.util.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 核心类库初始化
 * RxJava: 页面关闭(订阅取消)后才到达的错误无处可交, 记录日志而不是让应用崩溃
 */
public class CoreInitializer {

    private static final CoreInitializer instance = new CoreInitializer();

    private CoreInitializer() {
    }

    public static CoreInitializer getInstance() {
        return instance;
    }

    public void init(GPlusApp application) {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.e("RxJava", "undeliverable error: " + throwable);
            }
        });
    }
}
