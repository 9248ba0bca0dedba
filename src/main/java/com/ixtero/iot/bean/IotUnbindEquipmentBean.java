/*
 * Adds no fields or methods, so it carries only what BaseBean declares.
 */
package com.ixtero.iot.bean;

import com.ixtero.gplus.bean.BaseBean;

public class IotUnbindEquipmentBean extends BaseBean {
}
