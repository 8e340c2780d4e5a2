/*
 * Declares a Dagger subcomponent that injects a ChooseCurrencyActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.currency.ChooseCurrencyActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ChooseCurrencyActivitySubcomponent extends AndroidInjector<ChooseCurrencyActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ChooseCurrencyActivity> {}

}
