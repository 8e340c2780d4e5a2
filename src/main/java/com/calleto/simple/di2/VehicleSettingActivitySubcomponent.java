/*
 * Declares a Dagger subcomponent that injects a VehicleSettingActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.vehicle.VehicleSettingActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface VehicleSettingActivitySubcomponent extends AndroidInjector<VehicleSettingActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<VehicleSettingActivity> {}

}
