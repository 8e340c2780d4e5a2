package com.calleto.simple.helper;

import i.f.c0.b_2;
import i.f.c0.c_2;

public class DisposableHolder {

    private static b_2 disposables;

    private static b_2 getDisposables() {
        // Once disposed, the container is replaced on the next access, so add calls made after
        // dispose() still register.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new b_2();
        }
        return disposables;
    }

    public static void add(c_2 disposable) {
        getDisposables().add(disposable);
    }

    public static void dispose() {
        getDisposables().dispose();
    }
}
