/*
 * Offers one shared publish-subscribe channel: post pushes any object into a single
 * PublishSubject, and each register call returns a stream that sees only later posts, delivered on
 * the Android main thread.
 */
package com.calleto.simple.helper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class EventBus {

    private static final EventBus sInstance = new EventBus();

    public static EventBus getInstance() {
        return sInstance;
    }

    private final PublishSubject<Object> mSubject = PublishSubject.create();

    public void post(Object event) {
        mSubject.onNext(event);
    }

    public io.reactivex.Observable<Object> register() {
        return mSubject.subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
