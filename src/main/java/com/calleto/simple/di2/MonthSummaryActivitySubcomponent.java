/*
 * Injector contract for MonthSummaryActivity; its nested factory creates an injector for each
 * activity instance it receives.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.summary.MonthSummaryActivity;

import dagger.android.AndroidInjector;

public interface MonthSummaryActivitySubcomponent extends AndroidInjector<MonthSummaryActivity> {
    interface MonthSummaryActivitySubcomponentFactory extends AndroidInjector.Factory<MonthSummaryActivity>{}
}
