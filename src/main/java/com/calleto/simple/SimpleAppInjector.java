package com.calleto.simple;

import android.app.Activity;

import com.calleto.simple.analytics.EventTracker;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static helpers write injected values straight into the application's fields, which are
 * package-private, so this class must stay in the same package.
 */
public final class SimpleAppInjector {

  public static void injectDispatchingAndroidInjector(SimpleApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectTrackingService(SimpleApp instance, EventTracker trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectAndroidInjector(SimpleApp instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
