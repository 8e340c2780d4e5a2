/*
 * Declares a Dagger subcomponent that injects a CustomPurposeActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.custompurpose.CustomPurposeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CustomPurposeActivitySubcomponent extends AndroidInjector<CustomPurposeActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CustomPurposeActivity> {}

}
