/*
 * Declares a Dagger subcomponent that injects a TroubleshootActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.troubleshoot.TroubleshootActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TroubleshootActivitySubcomponent extends AndroidInjector<TroubleshootActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<TroubleshootActivity> {}

}
