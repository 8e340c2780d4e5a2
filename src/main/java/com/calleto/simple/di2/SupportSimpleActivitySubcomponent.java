/*
 * Injector contract for SupportSimpleActivity; its nested factory creates an injector for each
 * activity instance passed in.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.supportsimple.SupportSimpleActivity;

import dagger.android.AndroidInjector;

public interface SupportSimpleActivitySubcomponent extends AndroidInjector<SupportSimpleActivity> {
    interface SupportSimpleActivitySubcomponentFactory extends AndroidInjector.Factory<SupportSimpleActivity>{}
}
