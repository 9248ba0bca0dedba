/*
 * Callback that receives any number of string results in a single call.
 */
package com.ixtero.iot.ui.menuManage.callback;

public interface StringsCallback {

    void onResult(String ... resultArray);

}
