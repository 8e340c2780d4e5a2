/*
 * Tests the drive-detection switch on the menu tab at drawer position 4 against the test backend.
 * Each state is checked in four places: the local enabled preference with its label, the server's
 * activated status, whether the engine's activity-transition registration still receives
 * transitions, and the cmd extra of the last service the app started.
 */
package com.calleto.simple.uis.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.testing.Tracking;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectionTest {

    private Context context;
    private JsonObject user;
    private Switch toggle;
    private TextView label;

    @Before
    public void setUp() {
        user = TestApp.signedInAfresh();
        context = TestApp.context();
    }

    private void openDetectionTab() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Drawer position 4 opens the tab that holds the switch and its status label, which are
        // kept in fields for the tests.
        Fragment tab = Tracking.openTab(menu, 4);
        toggle = tab.requireView().findViewById(R.id.tg_drive_detection);
        label = tab.requireView().findViewById(R.id.txt_tg_detection);
    }

    private boolean serverActivated() {
        return Tracking.ask(user, "/status/", new JsonObject()).getAsJsonObject().get("activated").getAsBoolean();
    }

    /** Whether the engine's transition registration is in place with Play services. */
    private boolean engineListening() {
        // Delivering a STILL enter transition returns how many registrations received it; exactly
        // one means the engine is registered.
        return ActivityRecognition.deliverTransition(context, DetectedActivity.STILL,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER) == 1;
    }

    private int lastServiceCommand() {
        Intent last = null;
        // Drains every started service recorded so far and keeps the last, so the result is the
        // most recent command; -1 comes back when that intent has no cmd extra.
        for (Intent next; (next = shadowOf((Application) context).getNextStartedService()) != null; ) {
            last = next;
        }
        return last.getIntExtra("cmd", -1);
    }

    @Test
    public void theSwitchTurnsDetectionOffAndOnAgain() {
        Tracking.grantLocation();
        openDetectionTab();
        // The home tab has synced the server's status and started the engine.
        TestApp.waitFor(this::engineListening);
        assertTrue(toggle.isChecked());
        assertEquals(context.getString(R.string.txt_active), label.getText().toString());

        toggle.performClick();
        TestApp.waitFor(() -> !PreferenceUtils.getZendriveEnabled(context));
        assertEquals(context.getString(R.string.txt_not_active), label.getText().toString());
        assertEquals(false, serverActivated());
        assertEquals(false, engineListening());
        // Switching off must end with command 0 to the service, and switching back on with command
        // 1.
        assertEquals(0, lastServiceCommand());

        toggle.performClick();
        TestApp.waitFor(() -> PreferenceUtils.getZendriveEnabled(context));
        assertEquals(context.getString(R.string.txt_active), label.getText().toString());
        assertEquals(true, serverActivated());
        assertEquals(true, engineListening());
        assertEquals(1, lastServiceCommand());
    }

    @Test
    public void withoutLocationPermissionDetectionIsLeftAsItWas() {
        // Location permission is never granted in this test.
        openDetectionTab();
        toggle.performClick();
        TestApp.waitFor(() -> !serverActivated());
        TestApp.waitFor(() -> label.getText().toString().equals(context.getString(R.string.txt_not_active)));
        // The server ends deactivated and the label reads not active, yet the local preference is
        // still true and no engine registration receives transitions.
        assertTrue(PreferenceUtils.getZendriveEnabled(context));
        assertEquals(false, engineListening());
    }
}
