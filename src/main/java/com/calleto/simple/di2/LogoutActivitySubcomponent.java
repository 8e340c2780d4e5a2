/*
 * Declares a Dagger subcomponent that injects a LogoutActivity, created per instance by its nested
 * factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.logout.LogoutActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LogoutActivitySubcomponent extends AndroidInjector<LogoutActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<LogoutActivity> {}

}
