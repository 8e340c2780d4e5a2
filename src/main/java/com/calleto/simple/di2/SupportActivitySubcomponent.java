/*
 * Declares a Dagger subcomponent that injects a SupportActivity, created per instance by its
 * nested factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.support.SupportActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SupportActivitySubcomponent extends AndroidInjector<SupportActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<SupportActivity> {}

}
