package com.ixtero.gplus.ui.account.personal.view;

import android.view.View;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.ui.account.personal.update.AppUpdatePresenter2;

/**
 * 下载app 各个阶段的事件
 */
public interface AppUpdateView extends BaseView {

    // 显示升级弹框
    void showDialog(View.OnClickListener listener, String No, String introduce, boolean forceUpdate);

    // 显示升级 or 重试
    void showOptions(View.OnClickListener listener, boolean forceUpdate);

    // 显示下载
    void showUpdate(AppUpdatePresenter2 appUpdatePresenter2, String versionNo, boolean forceUpdate);

    // 设置购物车是否为空，如小于1的数，这里设置为true
    void setCartEmpty(boolean data);
}
