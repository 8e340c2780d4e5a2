/*
 * Declares a Dagger subcomponent that injects a TripActivity, created per instance by its nested
 * factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.trip.TripActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TripActivitySubcomponent extends AndroidInjector<TripActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<TripActivity> {}

}
