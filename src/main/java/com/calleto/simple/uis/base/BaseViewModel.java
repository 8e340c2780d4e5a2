/*
 * Holds a CompositeDisposable for subclasses' RxJava subscriptions and disposes all of them in
 * onCleared, when the ViewModel is discarded.
 */
package com.calleto.simple.uis.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
