/*
 * Streams location fixes from the fused location provider to a caller's listener. A single shared
 * tracker keeps the provider client and the current request and callback between calls. When fine
 * location permission is granted, startLocationUpdates unregisters any earlier callback before
 * registering a new one, so only the latest listener receives fixes. Without that permission it
 * broadcasts an intent with granted set to false instead.
 */
package com.calleto.core.engine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

public class LocationTracker {

    private Context context;

    private  static LocationTracker instance = null;

    private FusedLocationProviderClient fusedLocationClient;

    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Update timing in milliseconds: a 1000 ms desired interval, a 2000 ms fastest interval and a
     * 30000 ms max wait, which lets the provider batch several fixes into one delivery.
     */
    private long intervalMillis = 1*1000;
    private long fastestIntervalMillis = 2*1000;
    private  long maxWaitMillis = 30*1000;

    private LocationTracker(Context context) {
        this.context = context;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Lazily creates the shared tracker; later calls return it unchanged and ignore the context
     * they pass.
     */
    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }

    protected void startLocationUpdates(LocationUpdateListener listener) {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationRequest.setInterval(intervalMillis);
        // Sets the fastest rate for active location updates.
        locationRequest.setFastestInterval(fastestIntervalMillis);




        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // The returned task is not observed, so the outcome of the settings check does not decide
        // whether updates are requested below.
        LocationServices.getSettingsClient(context).checkLocationSettings(locationSettingsRequest);

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {


            // This second request, which adds the max wait time, is the one actually registered.
            locationRequest = new LocationRequest();

            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            locationRequest.setInterval(intervalMillis);
            // Sets the fastest rate for active location updates.
            locationRequest.setFastestInterval(fastestIntervalMillis);
            locationRequest.setMaxWaitTime(maxWaitMillis);


            String debugMsg = "Interval:"+intervalMillis+"|fast_interval:"+fastestIntervalMillis+"|max_waittime:"+maxWaitMillis;

            // Must run before locationCallback is reassigned, since afterwards the old callback
            // could no longer be removed and would keep delivering to its listener.
            stopLocationUpdate();

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // A batched result may hold several fixes; each goes to the listener in order,
                    // and all are dropped when the listener is null.
                    for (Location location : locationResult.getLocations()) {
                        if (listener!=null)
                        {
                            listener.onLocationUpdated(location);
                        }
                    }
                }
            };


            // Fixes are delivered on the looper of the thread that calls this method.
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    Looper.myLooper());



        } else {
            Intent in = new Intent();
            in.setAction("com.calleto.core.location_permission_change");
            in.putExtra("granted", false);
            context.sendBroadcast(in);
        }
    }

    /**
     * Does nothing when no callback has been registered yet.
     */
    protected void stopLocationUpdate() {

        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }


}
