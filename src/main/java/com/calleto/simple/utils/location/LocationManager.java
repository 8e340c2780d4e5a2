package com.calleto.simple.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device location the screens ask for: whether location is switched on, whether it runs in
 * high-accuracy mode (GPS and network both on), and one fix from the chosen providers.
 */
public class LocationManager {

    public enum LocationProvider {
        GPS,
        NETWORK_THEN_GPS
    }

    public interface LocationListener {
        void onLocationFound(Location location);

        void onLocationNotFound();
    }

    private final Context context;

    public LocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private android.location.LocationManager system() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGPSAvailable() {
        return system().isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public boolean isHighAccuracyLocationMode() {
        return isGPSAvailable() && system().isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Takes the first enabled provider in the order asked for: its last known fix when it has one,
     * else its next fix. Without the location permission or an enabled provider, the location is
     * not found.
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public void getLocation(LocationProvider provider, final LocationListener listener) {
        String[] providers = provider == LocationProvider.NETWORK_THEN_GPS
                ? new String[]{android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.GPS_PROVIDER}
                : new String[]{android.location.LocationManager.GPS_PROVIDER};
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationNotFound();
            return;
        }
        for (String name : providers) {
            if (!system().isProviderEnabled(name)) {
                continue;
            }
            Location last = system().getLastKnownLocation(name);
            if (last != null) {
                listener.onLocationFound(last);
            } else {
                system().requestSingleUpdate(name, new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        listener.onLocationFound(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            }
            return;
        }
        listener.onLocationNotFound();
    }
}
