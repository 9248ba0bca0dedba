/*
 * Callbacks a home screen receives: its home data, store results, and an error signal.
 */
package com.ixtero.gplus.ui.mall.main.view;

import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.bean.StoresResult;
import com.ixtero.gplus.mvp.BaseView;

public interface HomeView extends BaseView{

    void showHomeData(HomeNewBean.DataBean homeBean);

    void showStores(StoresResult storesResult);

    void showError();

}
