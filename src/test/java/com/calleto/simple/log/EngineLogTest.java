/*
 * Checks the engine's debug screens: the live log opened through its launcher entry, the drives
 * list it opens, and the map of one recorded drive. setUp signs in a new user and clears the
 * static fields of TrackEngine, LocationTracker and NetworkClient by reflection, so every test
 * starts the engine from scratch. The second test must run in a fixed order: it records a full
 * drive from simulated vehicle transitions and GPS fixes, then opens the log, then the drives
 * list, and only then the map.
 */
package com.calleto.simple.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calleto.core.engine.LocationTracker;
import com.calleto.core.engine.TrackEngine;
import com.calleto.core.engine.data.DriveType;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.NetworkClient;
import com.calleto.simple.R;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.SupportScreens;
import com.calleto.simple.testing.TestApp;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** The live engine log and the engine's drives list and map (debug screens). */
@RunWith(RobolectricTestRunner.class)
public class EngineLogTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestApp.signedInAfresh();
        // The engine's singletons keep the first application and the drives of earlier tests.
        set(TrackEngine.class, "instance", null);
        set(TrackEngine.class, "trips", new ArrayList<>());
        set(TrackEngine.class, "lastLocationTime", -1L);
        set(LocationTracker.class, "instance", null);
        set(NetworkClient.class, "instance", null);
    }

    /**
     * Sets a static field by name past its access modifier. null is passed as the target because
     * every field reset here is static.
     */
    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The live log as its launcher entry opens it. */
    private static ScrollingActivity fromLauncher() {
        // Queries this package's launcher activities as a home screen would, and builds the log
        // only if one of them is ScrollingActivity. A manifest without that launcher entry
        // therefore fails the test.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(TestApp.context().getPackageName());
        for (ResolveInfo entry : TestApp.context().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(ScrollingActivity.class.getName())) {
                // The intent keeps the MAIN action and the LAUNCHER category and gains the
                // component that was resolved.
                return Robolectric.buildActivity(ScrollingActivity.class,
                        launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for the engine log");
    }

    @Test
    public void liveLogShowsEachNewLineAndOpensTheDrives() {
        ScrollingActivity log = fromLauncher();
        ListView list = log.findViewById(R.id.listview);
        // Adds a log line after the screen is up. Idling then lets the screen's list pick it up.
        AppLog.addLog("engine line for the log screen");
        shadowOf(Looper.getMainLooper()).idle();
        // The list must hold every AppLog line, with the new line last.
        assertEquals(AppLog.logs.size(), list.getCount());
        assertTrue(list.getItemAtPosition(list.getCount() - 1).toString().contains("engine line for the log screen"));

        ((ViewGroup) list.getParent()).getChildAt(0).performClick();
        // The click above, on the first sibling of the list, must start TripListActivity.
        assertEquals(TripListActivity.class.getName(), shadowOf(log).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordedDriveIsListedAndItsRouteShownOnTheMap() {
        Context context = TestApp.context();
        // Grants the location permission on the application, so the engine can take in the fixes
        // that follow.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Starts tracking, and the vehicle-entry transition then opens a drive before any fix
        // arrives.
        TrackingManager.startTracking(context, true);
        ActivityRecognition.deliverTransition(context, DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        long t0 = System.currentTimeMillis();
        // Ten GPS fixes two seconds apart, heading north by 0.001 degree each: latitudes 45.000 to
        // 45.009 at longitude -73, each with 5 m accuracy.
        for (int i = 0; i < 10; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(45.0 + 0.001 * i);
            fix.setLongitude(-73.0);
            fix.setAccuracy(5);
            fix.setTime(t0 + 2000L * i);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // Advancing the main looper two seconds per fix keeps the looper's clock in step with
            // the fix times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The exit transition ends the drive, and idling runs what the exit posted.
        ActivityRecognition.deliverTransition(context, DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        shadowOf(Looper.getMainLooper()).idle();

        // A new log screen. Its first sibling control opens TripListActivity, which Drives.next
        // builds from the started intent.
        ScrollingActivity log = fromLauncher();
        ((ViewGroup) log.findViewById(R.id.listview).getParent()).getChildAt(0).performClick();
        TripListActivity trips = Drives.next(log, TripListActivity.class);
        ListView list = trips.findViewById(R.id.listview);
        // Exactly one drive is expected, and its text must name DriveType.DRIVE.
        assertEquals(1, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString(), list.getItemAtPosition(0).toString().contains("driveType=" + DriveType.DRIVE));
        shadowOf(list).performItemClick(0);
        Intent map = shadowOf(trips).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the row's position as index, which is 0 for the first row.
        assertEquals(0, map.getIntExtra("index", -1));

        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        // Three seconds of looper time let the map and the route settle before the camera is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> shown[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The camera latitude must lie strictly between the first and last fix, 45.000 and 45.009.
        // A centre of 45.0045, for example, passes.
        double lat = shown[0].getCameraPosition().target.latitude;
        assertTrue("camera on the route, not the fixed marker: " + lat, lat > 45.0 && lat < 45.009);
    }
}
