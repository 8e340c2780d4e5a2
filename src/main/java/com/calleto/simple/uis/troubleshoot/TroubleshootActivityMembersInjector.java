package com.calleto.simple.uis.troubleshoot;

import com.calleto.simple.utils.location.LocationManager;

import g.b_2;

public final class TroubleshootActivityMembersInjector implements b_2<TroubleshootActivity> {

    /**
     * Writes the field directly, so it must be package-visible. It must be set before onResume
     * reads it.
     */
    public static void injectAppLocationManager(TroubleshootActivity instance, LocationManager appLocationManager) {
        instance.locationStatusManager = appLocationManager;
    }
}
