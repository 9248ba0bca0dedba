/*
 * View contract through which a presenter adds one or several user entries to a device's user
 * list, removes one, and reads the id of the device it works on.
 */
package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.iot.bean.IotDeviceUserBean;

import java.util.List;

public interface DeviceUserContract extends BaseView {


    /**
     * 向设备添加一个用户
     * @param user
     */
    void addUser(IotDeviceUserBean.DataBean user);

    /**
     * 向设备添加多个用户
     * @param user
     */
    void addUsers(List<IotDeviceUserBean.DataBean> user);

    /**
     * 移除一个用户
     * @param user
     */
    void removeUser(IotDeviceUserBean.DataBean user);

    /**
     * 获取id
     * @return
     */
    String getIotDeviceId();
}
