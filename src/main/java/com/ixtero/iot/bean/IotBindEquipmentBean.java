package com.ixtero.iot.bean;

/**
 * 绑定设备结果
 */
public class IotBindEquipmentBean extends IotBaseBean {
}
