/*
 * Single shared bus reached through get(). Events enter one serialized PublishSubject, and each
 * subscriber filters them by class.
 */
package com.ixtero.gplus.rx.bus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: send 发出的事件交给当前所有订阅了该事件类型的订阅者(发送前的事件不会补发)
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    /**
     * toSerialized lets send run from several threads while keeping onNext calls one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return instance;
    }

    /**
     * 发送事件
     */
    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 订阅某一类型的事件
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // BUFFER keeps events without limit for a slow subscriber, and ofType also passes
        // subclasses of eventType.
        return bus.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    /**
     * 取消订阅, null或已取消时不处理
     */
    public void unSubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
