// Stands in for play-services-location's LocationServices: the real clients bind to the Play
// services host app, which is absent under Robolectric. The fused client here is backed by
// android.location.LocationManager's GPS provider (so Robolectric's ShadowLocationManager feeds
// it), and the settings check answers from whether that provider is enabled.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new Fused(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new Settings(context);
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Each fix the GPS provider reports reaches the callback as a one-location result. */
    private static final class Fused implements FusedLocationProviderClient {
        private final Context context;
        private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

        Fused(Context context) {
            this.context = context;
        }

        @Override
        public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            removeLocationUpdates(callback);
            android.location.LocationListener listener =
                    location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            // Unlike the library's fused provider, which mixes GPS, network and other sources and
            // honours the request's priority, updates here come from LocationManager's GPS
            // provider alone, using only the request's interval and minimum distance.
            locationManager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener, looper);
            listeners.put(callback, listener);
            return Tasks.forResult(null);
        }

        @Override
        public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
            android.location.LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                locationManager(context).removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }

        /**
         * These members throw UnsupportedOperationException in this stub; the library's client
         * serves them through Play services.
         */
        @Override public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException(); }
        @Override public Task<Void> flushLocations() { throw new UnsupportedOperationException(); }
        @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { throw new UnsupportedOperationException(); }
        @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { throw new UnsupportedOperationException(); }
        @Override public Task<Location> getLastLocation() { throw new UnsupportedOperationException(); }
        @Override public Task<Location> getLastLocation(LastLocationRequest request) { throw new UnsupportedOperationException(); }
        @Override public Task<LocationAvailability> getLocationAvailability() { throw new UnsupportedOperationException(); }
        @Override public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> removeLocationUpdates(LocationListener listener) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> setMockLocation(Location location) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> setMockMode(boolean isMockMode) { throw new UnsupportedOperationException(); }
    }

    /** Succeeds while the GPS provider is on; otherwise fails, as there is no dialog to turn it on. */
    private static final class Settings implements SettingsClient {
        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        @Override
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationManager manager = locationManager(context);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The request's contents are ignored here; the library checks them and, when a
                // dialog could fix the settings, fails with RESOLUTION_REQUIRED instead of this
                // code.
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LocationSettingsStates states = new LocationSettingsStates(true, network, false, true, network, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        }

        @Override public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException(); }
    }
}
