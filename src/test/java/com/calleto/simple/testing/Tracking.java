package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.uis.menu.MenuActivity;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.http.HttpClient;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Driving the tracking engine: a fresh engine as a new process has it, the activity-recognition
 * transitions Play services would deliver, GPS fixes, and the trips the backend stored.
 */
public final class Tracking {

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private Tracking() {
    }

    public static void grantLocation() {
        shadowOf((Application) TestApp.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Play services reports an IN_VEHICLE enter or exit; returns how many registrations got it. */
    public static int vehicle(int transition) {
        int sent = ActivityRecognition.deliverTransition(TestApp.context(), DetectedActivity.IN_VEHICLE, transition);
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    /** Feeds n GPS fixes going north from 45,-73 by stepDegrees each, two seconds apart. */
    public static List<LatLng> drive(int n, double stepDegrees) {
        Context context = TestApp.context();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        long time = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtimeNanos();
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(45.0 + stepDegrees * i);
            fix.setLongitude(-73.0);
            fix.setAccuracy(5);
            fix.setTime(time + 2000L * i);
            fix.setElapsedRealtimeNanos(elapsed + 2_000_000_000L * i);
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            points.add(new LatLng(fix.getLatitude(), fix.getLongitude()));
        }
        return points;
    }

    /**
     * Taps the drawer row of a menu tab, as the user does, and returns the fragment shown once the
     * drawer has closed.
     */
    public static Fragment openTab(MenuActivity menu, int position) {
        RecyclerView rows = menu.findViewById(R.id.recycler_view);
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return menu.getSupportFragmentManager().findFragmentById(R.id.foo_fragment);
    }

    /** Sum of the great-circle lengths of the legs, on a sphere of radius 6371009 m. */
    public static double haversine(List<LatLng> points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            double lat1 = Math.toRadians(points.get(i - 1).latitude);
            double lat2 = Math.toRadians(points.get(i).latitude);
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(points.get(i).longitude - points.get(i - 1).longitude);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            sum += 2 * 6371009 * Math.asin(Math.sqrt(a));
        }
        return sum;
    }

    /** Every trip the backend keeps for the user in the month of the given time. */
    public static JsonArray serverTrips(JsonObject user, long timeMillis) {
        ZonedDateTime day = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.of(TimeZone.getDefault().getID()));
        return Drives.month(user, day.getYear(), day.getMonthValue());
    }

    /** POSTs to the user's path on the backend as that user. */
    public static JsonElement ask(JsonObject user, String path, JsonObject body) {
        return TestApp.call(user, "m/user/" + user.get("id").getAsInt() + path, body);
    }
}
