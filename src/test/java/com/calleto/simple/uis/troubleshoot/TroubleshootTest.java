/*
 * Robolectric tests that drive TroubleshootActivity against the in-process backend from TestApp,
 * each starting from a freshly signed-in user. A test sets device and account state first, then
 * opens the screen, reads texts and visibilities, and taps views, idling the main looper after
 * each tap. Work that finishes off the main thread is polled with TestApp.waitFor. The tests cover
 * turning auto-detect back on, routing to location settings when location is off, and uploading
 * the engine log, which the server stores as a Base64 dump that is read back by reflection.
 */
package com.calleto.simple.uis.troubleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.calleto.core.engine.util.AppLog;
import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.testing.Tracking;
import com.calleto.simple.testing.TestApp;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootTest {

    /**
     * Kept only so dumps() can reach into the backend's private state.
     */
    private BackendServer server;
    private Context context;
    private JsonObject user;
    private TroubleshootActivity screen;

    /**
     * The user JSON gives the id that the log upload and the stored dump are checked against.
     */
    @Before
    public void setUp() {
        server = TestApp.backend();
        user = TestApp.signedInAfresh();
        context = TestApp.context();
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen shows the state
     * arranged before this call; each test must arrange first and open after.
     */
    private void open() {
        screen = Robolectric.buildActivity(TroubleshootActivity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Idling runs what the click posted to the main thread; work on other threads still needs
     * waitFor.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void solvingAutoDetectTurnsTrackingOn() {
        Tracking.grantLocation();
        // Auto-detect is turned off on the server and in preferences, so the screen and the
        // backend agree before the screen opens.
        Tracking.ask(user, "/zendrive/deactivate/", new JsonObject());
        PreferenceUtils.setZendriveEnabled(context, false);
        open();
        assertEquals(context.getString(R.string.location_services_are_enable), text(R.id.txt_enable_location));
        assertEquals(context.getString(R.string.txt_location_service_permission_is_granted), text(R.id.txt_permission_location));
        assertEquals(context.getString(R.string.txt_auto_detect_is_turned_off), text(R.id.txt_auto_detect));
        assertEquals(View.VISIBLE, visibility(R.id.txt_solve_auto_detect));

        tap(R.id.txt_solve_auto_detect);
        // The switch completes asynchronously, so the test polls the preference instead of
        // asserting right after the tap.
        TestApp.waitFor(() -> PreferenceUtils.getZendriveEnabled(context));
        assertEquals(context.getString(R.string.txt_auto_detect_is_turned_on), text(R.id.txt_auto_detect));
        assertEquals(View.GONE, visibility(R.id.txt_solve_auto_detect));
        // Checks that the server side was reactivated too, not just the local preference.
        assertTrue(Tracking.ask(user, "/status/", new JsonObject()).getAsJsonObject().get("activated").getAsBoolean());
        assertEquals(1, ActivityRecognition.deliverTransition(context, DetectedActivity.STILL,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
    }

    @Test
    public void locationOffAndNotPermittedShowTheWayToSettings() {
        // Only the GPS provider is disabled, and location permission is never granted here, so
        // both rows show their "not" texts.
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open();
        assertEquals(context.getString(R.string.txt_location_services_are_not_enabled), text(R.id.txt_enable_location));
        assertEquals(context.getString(R.string.txt_location_service_permission_is_not_granted), text(R.id.txt_permission_location));
        // The visibility check is on the permission row's solve view, but the tap goes to the
        // location row's.
        assertEquals(View.VISIBLE, visibility(R.id.txt_solve_location_permission));
        tap(R.id.txt_solve_location);
        // getNextStartedActivity returns the intent the screen fired, so the click must open the
        // system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /**
     * Reflects into BackendServer's private "accounts" store and returns its "dumps" list itself,
     * so a later call sees uploads made in between. It throws NoSuchFieldException if either field
     * is renamed.
     */
    @SuppressWarnings("unchecked")
    private List<JsonObject> dumps() throws ReflectiveOperationException {
        Field accounts = BackendServer.class.getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object store = accounts.get(server);
        Field dumps = store.getClass().getDeclaredField("dumps");
        dumps.setAccessible(true);
        return (List<JsonObject>) dumps.get(store);
    }

    @Test
    public void theEngineLogIsUploadedAndThenCleared() throws Exception {
        // Starting tracking makes the engine log "startTracking:userId=<id>", which the decoded
        // dump must contain later.
        TrackingManager.startTracking(context, true);
        open();
        int before = dumps().size();
        String apiKey = SessionManager.getInstance().getSessionAPIKey();
        // A bad key makes the upload fail with the server's error toast, and the success layout
        // stays hidden.
        SessionManager.getInstance().setSessionAPIKey("wrong");
        tap(R.id.btn_send_tracking_log);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid user id or API key"));
        assertEquals(View.GONE, visibility(R.id.layout_send_log_success));

        SessionManager.getInstance().setSessionAPIKey(apiKey);
        // Advances the main looper clock by one second so main-thread work timed by the first
        // attempt runs before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(R.id.btn_send_tracking_log);
        TestApp.waitFor(() -> visibility(R.id.layout_send_log_success) == View.VISIBLE);
        // A successful upload clears the in-memory log.
        assertTrue(AppLog.logs.isEmpty());
        JsonObject dump = dumps().get(dumps().size() - 1);
        assertEquals(before + 1, dumps().size());
        assertEquals(user.get("id").getAsInt(), dump.get("user_id").getAsInt());
        // The dump is Base64 of a UTF-8 JSON array whose entries each carry a "message".
        String log = new String(Base64.decode(dump.get("dump").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        List<String> messages = new ArrayList<>();
        JsonParser.parseString(log).getAsJsonArray().forEach(entry -> messages.add(entry.getAsJsonObject().get("message").getAsString()));
        // Passing the decoded log as the message prints it if the entry is missing.
        assertTrue(log, messages.contains("startTracking:userId=" + user.get("id").getAsInt()));
        tap(R.id.btn_close);
        assertEquals(View.GONE, visibility(R.id.layout_send_log_success));
    }
}
