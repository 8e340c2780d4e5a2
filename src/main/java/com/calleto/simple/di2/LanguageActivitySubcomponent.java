/*
 * Declares a Dagger subcomponent that injects a LanguageActivity, created per activity instance by
 * the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.language.LanguageActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LanguageActivitySubcomponent extends AndroidInjector<LanguageActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<LanguageActivity> {}

}
