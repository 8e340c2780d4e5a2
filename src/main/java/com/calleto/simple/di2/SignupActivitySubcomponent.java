/*
 * Declares a Dagger subcomponent that injects a SignupActivity, created per instance by its nested
 * factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.authen.SignupActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SignupActivitySubcomponent extends AndroidInjector<SignupActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<SignupActivity> {}

}
