/*
 * Module whose init stores the application in a static field and then runs CoreInitializer with
 * it; getApplication returns null until init has run.
 */
package com.ixtero.gplus.app;

/**
 * 必须要的类库 初始化
 */

public class CoreAppModule extends AppModule {


    public static GPlusApp mApp;

    @Override
    protected void init(GPlusApp application) {

        mApp =application;
        CoreInitializer.getInstance().init(application);

    }



    public static GPlusApp getApplication(){
        return mApp;
    }
}
