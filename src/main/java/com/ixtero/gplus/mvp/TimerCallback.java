package com.ixtero.gplus.mvp;

public interface TimerCallback {
    /**
     * onTick receives seconds as a boxed Long; onFinish marks the end.
     */
    void onTick(Long second);
    void onFinish();
}
