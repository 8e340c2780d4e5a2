/*
 * Declares a Dagger subcomponent that injects a LoginActivity, created per instance by its nested
 * factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.authen.LoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<LoginActivity> {}

}
