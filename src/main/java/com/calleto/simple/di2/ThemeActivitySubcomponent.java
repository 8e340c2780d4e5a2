/*
 * Declares a Dagger subcomponent that injects a ThemeActivity, created per instance by its nested
 * factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.theme.ThemeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ThemeActivitySubcomponent extends AndroidInjector<ThemeActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ThemeActivity> {}

}
