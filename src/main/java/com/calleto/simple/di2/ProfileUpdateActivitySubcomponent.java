/*
 * Declares a Dagger subcomponent that injects a ProfileUpdateActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileUpdateActivitySubcomponent extends AndroidInjector<ProfileUpdateActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ProfileUpdateActivity> {}

}
