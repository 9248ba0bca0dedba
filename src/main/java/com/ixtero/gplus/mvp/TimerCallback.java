package com.ixtero.gplus.mvp;

public interface TimerCallback {
    /**
     * onTick receives seconds as a boxed Long; onReset marks a restart.
     */
    void onTick(Long second);
    void onReset();
}
