/*
 * Reacts to tracking-engine events. After boot, or when location permission returns, it restarts
 * tracking if the stored enabled flag is set. It records the wall-clock time when a drive starts.
 * At drive end it turns the drive's waypoints into a Trip and hands it to TripSaver. Losing
 * permission shows a notification only while tracking is enabled, and regaining it always clears
 * that notification.
 */
package com.calleto.simple.services.engine;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.calleto.core.engine.TrackBroadcastReceiver;
import com.calleto.core.engine.data.DriveType;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.util.AppLog;
import com.calleto.simple.R;
import com.calleto.simple.helper.NotificationHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.model.Trip;

public class SimpleTrackingBroadcastReceiver extends TrackBroadcastReceiver {
    private static final String TAG = SimpleTrackingBroadcastReceiver.class.getSimpleName();

    @Override
    public void onBootCompleted(Context context) {
        if(PreferenceUtils.getZendriveEnabled(context)){
            AppLog.addLog("start from onBootCompleted");
            TrackingManager.startTracking(context, true);
        }
    }

    @Override
    public void onDriveStart(Context context, SimpleDriveInfo simpleDriveInfo) {
        PreferenceUtils.setLastDriveStart(context, System.currentTimeMillis());
    }

    @Override
    public void onDriveEnd(Context context, SimpleDriveInfo simpleDriveInfo) {
        // Only a real drive with at least one waypoint is saved; waypoint 0 and the last waypoint
        // become the start and end, and both are the same point when there is one waypoint.
        if (simpleDriveInfo == null || simpleDriveInfo.driveType != DriveType.DRIVE || simpleDriveInfo.waypoints.isEmpty()) {
            return;
        }

        String logMessage = "onDriveEnd: " + simpleDriveInfo.toString();
        // Encodes the whole route as one polyline string, which is stored as the trip path.
        final String polyline = com.google.maps.android.PolyUtil.encode(simpleDriveInfo.waypoints);
        final LatLng startLatLng = simpleDriveInfo.waypoints.get(0);
        LatLng endLatLng = simpleDriveInfo.waypoints.get(simpleDriveInfo.waypoints.size() - 1);

        Trip trip = new Trip();
        trip.setStartTimeMillis(simpleDriveInfo.startTimeMillis);
        trip.setEndTimeMillis(simpleDriveInfo.endTimeMillis);
        // The timestamp equals the start time; after a successful upload TripSaver deletes the
        // stored copy by this value.
        trip.setTimeStamp(simpleDriveInfo.startTimeMillis);
        trip.setPath(polyline);
        trip.setStartLatitude(startLatLng.latitude);
        trip.setStartLongitude(startLatLng.longitude);
        trip.setEndLatitude(endLatLng.latitude);
        trip.setEndLongitude(endLatLng.longitude);
        trip.setPlatform("Android");
        trip.setDistanceMeters(simpleDriveInfo.distanceMeters);
        trip.setStartAddress(simpleDriveInfo.startAddress);
        trip.setEndAddress(simpleDriveInfo.endAddress);
        trip.setUserId(PreferenceUtils.getUserId(context));
        trip.setApiKey(PreferenceUtils.getApiKey(context));

        // A new Handler() binds to the calling thread's Looper, so the save runs later on this
        // thread after the callback returns; that thread must have a Looper.
        new Handler().post(() -> TripSaver.updateTripAndSave(context, trip, true));
    }

    @Override
    public void onLocationPermissionsChange(Context context, boolean hasPermissions) {
        if (!hasPermissions) {
            boolean zendriveEnabled = PreferenceUtils.getZendriveEnabled(context);
            if (zendriveEnabled) {
                Resources resources = context.getResources();
                String title = resources.getString(R.string.on_location_disabled_push_title);
                String body = resources.getString(R.string.on_location_disabled_push_body);
                NotificationHelper.displayLocationDisabled(context, title, body);
            }
        } else {
            NotificationHelper.removeLocationDisableNotification(context);

            boolean zendriveEnabled = PreferenceUtils.getZendriveEnabled(context);
            if (zendriveEnabled) {
                TrackingManager.startTracking(context, true);
            }
        }
    }
}
