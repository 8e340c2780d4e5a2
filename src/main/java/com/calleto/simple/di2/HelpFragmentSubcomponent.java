/*
 * Declares a Dagger subcomponent that injects a HelpFragment, created per fragment instance by its
 * nested factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.help.HelpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<HelpFragment> {}

}
