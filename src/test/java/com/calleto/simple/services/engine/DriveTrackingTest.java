/*
 * Runs drive detection end to end. A boot broadcast starts the engine, Tracking simulates Play
 * services vehicle transitions and location fixes, and each drive is followed into the engine's
 * list, the app's Realm, the engine's TripCache and the server. Every test signs in a new user in
 * setUp, grants location where it needs it, and sends the boot broadcast before any transition.
 * The app's save and upload are checked only after the tests advance looper time past the 15 s
 * that follow an exit. The cases are a kept drive, drives too short to keep, an offline drive, a
 * failed upload resent at the next start, and a drive with no location permission.
 */
package com.calleto.simple.services.engine;

import static com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_ENTER;
import static com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_EXIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.calleto.core.engine.TrackEngine;
import com.calleto.core.engine.TrackService;
import com.calleto.core.engine.data.DriveType;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.util.TripCache;
import com.calleto.simple.R;
import com.calleto.simple.config.ApiConfig;
import com.calleto.simple.helper.EventBus;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.model.Trip;
import com.calleto.simple.testing.Tracking;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class DriveTrackingTest {

    /**
     * context is the test application. user is the signed-in user, whose id keys TripCache and
     * whose credentials Tracking.serverTrips uses to read the server.
     */
    private Context context;
    private JsonObject user;

    @Before
    public void setUp() {
        user = TestApp.signedInAfresh();
        context = TestApp.context();
    }

    /** The engine starts as after a reboot, through the manifest receiver. */
    private void bootCompleted() {
        // Goes to the manifest receivers. Idling runs whatever start the broadcast triggers.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One drive: Play services reports the vehicle, the fixes come in, the vehicle is left. */
    private SimpleDriveInfo recordDrive(List<LatLng> route) {
        // Tracking.vehicle is expected to return 1 for the entry transition before any fix is
        // sent.
        assertEquals(1, Tracking.vehicle(ACTIVITY_TRANSITION_ENTER));
        // Ten fixes 0.001 degree apart are added to the caller's route, which is later compared
        // with the stored distance and path.
        route.addAll(Tracking.drive(10, 0.001));
        Tracking.vehicle(ACTIVITY_TRANSITION_EXIT);
        List<SimpleDriveInfo> trips = TrackEngine.getInstance(context).getTrips();
        // The drive just recorded is the last entry in the engine's list.
        return trips.get(trips.size() - 1);
    }

    private static List<Trip> appRealmTrips() {
        // Every trip in the app's default Realm, where the app keeps a drive until the server has
        // it.
        return Realm.getDefaultInstance().where(Trip.class).findAll();
    }

    private static void assertRoute(List<LatLng> route, JsonObject stored) {
        // The stored distance must equal the haversine sum over the route to within 0.01 m.
        assertEquals(Tracking.haversine(route), stored.get("distanceMeters").getAsDouble(), 0.01);
        // The stored path is an encoded polyline. Decoded, it must give one point per fix, with
        // latitudes within 1e-5 degree, the precision that this encoding keeps.
        List<LatLng> path = PolyUtil.decode(stored.get("path").getAsString());
        assertEquals(route.size(), path.size());
        for (int i = 0; i < route.size(); i++) {
            assertEquals(route.get(i).latitude, path.get(i).latitude, 1e-5);
        }
    }

    @Test
    public void aDetectedDriveIsMeasuredSavedAndStoredOnTheServer() {
        Tracking.grantLocation();
        bootCompleted();
        // The boot receiver must start a service with cmd 1. The test builds TrackService from
        // that same intent, runs its start command and reads the foreground notification's title.
        Intent start = shadowOf((Application) context).getNextStartedService();
        assertEquals(1, start.getIntExtra("cmd", -1));
        ServiceController<TrackService> service = Robolectric.buildService(TrackService.class, start).create().startCommand(0, 1);
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(context.getString(R.string.notification_text_title),
                running.extras.getString(Notification.EXTRA_TITLE));
        service.destroy();

        List<LatLng> route = new ArrayList<>();
        // The service built above is destroyed before this drive is recorded.
        SimpleDriveInfo drive = recordDrive(route);
        assertEquals(DriveType.DRIVE, drive.driveType);
        assertEquals(Tracking.haversine(route), drive.distanceMeters, 0.01);
        // The exit broadcast stays open, and so the process alive, until the app has the drive.
        ShadowBroadcastReceiver receiver = shadowOf(shadowOf((Application) context).getRegisteredReceivers().stream()
                .map(wrapper -> wrapper.broadcastReceiver)
                .filter(SimpleTrackingBroadcastReceiver.class::isInstance).findFirst().get());
        // The exit receiver must have called goAsync. Its pending result's future not being done
        // yet shows the broadcast is still open.
        assertTrue(receiver.wentAsync());
        Future<?> exitBroadcast = shadowOf(receiver.getOriginalPendingResult()).getFuture();
        assertFalse(exitBroadcast.isDone());

        // The engine's own upload lands at once.
        TestApp.waitFor(() -> Tracking.serverTrips(user, drive.startTimeMillis).size() == 1);
        // The engine's own upload must carry the whole route.
        assertRoute(route, Tracking.serverTrips(user, drive.startTimeMillis).get(0).getAsJsonObject());

        // 15 s after the exit the app saves the drive and posts it with its end points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Once the 15 s have passed, the held broadcast must be finished.
        assertTrue(exitBroadcast.isDone());
        // Once the server has taken it, the app drops its own copy last.
        TestApp.waitFor(() -> appRealmTrips().isEmpty());
        // One new-trip upload is counted, and exactly one trip for this start time is on the
        // server.
        assertEquals(1, PreferenceUtils.getCountUploadNewTrip(context));
        JsonArray stored = Tracking.serverTrips(user, drive.startTimeMillis);
        assertEquals(1, stored.size());
        // The end latitude must be 45.009, the last fix of the recorded route.
        assertEquals(45.009, stored.get(0).getAsJsonObject().get("end_latitude").getAsDouble(), 1e-9);
        assertRoute(route, stored.get(0).getAsJsonObject());
        // The app badge count must be 1 after this one drive.
        assertEquals(1, (int) PreferenceUtils.getAppBadgeCount(context));
        Notification pushed = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5188);
        assertEquals(context.getString(R.string.push_new_trip_title), pushed.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void tooFewPointsOrTooShortADriveIsNotKept() {
        Tracking.grantLocation();
        bootCompleted();
        // Two drives: four fixes 0.01 degree apart, then ten fixes only 0.0003 degree apart.
        assertEquals(1, Tracking.vehicle(ACTIVITY_TRANSITION_ENTER));
        Tracking.drive(4, 0.01);
        Tracking.vehicle(ACTIVITY_TRANSITION_EXIT);
        assertEquals(1, Tracking.vehicle(ACTIVITY_TRANSITION_ENTER));
        Tracking.drive(10, 0.0003);
        Tracking.vehicle(ACTIVITY_TRANSITION_EXIT);
        // 16 s is past the 15 s the app waits after the last exit, so any save would already have
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // A kept drive would now be in the app's Realm, or already on the server.
        assertTrue(appRealmTrips().isEmpty());

        List<SimpleDriveInfo> trips = TrackEngine.getInstance(context).getTrips();
        // Both drives stay in the engine's list with all their waypoints, 4 and 10, but each is
        // marked INVALID.
        assertEquals(2, trips.size());
        assertEquals(4, trips.get(0).waypoints.size());
        assertEquals(DriveType.INVALID, trips.get(0).driveType);
        assertEquals(10, trips.get(1).waypoints.size());
        assertEquals(DriveType.INVALID, trips.get(1).driveType);
        // Nothing for the first drive reached the server.
        assertEquals(0, Tracking.serverTrips(user, trips.get(0).startTimeMillis).size());
    }

    @Test
    public void anOfflineDriveIsKeptAndUploadedWhenTheAppOpens() {
        Tracking.grantLocation();
        bootCompleted();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved for later and then cleared, so the device is offline for the
        // whole drive.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<LatLng> route = new ArrayList<>();
        SimpleDriveInfo drive = recordDrive(route);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        // Offline, the app keeps exactly one trip in Realm, with type 4, the drive's start time
        // and its measured distance, and the server has none.
        List<Trip> kept = appRealmTrips();
        assertEquals(1, kept.size());
        assertEquals(4, kept.get(0).getType());
        assertEquals(drive.startTimeMillis, kept.get(0).getTimeStamp());
        assertEquals(Tracking.haversine(route), kept.get(0).getDistanceMeters(), 0.01);
        assertEquals(0, Tracking.serverTrips(user, drive.startTimeMillis).size());
        // The engine keeps its own copy for its next start, as it does when a send fails.
        assertEquals(1, TripCache.getAllTrips(context, String.valueOf(user.get("id").getAsInt())).size());

        // The network is restored, and the bus is subscribed before MenuActivity starts, so the
        // event its sync posts is not missed.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        List<Object> events = new CopyOnWriteArrayList<>();
        Disposable bus = EventBus.getInstance().register().subscribe(events::add);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Opening the menu must upload the pending drive, after which the Realm copy is gone.
        TestApp.waitFor(() -> appRealmTrips().isEmpty());
        JsonArray stored = Tracking.serverTrips(user, drive.startTimeMillis);
        assertEquals(1, stored.size());
        assertRoute(route, stored.get(0).getAsJsonObject());
        // The sync's end tells the open home tab to load again, which then shows the drive.
        TextView unclassified = menu.findViewById(R.id.drivers_number_tv);
        // Waits for both the bus event and the unclassified-count text of "1".
        TestApp.waitFor(() -> events.contains("EVENT_NEW_TRIP_TRACKED") && "1".contentEquals(unclassified.getText()));
        // Disposes the bus subscription so it does not outlive this test.
        bus.dispose();
    }

    @Test
    public void aFailedEngineUploadIsCachedAndSentAgainAtTheNextStart() {
        Tracking.grantLocation();
        bootCompleted();
        // Saves the server address and points the app at port 1 on the loopback, so the uploads
        // fail as the waits below expect.
        String server = ApiConfig.server;
        ApiConfig.server = "http://127.0.0.1:1/";
        List<LatLng> route = new ArrayList<>();
        SimpleDriveInfo drive = recordDrive(route);
        String driverId = String.valueOf(user.get("id").getAsInt());
        // The failed engine upload must leave exactly one trip in TripCache under this driver's
        // id.
        TestApp.waitFor(() -> TripCache.getAllTrips(context, driverId).size() == 1);
        // The app's own upload fails too and keeps its copy for later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // After the 15 s the app's own copy must stay in Realm with type 4.
        TestApp.waitFor(() -> appRealmTrips().size() == 1 && appRealmTrips().get(0).getType() == 4);

        // Restores the server and boots again. Within 30 s of looper time, the restarted engine
        // must resend the cached drive and empty TripCache.
        ApiConfig.server = server;
        bootCompleted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestApp.waitFor(() -> TripCache.getAllTrips(context, driverId).isEmpty());
        JsonArray stored = Tracking.serverTrips(user, drive.startTimeMillis);
        assertEquals(1, stored.size());
        assertRoute(route, stored.get(0).getAsJsonObject());
    }

    @Test
    public void withoutLocationPermissionADriveWarnsThatLocationIsOff() {
        // No grantLocation here, so the engine runs without the location permission.
        bootCompleted();
        Tracking.vehicle(ACTIVITY_TRANSITION_ENTER);
        // The warning is read by notification id 54321. It must carry the location-disabled title,
        // and tapping it must open MenuActivity.
        Notification warning = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(54321);
        assertEquals(context.getString(R.string.on_location_disabled_push_title), warning.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MenuActivity.class.getName(), shadowOf(warning.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
