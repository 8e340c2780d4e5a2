/*
 * Copies an EventTracker into an AddManualTripActivity's analytics field, as a static helper for
 * Dagger member injection.
 */
package com.calleto.simple.uis.addtrip;

import com.calleto.simple.analytics.EventTracker;

import dagger.MembersInjector;

public final class AddManualTripActivity_MembersInjector {
  public static void injectTrackingService(AddManualTripActivity instance,
      EventTracker trackingService) {
    instance.analytics = trackingService;
  }
}
