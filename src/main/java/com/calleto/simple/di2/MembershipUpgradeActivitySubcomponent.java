/*
 * Lets Dagger's Android support inject MembershipUpgradeActivity, with a nested factory type that
 * creates the injector for each activity instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.memberShipplan.MembershipUpgradeActivity;

import dagger.android.AndroidInjector;

public interface MembershipUpgradeActivitySubcomponent extends AndroidInjector<MembershipUpgradeActivity> {

    interface MembershipUpgradeActivitySubcomponentFactory extends AndroidInjector.Factory<MembershipUpgradeActivity> {
    }
}
