/*
 * Declares a Dagger subcomponent that injects an AddManualTripActivity, created per activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.addtrip.AddManualTripActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddManualTripActivitySubcomponent extends AndroidInjector<AddManualTripActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<AddManualTripActivity> {}

}
