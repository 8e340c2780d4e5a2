package com.calleto.simple.helper;

import i.f.l0.b_2;
import i.f.m0.a_2;

/**
 * One process-wide instance, created when the class loads and shared through getInstance.
 */
public class EventBus {

    private static final EventBus sInstance = new EventBus();

    public static EventBus getInstance() {
        return sInstance;
    }

    private final a_2<Object> mSubject = a_2.create();

    public void post(Object event) {
        mSubject.onNext(event);
    }

    public i.f.n_2<Object> register() {
        return mSubject.subscribeOn(b_2.io())
                .observeOn(i.f.b0.b.a_2.mainThread());
    }

}
