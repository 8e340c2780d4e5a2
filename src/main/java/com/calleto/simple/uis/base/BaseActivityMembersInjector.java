/*
 * Static setters that assign the tracking service, the ViewModel factory and the fragment injector
 * to a BaseActivity's fields. BaseActivity never sets these fields itself; it returns
 * fragmentInjector from supportFragmentInjector().
 */
package com.calleto.simple.uis.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.calleto.simple.analytics.EventTracker;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityMembersInjector<VM extends BaseViewModel> {

  public static <VM extends BaseViewModel> void injectTrackingService(BaseActivity<VM> instance, EventTracker trackingService) {
    instance.trackingService = trackingService;
  }

  public static <VM extends BaseViewModel> void injectViewModelFactory(BaseActivity<VM> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <VM extends BaseViewModel> void injectFragmentDispatchingAndroidInjector(
      BaseActivity<VM> instance, DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentInjector = fragmentDispatchingAndroidInjector;
  }

}
