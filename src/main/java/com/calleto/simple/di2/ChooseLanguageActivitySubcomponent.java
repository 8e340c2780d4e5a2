/*
 * Declares a Dagger subcomponent that performs member injection on a ChooseLanguageActivity,
 * created for each instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.language.chooselanguage.ChooseLanguageActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ChooseLanguageActivitySubcomponent extends AndroidInjector<ChooseLanguageActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ChooseLanguageActivity> {}

}
