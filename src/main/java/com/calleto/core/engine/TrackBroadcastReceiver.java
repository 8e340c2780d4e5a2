/*
 * Turns incoming broadcasts into calls on four abstract hooks that a subclass implements.
 * Activity-transition results from Play services drive trips. A vehicle enter starts location
 * updates and opens or continues a trip in TrackEngine. A vehicle exit stops updates, closes the
 * trip and hands it to onDriveEnd 15 s later. The code of each transition is stored through
 * PermissionHelper, so the next vehicle enter can tell whether it continues the same trip. A
 * permission-change action and boot completion map to their own hooks, and every intent is also
 * passed on to CampaignTrackingReceiver.
 */
package com.calleto.core.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.PermissionHelper;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class TrackBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * receiver. The delayed onDriveEnd and the pending-result finish run there.
     */
    private Handler handler = new Handler();

    public TrackBroadcastReceiver() {
    }

    /**
     * Declared final, so subclasses cannot change the dispatch and only supply the hooks.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLog.addLog("Broadcast: action" + intent.getAction());
        // Transition results are checked before the action, so an intent that carries one goes to
        // handleTransition whatever its action is.
        if (ActivityTransitionResult.hasResult(intent)) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            if (result != null) {
                List transitionEvents = result.getTransitionEvents();
                Iterator iterator = transitionEvents.iterator();
                // Events are handled in list order, and each one overwrites the stored last
                // transition, so that order decides sameTrip for a later vehicle enter.
                while (iterator.hasNext()) {
                    handleTransition(context, (ActivityTransitionEvent) iterator.next());
                }
            }
        } else if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase("com.calleto.core.location_permission_change")) {
            // Null means the extra is absent; in that case no callback runs, instead of reporting
            // false.
            Boolean granted = null;
            if (intent.hasExtra("granted")) {
                granted = intent.getBooleanExtra("granted", false);
            }
            if (granted != null) {
                onLocationPermissionsChange(context, granted);
            }
        } else if (intent.getAction() != null &&
                intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            onBootCompleted(context);
        }
        (new CampaignTrackingReceiver()).onReceive(context, intent);
    }


    /**
     * Only vehicle transitions change the trip state. Each event's code, such as
     * "IN_VEHICLE_ENTER", is saved at the end so the next event is compared against it.
     */
    private void handleTransition(Context context, ActivityTransitionEvent transitionEvent) {
        int activityType = transitionEvent.getActivityType();
        int transitionType = transitionEvent.getTransitionType();
        String transitionCode = "ActivityTransition Event:" + activityType + "|transition_type:" + transitionType + "|" + createTranstionString(transitionEvent);
        AppLog.addLog("Broadcast: OnTransition:" + activityType + "|transition_type:" + transitionType + "|" + createTranstionString(transitionEvent));


        final String LAST_ACTIVITY_TRANSITION = PermissionHelper.getActivityTransition(context);
        String newActivityTransition = getActivityCode(activityType, transitionType);
        AppLog.addLog(LAST_ACTIVITY_TRANSITION + ">" + newActivityTransition);

        if (activityType == DetectedActivity.IN_VEHICLE) {
            final TrackEngine coreEngine = TrackEngine.getInstance(context);
            // Stored statically so that TrackEngine.teardown can spot a vehicle enter with no
            // matching exit and close that drive.
            TrackEngine.activityType = activityType;
            TrackEngine.transitionType = transitionType;

            if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                LocationTracker.getInstance(context).startLocationUpdates(TrackEngine.getInstance(context));

                // True only when the stored code is also "IN_VEHICLE_ENTER", meaning no other
                // transition was saved since the last vehicle enter. After "STILL_ENTER" or
                // "IN_VEHICLE_EXIT", a new trip starts.
                final boolean sameTrip = LAST_ACTIVITY_TRANSITION.equals(newActivityTransition);
                AppLog.addLog(LAST_ACTIVITY_TRANSITION + ">" + newActivityTransition + " sameTrip:" + sameTrip);
                final SimpleDriveInfo driveInfo = coreEngine.driveStart(sameTrip);
                onDriveStart(context, driveInfo);
            } else if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                LocationTracker.getInstance(context).stopLocationUpdate();

                final SimpleDriveInfo driveInfo = coreEngine.driveEnd();
                // The reference returned by driveEnd is captured now; onDriveEnd runs on the
                // handler 15 s later. goAsync keeps the broadcast, and so the process, alive until
                // onDriveEnd and what it posts to this looper have run.
                final PendingResult pendingResult = goAsync();
                long delayMillis = 15000;
                handler.postDelayed(() -> {
                    onDriveEnd(context, driveInfo);
                    handler.post(pendingResult::finish);
                }, delayMillis);
            }
        } else {
            // Any non-vehicle transition, enter or exit, also stops updates, so fixes are only
            // requested between a vehicle enter and the next other event.
            LocationTracker.getInstance(context).stopLocationUpdate();
        }

        // The new transition has been handled, so save it for later use
        PermissionHelper.setActivityTransition(context, getActivityCode(activityType, transitionType));
    }

    public abstract void onBootCompleted(Context context);

    /**
     * Receives the trip object that driveEnd closed. Its driveType may be INVALID for short or
     * sparse drives.
     */
    public abstract void onDriveEnd(Context context, SimpleDriveInfo driveInfo);

    /**
     * With sameTrip, this is the trip that is already last in the engine's list, so new waypoints
     * keep adding to it.
     */
    public abstract void onDriveStart(Context context, SimpleDriveInfo driveInfo);

    public abstract void onLocationPermissionsChange(Context context, boolean isOn);

    /**
     * Appends the current date, so two calls for the same event give different text. The result
     * only goes into log lines.
     */
    public String createTranstionString(ActivityTransitionEvent event) {
        StringBuilder stringBuilder = new StringBuilder();
        String actStr = toActivityString(event.getActivityType());
        String typeStr = toTransitionType(event.getTransitionType());
        stringBuilder.append("Transition: " + actStr + " (" + typeStr + ")"
                + "   " + (new Date()).toString() + "\n\n");
        return stringBuilder.toString();
    }

    /**
     * Activity types not listed here, such as DetectedActivity.TILTING, map to "UNKNOWN".
     */
    public String toActivityString(int activity) {
        switch (activity) {
            case DetectedActivity.IN_VEHICLE:
                return "IN_VEHICLE";
            case DetectedActivity.ON_BICYCLE:
                return "ON_BICYCLE";
            case DetectedActivity.ON_FOOT:
                return "ON_FOOT";
            case DetectedActivity.RUNNING:
                return "RUNNING";
            case DetectedActivity.STILL:
                return "STILL";
            case DetectedActivity.WALKING:
                return "WALKING";
            default:
                return "UNKNOWN";
        }
    }

    public String toTransitionType(int transitionType) {
        switch (transitionType) {
            case ActivityTransition.ACTIVITY_TRANSITION_ENTER:
                return "ENTER";
            case ActivityTransition.ACTIVITY_TRANSITION_EXIT:
                return "EXIT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * For example, IN_VEHICLE with ACTIVITY_TRANSITION_EXIT gives "IN_VEHICLE_EXIT". Unmapped
     * values all become "UNKNOWN", so different unknown types produce equal codes.
     */
    public String getActivityCode(int activity, int transitionType) {
        StringBuilder stringBuilder = new StringBuilder();
        String actStr = toActivityString(activity);
        String typeStr = toTransitionType(transitionType);
        stringBuilder.append(actStr + "_" + typeStr);
        return stringBuilder.toString();
    }
}
