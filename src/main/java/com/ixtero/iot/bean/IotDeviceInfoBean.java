package com.ixtero.iot.bean;

/**
 * 设备返回信息
 */
public class IotDeviceInfoBean {

    /**
     * imgUrl : icon_ro
     * location : df
     * name : dhtt
     * type : d
     */

    public String imgUrl;
    /**
     * Public fields with no accessors, filled directly from the response.
     */
    public String location;
    public String name;
    public String type;
    /**
     * Not shown in the sample above, so it can stay null.
     */
    public String status;
}
