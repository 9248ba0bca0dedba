/*
 * Base class for feature modules that GPlusApp creates by reflection and passes itself to init.
 */
package com.ixtero.gplus.app;

/**
 * 为模块化运行的功能提供初始化接口
 */
public abstract class AppModule {
    protected abstract void init(GPlusApp application);
}
