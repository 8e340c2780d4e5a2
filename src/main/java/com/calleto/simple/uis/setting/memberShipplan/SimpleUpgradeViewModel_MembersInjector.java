/*
 * Sets the view model's package-private EventTracker field; SimpleUpgradeViewModel_Factory calls
 * it right after construction.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import com.calleto.simple.analytics.EventTracker;

import dagger.MembersInjector;

public final class SimpleUpgradeViewModel_MembersInjector {
    public static void injectTrackingService(SimpleUpgradeViewModel instance, EventTracker trackingService) {
        instance.trackingService = trackingService;
    }
}
