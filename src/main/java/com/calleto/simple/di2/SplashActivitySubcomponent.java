/*
 * Declares a Dagger subcomponent that injects a SplashActivity, created per instance by its nested
 * factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.onboarding.SplashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<SplashActivity> {}

}
