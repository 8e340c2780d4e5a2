/*
 * Shows one recorded trip on a Google map. onCreate looks up a trip in the TrackEngine trip list
 * using the position passed in the "index" extra, then requests the map asynchronously. onMapReady
 * stores the map, places a fixed marker and, two seconds later, calls drawTripRoute, which needs
 * both map and trip to be set.
 */
package com.calleto.simple.log;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.calleto.core.engine.data.DriveType;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.TrackEngine;
import com.calleto.simple.R;

import java.util.List;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Set only in onMapReady; drawTripRoute dereferences it, which is why route drawing is
     * scheduled from that callback.
     */
    private GoogleMap map;

    /**
     * Stays null when the intent has no extras or a negative index, and then no route is drawn.
     */
    private SimpleDriveInfo trip = null;

    private void drawTripRoute() {
        if (trip == null) return;
        // Only trips of type DRIVE get a route; any other drive type leaves just the default
        // marker.
        if (trip.driveType != DriveType.DRIVE) return;

        List<LatLng> waypoints = trip.waypoints;

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.blueBackgroundDefaultColor));
        polylineOptions.addAll(waypoints);
        map.addPolyline(polylineOptions);
        
        // The bounds enclose every waypoint, so the camera below fits the whole route with 10
        // pixels of padding, replacing the earlier zoom-18 view.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < waypoints.size(); i++) {
            builder.include(waypoints.get(i));
        }
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
        map.moveCamera(cu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_maps);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // getInt returns 0 when the key is absent, so extras without "index" select the first
            // trip.
            int index = getIntent().getExtras().getInt("index");
            if (index >= 0) {
                trip = TrackEngine.getInstance(getApplicationContext()).getTrips().get(index);
            }
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    /**
     * Called when the map is ready to be used.
     * Adds a default marker, moves the camera to it and then draws the selected trip.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Add a marker and move the camera
        LatLng sydney = new LatLng(37.374275, -122.046977);
        map.addMarker(new MarkerOptions().position(sydney).title("New Marker"));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 18));
        // draw the trip route after a 2s delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawTripRoute();
            }
        }, 2000);
    }
}
