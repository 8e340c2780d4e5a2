/*
 * Declares a Dagger subcomponent that performs member injection on a
 * CustomizedMileageRatesActivity, created for each instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.rates.CustomizedMileageRatesActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CustomizedMileageRatesActivitySubcomponent
    extends AndroidInjector<CustomizedMileageRatesActivity> {

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CustomizedMileageRatesActivity> {}
}
