/*
 * Share-code response whose data is a plain string rather than a nested object.
 */
package com.ixtero.iot.bean;

/**
 * 设备分享码，data 为分享内容，sysTime 为服务器时间
 */
public class IotDataBean extends IotBaseBean {
    private String data;
    /**
     * Held as a long, so large server time values fit without overflow.
     */
    private long sysTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }
}
