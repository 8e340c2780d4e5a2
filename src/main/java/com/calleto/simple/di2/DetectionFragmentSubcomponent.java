/*
 * Declares a Dagger subcomponent that injects a DetectionFragment, created per fragment instance
 * by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.detection.DetectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DetectionFragmentSubcomponent extends AndroidInjector<DetectionFragment> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<DetectionFragment> {}

}
