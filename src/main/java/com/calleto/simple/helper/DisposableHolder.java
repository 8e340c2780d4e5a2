/*
 * Keeps one app-wide CompositeDisposable for RxJava subscriptions; dispose ends all of them, and
 * the next add starts a fresh container.
 */
package com.calleto.simple.helper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableHolder {

    private static CompositeDisposable disposables;

    private static CompositeDisposable getDisposables() {
        // Recreated once disposed, because a disposed CompositeDisposable disposes anything added
        // to it at once.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    public static void add(Disposable disposable) {
        getDisposables().add(disposable);
    }

    public static void dispose() {
        getDisposables().dispose();
    }
}
