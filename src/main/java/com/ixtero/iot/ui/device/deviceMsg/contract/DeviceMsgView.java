package com.ixtero.iot.ui.device.deviceMsg.contract;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.iot.bean.IotDeviceMsgBean;

import java.util.List;

/**
 * <p>Title: DeviceMsgView</p>
 *
 */

public interface DeviceMsgView extends BaseView {

    /**
     * 显示第几页
     */
    void showPage(int page);

    /**
     * 显示消息
     */
    void showMessages(List<IotDeviceMsgBean.DataBean.ListBean> messages, boolean lastPage);

    /**
     * 显示空数据
     */
    void showEmpty();

    /**
     * 获取消息数据
     */
    List<IotDeviceMsgBean.DataBean.ListBean> getMessages();

    /**
     * 数据加载完成
     */
    void onLoadComplete();

    /**
     * 设置加载进度显示
     */
    void setRefreshing(boolean loading);
}
