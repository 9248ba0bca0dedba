/*
 * Filter callback that decides whether a single fridge food entry is accepted.
 */
package com.ixtero.iot.ui.menuManage.callback;

import com.ixtero.iot.bean.IotFridgeFoodBean;

public interface FridgeFoodFilter {

    boolean accept(IotFridgeFoodBean foodBean);

}
