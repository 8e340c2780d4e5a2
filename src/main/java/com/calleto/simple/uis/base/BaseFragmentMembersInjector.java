/*
 * Static setters that place an EventTracker and a ViewModelProvider.Factory into a BaseFragment's
 * public fields; BaseFragment never assigns them itself, so both stay null until these setters
 * run.
 */
package com.calleto.simple.uis.base;

import androidx.lifecycle.ViewModelProvider;

import com.calleto.simple.analytics.EventTracker;

public final class BaseFragmentMembersInjector<VM extends BaseViewModel> {

  public static <VM extends BaseViewModel> void injectTrackingService(BaseFragment<VM> instance, EventTracker trackingService) {
    instance.trackingService = trackingService;
  }

  public static <VM extends BaseViewModel> void injectViewModelFactory(BaseFragment<VM> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
