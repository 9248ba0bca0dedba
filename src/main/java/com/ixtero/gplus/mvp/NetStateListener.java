/*
 * Called with no arguments to refresh when the network state changes.
 */
package com.ixtero.gplus.mvp;

/**
 * <p>
 * 网络改变通知
 */
public interface NetStateListener {
    void refresh();
}
