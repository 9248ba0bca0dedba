package com.ixtero.gplus.mvp;

/**
 * Paired hooks called when one action succeeds or fails.
 */
public interface ActionCallback {
    void onSuccess();
    void onFailure();
}
