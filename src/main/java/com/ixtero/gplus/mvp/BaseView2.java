package com.ixtero.gplus.mvp;

/**
 * <p>
 * View
 */
public interface BaseView2 {
    /**
     * Argument-free hooks that open navigation in the Gaode (AMap) or Baidu map app.
     */
    void openGaodeMap();

    void openBaiduMap();
}
