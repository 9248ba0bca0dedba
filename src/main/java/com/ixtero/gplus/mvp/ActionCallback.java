package com.ixtero.gplus.mvp;

/**
 * Paired hooks called at the start and end of one action.
 */
public interface ActionCallback {
    void onStart();
    void onEnd();
}
