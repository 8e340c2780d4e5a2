/*
 * Declares a Dagger subcomponent that injects a LocationActivity, created per activity instance by
 * the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.location.LocationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LocationActivitySubcomponent extends AndroidInjector<LocationActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<LocationActivity> {}

}
