/*
 * A single engine instance records drives. setup registers activity transitions for a receiver
 * class, schedules an upload of cached trips, and starts TrackService with command 1. Location
 * fixes arrive through onLocationUpdated and are filtered into waypoints of the last trip in a
 * static list. The receiver calls driveStart and driveEnd, and driveEnd measures and classifies
 * the trip and saves valid ones. State sits in static fields shared with the receiver: the trips,
 * the credentials, the last accepted fix time and the last vehicle transition. teardown undoes the
 * registration, closes an open vehicle drive and sends command 0.
 */
package com.calleto.core.engine;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.data.DriverKey;
import com.calleto.core.engine.data.DriveType;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.TripCache;
import com.calleto.core.engine.util.TripUploader;
import com.calleto.simple.helper.PreferenceUtils;

import com.google.android.gms.tasks.Task;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

public class TrackEngine implements LocationUpdateListener {
    private final String tag = TrackEngine.class.getSimpleName();
    private static TrackEngine instance;
    /**
     * Static, and filled either by the constructor from stored preferences or by setup. Every new
     * trip copies its driver id and key from here.
     */
    private static DriverKey credentials;
    /**
     * Entries are only ever added, and the last one is treated as the current trip by
     * getLastTrip2, driveStart and onLocationUpdated.
     */
    private static ArrayList<SimpleDriveInfo> trips = new ArrayList<>();
    /**
     * Time of the last accepted fix in the fix's own clock. -1 means no fix yet. It is not reset
     * between trips.
     */
    private static long lastLocationTime = -1;
    /**
     * Written by TrackBroadcastReceiver on vehicle transitions. teardown resets it to
     * DetectedActivity.UNKNOWN.
     */
    public static int activityType = 4;
    /**
     * -1 means no vehicle transition recorded since start or since the last teardown.
     */
    public static int transitionType = -1;
    private Context context;
    private PendingIntent activityPendingIntent;
    private Handler handler;
    /**
     * When true on Android O and later, startService uses startForegroundService.
     */
    private boolean launchMode = false;
    /**
     * Set only by the callbacks of the register and remove tasks, so it lags behind the calls
     * themselves.
     */
    private boolean activityListening = false;

    /**
     * Returns the center of the bounding box around the points, not their average.
     * LatLngBounds.Builder.build throws on an empty list, and callers only pass lists with at
     * least 2 points.
     */
    private LatLng computeCenter(ArrayList<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        LatLng center = bounds.getCenter();
        return center;
    }

    /**
     * Thins out fixes. A point is kept if it moved more than 5 m and more than 1 s passed, or it
     * moved more than 50 m, or more than 10 s passed since the last kept fix. Example: 20 m after
     * 800 ms is dropped, 20 m after 1.2 s is kept, 60 m after 200 ms is kept, and 2 m after 11 s
     * is kept.
     */
    private void addLocation(Location location, SimpleDriveInfo driveInfo) {
        // Only the very first fix since process start sets the time here; after that only kept
        // points update it.
        if (lastLocationTime < 0) {
            lastLocationTime = location.getTime();
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        LatLng point = new LatLng(lat, lng);
        if (!driveInfo.waypoints.isEmpty()) {
            ArrayList<LatLng> waypoints = driveInfo.waypoints;
            LatLng lastLocation = waypoints.get(waypoints.size() - 1);
            double distanceMeters = SphericalUtil.computeDistanceBetween(point, lastLocation);
            // Limit the frequency of updates
            if ((distanceMeters > 5 && location.getTime() - lastLocationTime > 1000)
                     || distanceMeters > 50 || location.getTime() - lastLocationTime > 10000) {
                driveInfo.waypoints.add(point);
                lastLocationTime = location.getTime();
                String update = "New Location Update[Filter]:" + driveInfo.toString();
            }
        } else {
            // The first point of a trip is always kept, so the filter needs a previous waypoint to
            // compare against.
            driveInfo.waypoints.add(point);
            lastLocationTime = location.getTime();
            String update = "New Location Update:" + driveInfo.toString();
        }
    }

    /**
     * Straight-line distance from the first to the last waypoint, not the path length. It is 0 for
     * null or fewer than 2 points.
     */
    private double computeTripDistance(ArrayList<LatLng> waypoints) {
        double distance = 0;
        if (waypoints != null && waypoints.size() > 1) {
            LatLng endPoint = waypoints.get(waypoints.size() - 1);
            LatLng startPoint = waypoints.get(0);
            distance = SphericalUtil.computeDistanceBetween(startPoint, endPoint);
        }
        return distance;
    }

    /**
     * Returns the last trip, or creates, stamps and appends one when the list is empty. Because of
     * that, a location fix outside any drive still opens a trip.
     */
    private SimpleDriveInfo getLastTrip2() {
        SimpleDriveInfo trip = null;
        if (trips != null && !trips.isEmpty()) {
            trip = trips.get(trips.size()-1);
        } else {
            trip = new SimpleDriveInfo();
            if (credentials != null) {
                trip.driveId = credentials.getDriverId();
                trip.apiKey = credentials.getApiKey();
            }
            trip.startTimeMillis = System.currentTimeMillis();
            if (trips == null) {
                trips = new ArrayList<>();
                AppLog.addLog("Engine: Initialize the trips array!");
            }
            trips.add(trip);
            AppLog.addLog("Engine: getLastTrip() newTrip:" + trip.toString());
        }
        return trip;
    }

    /**
     * Distance from the first waypoint to the center of the bounding box, a measure of how far the
     * route spread even if it returned to its start.
     */
    private double computeDistanceToCenter(ArrayList<LatLng> waypoints) {
        double distance = 0;
        if (waypoints != null && waypoints.size() > 1) {
            LatLng center = computeCenter(waypoints);
            LatLng startPoint = waypoints.get(0);
            distance = SphericalUtil.computeDistanceBetween(startPoint, center);
        }
        return distance;
    }

    /**
     * Command 1 asks TrackService to start tracking. A plain startService is used before Android
     * O, or whenever launchMode is off.
     */
    private void startService() {
        ServiceIntentBuilder builder = new ServiceIntentBuilder(this.context);
        builder.setCommand(1);
        Intent intent = builder.build();
        if (!isPreAndroidO() && launchMode) {
            this.context.startForegroundService(intent);
            AppLog.addLog("CoreEngine: startForegroundService");
        } else {
            this.context.startService(intent);
            AppLog.addLog("CoreEngine: startService");
        }
        AppLog.addLog("Engine: Starts Service....launch_mode=" + launchMode);

    }

    /**
     * Stopping also goes through startService: TrackService reads command 0 in onStartCommand and
     * stops itself.
     */
    private void stopService() {
        ServiceIntentBuilder builder = new ServiceIntentBuilder(this.context);
        builder.setCommand(0);
        Intent intent = builder.build();
        this.context.startService(intent);
        AppLog.addLog("Engine: Stop Service....");
    }

    /**
     * The Context from the first call is kept for the singleton's lifetime. Later calls ignore
     * their argument.
     */
    public static TrackEngine getInstance(Context context) {
        if (instance == null) {
            instance = new TrackEngine(context);
            AppLog.addLog("Engine: New Instance!");
        }
        return instance;
    }

    /**
     * Credentials are only loaded when a positive user id and a non-null key are stored. Otherwise
     * they stay as they were, possibly null.
     */
    private TrackEngine(Context context) {
        this.context = context;
        this.handler = new Handler();

        int userId = PreferenceUtils.getUserId(context);
        String apiKey = PreferenceUtils.getApiKey(context);
        if (userId > 0 && apiKey != null) {
            this.credentials = new DriverKey(String.valueOf(userId), apiKey);
        }
    }


    /**
     * True for SDK 25 and lower.
     */
    public static boolean isPreAndroidO() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    /**
     * Closes the last trip but leaves it last in the list. The trip is INVALID if it has fewer
     * than 5 waypoints, or if path length, start-to-center distance and start-to-end distance are
     * all under 500 m. Example: 20 waypoints, a 1200 m path, 100 m start-to-end and 300 m to
     * center gives DRIVE, because the path reaches 500 m. Only a DRIVE trip that has user info is
     * passed to TripUploader.
     */
    protected SimpleDriveInfo driveEnd() {
        SimpleDriveInfo driveInfo = getLastTrip2();
        if (driveInfo != null) {
            driveInfo.endTimeMillis = System.currentTimeMillis();
            // Path length, the sum of the great-circle segments between consecutive waypoints.
            driveInfo.distanceMeters = SphericalUtil.computeLength(driveInfo.waypoints);
            double distanceToCenter = computeDistanceToCenter(driveInfo.waypoints);
            final double tripDistance = computeTripDistance(driveInfo.waypoints);

            driveInfo.driveType = DriveType.DRIVE;
            if (driveInfo.waypoints.size() < 5 ||
                    (driveInfo.distanceMeters < 500 && distanceToCenter < 500 && tripDistance < 500)) {
                driveInfo.driveType = DriveType.INVALID;
            }
            if (driveInfo.driveType == DriveType.DRIVE && driveInfo.hasUserInfo()) {
                TripUploader.saveTrip(context, driveInfo);
            }
            String tripCode = driveInfo.toString();
            AppLog.addLog("Engine: [driveEnd]new trip_end:" + driveInfo.toString());
        }
        return driveInfo;
    }

    /**
     * For sameTrip, returns the last trip, or a new one if the list is empty. Otherwise a fresh
     * trip with the current credentials and start time is appended and becomes the target of later
     * fixes.
     */
    protected SimpleDriveInfo driveStart(boolean sameTrip) {
        SimpleDriveInfo trip = null;
        String tripCode = "[driveStart]detected driveStart:" + sameTrip;
        if (sameTrip) {
            trip = getLastTrip2();
            AppLog.addLog("Engine: [driveStart]continue same new trip:" + trip.toString());
        } else {
            trip = new SimpleDriveInfo();
            if (credentials != null) {
                trip.driveId = credentials.getDriverId();
                trip.apiKey = credentials.getApiKey();
            }
            trip.startTimeMillis = System.currentTimeMillis();
            if (trips != null) {
                trips.add(trip);
            }
            tripCode = trip.toString();
            AppLog.addLog("Engine: [driveStart]new trip:" + trip.toString());
        }
        return trip;
    }

    public List<SimpleDriveInfo> getTrips() {
        return trips;
    }

    /**
     * Fixes that report an accuracy radius above 200 m are dropped. Fixes with no accuracy at all
     * pass through.
     */
    @Override
    public void onLocationUpdated(Location location) {
        if (location.hasAccuracy()) {
            final float MAX_ACCURACY = 200;
            if (location.getAccuracy() > MAX_ACCURACY) {
                return;
            }
        }
        SimpleDriveInfo driveInfo = getLastTrip2();
        if (driveInfo != null) {
            addLocation(location, driveInfo);
        }
    }

    public void setLaunchMode(boolean launch_mode) {
        this.launchMode = launch_mode;
    }

    /**
     * A null driverKey keeps the existing credentials. Ten transitions are registered: enter and
     * exit for STILL, WALKING, IN_VEHICLE, ON_BICYCLE and RUNNING.
     */
    public void setup(DriverKey driverKey, Class<? extends TrackBroadcastReceiver> receiverClass) {
        if (driverKey != null) {
            this.credentials = driverKey;
        }
        // Initialize the new trips list
        if (trips == null) {
            trips = new ArrayList<>();
            AppLog.addLog("Engine: Initialize the trips array!");
        }
        List<ActivityTransition> e_transList = new ArrayList<>();
        ActivityTransition.Builder enterTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.STILL).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        e_transList.add(enterTransBulder.build());
        ActivityTransition.Builder exitTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.STILL).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        e_transList.add(exitTransBulder.build());

        ActivityTransition.Builder enterWalkingTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.WALKING).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        e_transList.add(enterWalkingTransBulder.build());
        ActivityTransition.Builder exitWalkingTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.WALKING).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        e_transList.add(exitWalkingTransBulder.build());

        // Enter a vehicle
        ActivityTransition.Builder enterInVehicleTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.IN_VEHICLE).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        e_transList.add(enterInVehicleTransBulder.build());
        // Exit a vehicle
        ActivityTransition.Builder exitInVehicleTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.IN_VEHICLE).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        e_transList.add(exitInVehicleTransBulder.build());

        // Enter on a bicycle
        ActivityTransition.Builder enterOnBiycleTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.ON_BICYCLE).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        e_transList.add(enterOnBiycleTransBulder.build());
        // Exit a bicycle
        ActivityTransition.Builder exitOnBiycleTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.ON_BICYCLE).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        e_transList.add(exitOnBiycleTransBulder.build());

        // Enter running on foot
        ActivityTransition.Builder enterRunningTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.RUNNING).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        e_transList.add(enterRunningTransBulder.build());
        // Exit running on foot
        ActivityTransition.Builder exitRunningTransBulder = (new ActivityTransition.Builder()).setActivityType(DetectedActivity.RUNNING).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        e_transList.add(exitRunningTransBulder.build());

        ActivityTransitionRequest request = new ActivityTransitionRequest(e_transList);
        Intent intent = new Intent(context, receiverClass);
        // Request code 1 with FLAG_UPDATE_CURRENT means repeated setup calls reuse one
        // PendingIntent, so the registration is updated rather than duplicated. From Android S on
        // it must be mutable so Play services can add the transition result to it.
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags |= PendingIntent.FLAG_MUTABLE;
        }
        activityPendingIntent = PendingIntent.getBroadcast(context, 1, intent, pendingFlags);
        Task<Void> task = ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request, activityPendingIntent);
        task.addOnSuccessListener((result) -> {
            activityListening = true;
            AppLog.addLog("Engine: Activity Listener Added/Updated Successfully!" + activityListening);
        });
        task.addOnFailureListener(
                (e) -> {
                    activityListening = false;
                    AppLog.addLog("Engine: Activity Listener Added Failed!" + activityListening);
                });
        // The upload runs 30 s later on the handler, while the service is started right away.
        uploadLocalTripsToClouds();
        this.startService();
    }

    /**
     * Removal completes asynchronously, while the drive closing and the stop command below run at
     * once.
     */
    public void teardown(Context context) {
        if (this.activityPendingIntent != null) {
            Task<Void> task = ActivityRecognition.getClient(context).removeActivityTransitionUpdates(activityPendingIntent);
            task.addOnSuccessListener((s) -> {
                // The PendingIntent is cancelled once removal completes, whether or not it succeeds.
                this.activityPendingIntent.cancel();
                activityListening = false;
                AppLog.addLog("Engine: Activity Listener Removed!"+ activityListening);
            });
            task.addOnFailureListener((e) -> {
                String error = "TearDown[Error]" + e.getMessage();
                this.activityPendingIntent.cancel();
                activityListening = false;
                AppLog.addLog("Engine: " + error);
            });
        }

        // A vehicle enter with no exit means a drive is open, so it is closed and saved before
        // stopping. The reset afterwards keeps a second teardown from ending it again.
        if (activityType == DetectedActivity.IN_VEHICLE &&
                transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
            this.driveEnd();
        }
        activityType = DetectedActivity.UNKNOWN;
        transitionType = -1;
        stopService();
    }

    /**
     * Upload locally saved trips to the cloud after a delay.
     */
    protected void uploadLocalTripsToClouds() {
        // Credentials are read when the task runs, not when it is scheduled, so a key set in the
        // meantime is used. Nothing happens if none is set by then.
        long delayMillis = 30 * 1000;
        handler.postDelayed(() -> {
            final DriverKey credentials = TrackEngine.credentials;
            if (credentials != null && context != null) {
                TripCache.uploadFailedTrips(context, credentials.getDriverId());
            }
        }, delayMillis);
    }

}
