package com.ixtero.gplus.app;

/**
 * 商城模块初始化 (GPlusApp 按类名加载)
 * 商城页面通过 CoreAppModule.getApplication() 取得应用对象, 所以商城模块即核心模块
 */
public class MallApplication extends CoreAppModule {
}
