/*
 * Declares a Dagger subcomponent that injects a SimpleUpgradeActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.memberShipplan.SimpleUpgradeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SimpleUpgradeActivitySubcomponent extends AndroidInjector<SimpleUpgradeActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<SimpleUpgradeActivity> {}

}
