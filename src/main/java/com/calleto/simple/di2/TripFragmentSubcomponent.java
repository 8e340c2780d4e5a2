/*
 * Injector contract for TripFragment; the nested factory creates one injector for each fragment
 * instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.trip.TripFragment;

import dagger.android.AndroidInjector;

public interface TripFragmentSubcomponent extends AndroidInjector<TripFragment> {

    interface TripFragmentSubcomponentFactory extends AndroidInjector.Factory<TripFragment>{}
}
