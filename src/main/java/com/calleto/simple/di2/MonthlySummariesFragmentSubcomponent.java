/*
 * Injector contract for the MonthlySummariesFragment, plus a nested factory that creates an
 * injector for each fragment instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.summary.MonthlySummariesFragment;

import dagger.android.AndroidInjector;

public interface MonthlySummariesFragmentSubcomponent extends AndroidInjector<MonthlySummariesFragment> {

    interface MonthlySummariesFragmentSubcomponentFactory extends AndroidInjector.Factory<MonthlySummariesFragment> {

    }
}
