/*
 * Declares a Dagger subcomponent that injects the dependencies of an AccountSettingsFragment,
 * built for each fragment through its nested factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.AccountSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AccountSettingsFragmentSubcomponent extends AndroidInjector<AccountSettingsFragment> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<AccountSettingsFragment> {}

}
