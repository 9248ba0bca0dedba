/*
 * No-argument callback, so receivers must reload the food data themselves.
 */
package com.ixtero.gplus.mvp;

/**
 * 食材变化通知: 冰箱图上的食材被删除或新增后调用, 接收方重新读取食材存储
 */
public interface OnMaterialDeleteListener {
    void onMaterialDeleted();
}
