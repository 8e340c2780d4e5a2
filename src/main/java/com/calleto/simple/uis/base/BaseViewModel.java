package com.calleto.simple.uis.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    protected final i.f.c0.b_2 disposables = new i.f.c0.b_2();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when the owner is gone for good, not on rotation.
        disposables.dispose();
    }
}
