/*
 * Declares a Dagger subcomponent that performs member injection on an
 * ActivityRecognitionRequestActivity; the nested Builder is the factory called to create it for
 * each instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.onboarding.ActivityRecognitionRequestActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ActivityRecognitionRequestActivitySubcomponent extends AndroidInjector<ActivityRecognitionRequestActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ActivityRecognitionRequestActivity> {}

}
