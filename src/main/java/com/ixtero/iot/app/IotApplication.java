/*
 * Module startup hook whose init does nothing, so loading it has no effect on the app.
 */
package com.ixtero.iot.app;

import com.ixtero.gplus.app.AppModule;
import com.ixtero.gplus.app.GPlusApp;

/**
 * 物联网模块初始化 (GPlusApp 按类名加载)
 * 物联网页面的数据(食材存储、菜谱缓存、设备连接)都在使用时通过 GPlusApp.getContext() 取得,
 * 启动时无需额外初始化。
 */
public class IotApplication extends AppModule {

    @Override
    protected void init(GPlusApp application) {
    }
}
