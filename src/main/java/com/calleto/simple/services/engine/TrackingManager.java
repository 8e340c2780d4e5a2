/*
 * Starts and stops the tracking engine, using saved credentials and the user's enabled choice.
 * updateTrackingStatus stores that choice first, which the receiver reads on boot and on
 * permission changes. It then starts the engine or tears it down.
 */
package com.calleto.simple.services.engine;

import android.app.Activity;
import android.content.Context;

import com.calleto.core.engine.TrackEngine;
import com.calleto.core.engine.data.DriverKey;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.PermissionHelper;
import com.calleto.simple.helper.PreferenceUtils;

public class TrackingManager {

    private static void stopTracking(Context context) {
        TrackEngine.getInstance(context.getApplicationContext()).teardown(context);
    }

    public static void startTracking(Context context, boolean isLaunchMode) {
        int userId = PreferenceUtils.getUserId(context);
        String apiKey = PreferenceUtils.getApiKey(context);
        // Without a positive user id and a non-null API key, tracking is silently not set up.
        if (userId <= 0 || apiKey == null) {
            return;
        }
        TrackEngine.getInstance(context.getApplicationContext());
        DriverKey driverKey = new DriverKey(String.valueOf(userId), apiKey);
        TrackEngine.getInstance(context).setLaunchMode(isLaunchMode);
        // Engine events go to SimpleTrackingBroadcastReceiver; launch mode is set just before
        // setup.
        TrackEngine.getInstance(context).setup(driverKey, SimpleTrackingBroadcastReceiver.class);
        AppLog.addLog("startTracking:userId="+userId);
    }

    public static synchronized void updateTrackingStatus(Activity activity, boolean isZendriveEnabled) {
        // Missing permissions leave both the stored flag and the engine unchanged.
        if (!PermissionHelper.checkRequiredPermissions(activity)) {
            return;
        }

        PreferenceUtils.setZendriveEnabled(activity, isZendriveEnabled);

        if (isZendriveEnabled) {
            AppLog.addLog("start from getMileageTrackingConfiguration");
            startTracking(activity, true);
        } else {
            AppLog.addLog("stop from getMileageTrackingConfiguration");
            stopTracking(activity);
        }
    }
}
