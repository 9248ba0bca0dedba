package com.ixtero.gplus.mvp;

import io.reactivex.Observer;

/**
 * 设备连接: connect 连接指定设备, 设备消息发给 subject; disconnect 断开
 */
public interface DeviceLinker {
    void connect(String deviceId, Observer<String> subject);

    void disconnect();
}
