/*
 * Declares a Dagger subcomponent that injects a LocationRequestActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.onboarding.LocationRequestActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LocationRequestActivitySubcomponent extends AndroidInjector<LocationRequestActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<LocationRequestActivity> {}

}
