/*
 * Injector contract for MileageRatesActivity, plus the nested factory Dagger uses to create it for
 * each instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.rates.MileageRatesActivity;

import dagger.android.AndroidInjector;

public interface MileageRatesActivitySubcomponent extends AndroidInjector<MileageRatesActivity> {
    interface MileageRatesActivitySubcomponentFactory extends AndroidInjector.Factory<MileageRatesActivity>{}
}
