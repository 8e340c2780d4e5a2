/*
 * Injector contract for PremiumActivity, with a nested factory that creates one injector for each
 * activity instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.setting.memberShipplan.PremiumActivity;

import dagger.android.AndroidInjector;

public interface PremiumActivitySubcomponent extends AndroidInjector<PremiumActivity> {
    interface PremiumActivitySubcomponentFactory extends AndroidInjector.Factory<PremiumActivity>{}
}
