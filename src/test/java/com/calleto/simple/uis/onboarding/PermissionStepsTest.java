/*
 * Drives the onboarding permission screens under Robolectric and checks where each one leads and
 * what it stores. Permissions are either granted up front on the shadow application or refused
 * through AccountScreens.denyPermissions. The tests then read the next started screen with
 * AccountScreens.nextScreen and the stored flags with PreferenceUtils. The steps run from activity
 * recognition to location to notifications, and from notifications on to the theme screen or the
 * menu. The notification test also posts to the backend's push-registration endpoint itself and
 * checks the device fields it returns.
 */
package com.calleto.simple.uis.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.testing.AccountScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.setting.theme.ThemeActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionStepsTest {

    @Before
    public void setUp() {
        // Runs before every test; the screens and the TestApp.post call below start from it.
        TestApp.backend();
    }

    private static void grant(String... permissions) {
        // Each test calls this before building its step, so the step finds the permissions already
        // held when Next is tapped and shows no refusal dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void press(int button) {
        // Clicks a button on the alert dialog shown last, then idles the main looper so the
        // click's handlers, such as finishing or starting the next screen, have run before the
        // caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks, is refused for good and answers OK to the dialog: the step stays open. */
    private static void refuseAndStay(Activity step) {
        AccountScreens.tap(step, R.id.next_btn);
        AccountScreens.denyPermissions();
        // OK on the refusal dialog is the answer that keeps the step open; the Cancel button, used
        // in the second test, moves on.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(step.isFinishing());
    }

    @Test
    public void grantedStepsAreStoredAndLeadToTheNextOne() {
        // Granted before the build so Next goes straight through; the location step further down
        // needs fine, coarse and background location together.
        grant(Manifest.permission.ACTIVITY_RECOGNITION);
        ActivityRecognitionRequestActivity recognition = Robolectric.buildActivity(ActivityRecognitionRequestActivity.class).setup().get();
        AccountScreens.tap(recognition, R.id.next_btn);
        assertEquals(LocationRequestActivity.class.getName(), AccountScreens.nextScreen());
        assertTrue(recognition.isFinishing());
        // The stored flag is what SplashActivity routes on later, as StartTest shows for location.
        assertTrue(PreferenceUtils.getActivityRecognitionGranted(recognition));

        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationRequestActivity location = Robolectric.buildActivity(LocationRequestActivity.class).setup().get();
        AccountScreens.tap(location, R.id.next_btn);
        assertEquals(NotificationRequestActivity.class.getName(), AccountScreens.nextScreen());
        assertTrue(location.isFinishing());
        assertTrue(PreferenceUtils.getLocationGranted(location));
    }

    @Test
    public void deniedForGoodOkStaysAndLaterMovesOnWithoutTheFlag() {
        ActivityRecognitionRequestActivity step = Robolectric.buildActivity(ActivityRecognitionRequestActivity.class).setup().get();
        // The first refusal, answered with OK, leaves the same activity open, so it is tapped
        // again below without being rebuilt.
        refuseAndStay(step);

        AccountScreens.tap(step, R.id.next_btn);
        AccountScreens.denyPermissions();
        // Cancel on the second refusal lets the flow move on to location, while the recognition
        // flag stays false.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LocationRequestActivity.class.getName(), AccountScreens.nextScreen());
        assertTrue(step.isFinishing());
        assertFalse(PreferenceUtils.getActivityRecognitionGranted(step));
    }

    @Test
    public void notificationStepRegistersThePushTokenOnTheServer() {
        JsonObject user = TestApp.signedInUser();
        // Set false first, so the true asserted below can only have been saved by this step.
        PreferenceUtils.setNotificationGranted(TestApp.context(), false);
        grant(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        NotificationRequestActivity step = Robolectric.buildActivity(NotificationRequestActivity.class).setup().get();
        AccountScreens.tap(step, R.id.next_btn);
        // Polled with waitFor instead of asserted straight after the tap, unlike the other steps.
        TestApp.waitFor(step::isFinishing);
        assertEquals(ThemeActivity.class.getName(), AccountScreens.nextScreen());
        assertTrue(PreferenceUtils.getNotificationGranted(step));
        // First start is off after this run; in the last test, where it was turned off beforehand,
        // the step leads to the menu instead of the theme screen.
        assertFalse(PreferenceUtils.isFirstStartApp(step));

        JsonObject body = TestApp.auth(user);
        // Posts this app's own push token to the register endpoint and reads back the device
        // fields, which must match the emulated device's Build.MODEL and SDK_INT.
        body.addProperty("device_token", FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        JsonObject device = TestApp.post("m/service/pns/register/", body);
        assertEquals(Build.MODEL, device.get("device_model").getAsString());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), device.get("device_platform_version").getAsString());
    }

    @Test
    public void deniedNotificationsStayAndLaterMovesOnUnregistered() {
        TestApp.signedInUser();
        PreferenceUtils.setNotificationGranted(TestApp.context(), false);
        // First start is switched off beforehand, so leaving leads to the menu rather than to the
        // theme screen as in the test above.
        PreferenceUtils.disableFistStartApp(TestApp.context());
        NotificationRequestActivity step = Robolectric.buildActivity(NotificationRequestActivity.class).setup().get();
        refuseAndStay(step);

        // Later moves on from the same step without any grant, so the notification flag stays
        // false.
        AccountScreens.tap(step, R.id.later_btn);
        assertEquals(MenuActivity.class.getName(), AccountScreens.nextScreen());
        assertFalse(PreferenceUtils.getNotificationGranted(step));
    }
}
