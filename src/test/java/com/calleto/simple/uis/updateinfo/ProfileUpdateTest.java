/*
 * Robolectric tests of ProfileUpdateActivity with a shadow address lookup and the in-process
 * backend. Each test signs a user in, places the device and picks the lookup's answer before
 * building the screen. The tests then fill the form, tap save and wait for the screen to finish.
 * Afterwards they read the stored profile back from the server. They cover a save with city and
 * zipcode, a save with names only when no address is found, and the two failures: empty names
 * marked on their fields and a refused key shown as a toast.
 */
package com.calleto.simple.uis.updateinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.AccountScreens;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow's answer, springfield() or nowhere(), is chosen per test before the activity is
 * built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountScreens.OnePlaceGeocoder.class)
public class ProfileUpdateTest {

    @Before
    public void setUp() {
        // Called for its effect only; unlike the troubleshoot tests, these don't keep the server.
        TestApp.backend();
    }

    /**
     * The password typed here is the one the first test logs in with afterwards, so change both
     * together.
     */
    private static void fillIn(ProfileUpdateActivity screen) {
        AccountScreens.type(screen, R.id.edt_firstname, "Ada");
        AccountScreens.type(screen, R.id.edt_lastname, "Lovelace");
        AccountScreens.type(screen, R.id.edt_password, "NewSecret456");
    }

    @Test
    public void completedProfileIsSavedWithTheDeviceLocation() throws Exception {
        JsonObject user = TestApp.signedInUser();
        // The position is set before the screen is built so that its lookup starts from these
        // coordinates.
        AccountScreens.deviceAt(39.80, -89.64);
        AccountScreens.OnePlaceGeocoder.springfield();
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
        // The private "locality" field turns non-null once the address answer has arrived; tapping
        // save before that would leave city and zipcode out of the request.
        java.lang.reflect.Field locality = ProfileUpdateActivity.class.getDeclaredField("locality");
        locality.setAccessible(true);
        // The supplier can't throw a checked exception, so IllegalAccessException is wrapped.
        TestApp.waitFor(() -> {
            try {
                return locality.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        fillIn(screen);
        AccountScreens.tap(screen, R.id.signup_btn);
        // The screen finishes only after a successful save, so this waits for the server round
        // trip.
        TestApp.waitFor(screen::isFinishing);
        assertEquals("Ada", PreferenceUtils.getFirstName(screen));
        assertEquals("Lovelace", PreferenceUtils.getLastName(screen));

        // Reads the stored profile back from the server instead of trusting the screen.
        JsonObject profile = AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/profile/");
        assertEquals("Ada", profile.getAsJsonObject("user").get("first_name").getAsString());
        assertEquals("Springfield", profile.get("city").getAsString());
        assertEquals("62701", profile.get("zipcode").getAsString());
        JsonObject login = new JsonObject();
        login.addProperty("email", user.get("email").getAsString());
        login.addProperty("password", "NewSecret456");
        // Logging in with the new password returns the same id, which proves the password change
        // was saved with the profile.
        assertEquals(user.get("id").getAsInt(), TestApp.post("m/login/", login).get("id").getAsInt());
    }

    @Test
    public void whereTheDeviceHasNoAddressTheNamesAreSavedAlone() {
        JsonObject user = TestApp.signedInUser();
        AccountScreens.deviceAt(39.80, -89.64);
        AccountScreens.OnePlaceGeocoder.nowhere();
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
        // With no address there is no locality to poll, so the test waits on the shadow's own
        // signal instead.
        AccountScreens.OnePlaceGeocoder.waitForTheAnswer();
        fillIn(screen);
        AccountScreens.tap(screen, R.id.signup_btn);
        TestApp.waitFor(screen::isFinishing);
        JsonObject profile = AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/profile/");
        assertEquals("Ada", profile.getAsJsonObject("user").get("first_name").getAsString());
        // No address means the "city" key is absent from the profile entirely, not empty.
        assertFalse(profile.has("city"));
    }

    @Test
    public void missingNamesAreMarkedAndAServerRefusalIsShown() {
        TestApp.signedInUser();
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
        // With empty names the tap only marks the fields; both errors are set at once rather than
        // stopping at the first.
        AccountScreens.tap(screen, R.id.signup_btn);
        assertNotNull(((EditText) screen.findViewById(R.id.edt_firstname)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.edt_lastname)).getError());

        fillIn(screen);
        // A revoked key makes the server refuse the save; the exact error text must reach the
        // toast, and the screen stays open.
        SessionManager.getInstance().setSessionAPIKey("revoked");
        AccountScreens.tap(screen, R.id.signup_btn);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user id or API key", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
