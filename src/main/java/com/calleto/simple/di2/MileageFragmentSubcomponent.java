/*
 * Declares a Dagger subcomponent that injects a MileageFragment, created per instance by its
 * nested factory.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.home.MileageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MileageFragmentSubcomponent extends AndroidInjector<MileageFragment> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<MileageFragment> {}

}
