/*
 * Declares a Dagger subcomponent that injects a GetBadgesActivity, created per activity instance
 * by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.support.GetBadgesActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GetBadgesActivitySubcomponent extends AndroidInjector<GetBadgesActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GetBadgesActivity> {}

}
