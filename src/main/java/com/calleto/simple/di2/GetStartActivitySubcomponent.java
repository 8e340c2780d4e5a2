/*
 * Declares a Dagger subcomponent that injects a GetStartActivity, created per activity instance by
 * the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.onboarding.GetStartActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GetStartActivitySubcomponent extends AndroidInjector<GetStartActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GetStartActivity> {}

}
