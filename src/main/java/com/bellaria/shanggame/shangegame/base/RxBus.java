/*
 * Process-wide event bus: post pushes any object into one processor, and toFlowable gives a
 * subscriber only the events of one class or its subclasses.
 */
package com.bellaria.shanggame.shangegame.base;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 基于RxJava的事件总线
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * toSerialized lets post run from several threads; a PublishProcessor delivers only events
     * posted after subscribing, so a late subscriber misses earlier ones.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 接收某一类型的事件
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
