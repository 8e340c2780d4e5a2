/*
 * Dagger field-injection helper that stores a LocationManager into the activity's
 * locationStatusManager field.
 */
package com.calleto.simple.uis.troubleshoot;

import com.calleto.simple.utils.location.LocationManager;

import dagger.MembersInjector;

public final class TroubleshootActivityMembersInjector {

    public static void injectAppLocationManager(TroubleshootActivity instance, LocationManager appLocationManager) {
        instance.locationStatusManager = appLocationManager;
    }
}
