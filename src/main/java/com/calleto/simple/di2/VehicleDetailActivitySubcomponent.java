/*
 * Declares a Dagger subcomponent that injects a VehicleDetailActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface VehicleDetailActivitySubcomponent extends AndroidInjector<VehicleDetailActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<VehicleDetailActivity> {}

}
