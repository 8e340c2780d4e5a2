package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Screen steps the onboarding, sign-in and menu tests share: typing, tapping, the screen opened
 * next, and answering a permission request the way the system dialog would.
 */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Posts as this user to set up or read back the server's side. */
    public static JsonObject post(JsonObject user, String path, Object... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return TestApp.call(user, path, body).getAsJsonObject();
    }

    /** Switches location on (GPS and network) with this last fix, and lets the app read it. */
    public static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) TestApp.context().getSystemService(Context.LOCATION_SERVICE));
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            locations.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            locations.setLastKnownLocation(provider, fix);
        }
    }

    /**
     * Robolectric's geocoder keeps its answer per instance and the app makes a new one for each
     * lookup: this one answers every instance with the one place set here.
     */
    @Implements(Geocoder.class)
    public static class OnePlaceGeocoder {
        public static Address place;
        /** When the app last asked; 0 until then. */
        public static volatile long askedAt;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedAt = System.currentTimeMillis();
            return place == null ? Collections.emptyList() : Collections.singletonList(place);
        }

        /** From now on the device's place has no address. */
        public static void nowhere() {
            place = null;
            askedAt = 0;
        }

        /** Waits until the app has asked and has had half a second to act on the answer. */
        public static void waitForTheAnswer() {
            TestApp.waitFor(() -> askedAt > 0 && System.currentTimeMillis() > askedAt + 500);
        }

        /** A place in Springfield, Illinois, US. */
        public static void springfield() {
            place = new Address(Locale.US);
            place.setLocality("Springfield");
            place.setAdminArea("Illinois");
            place.setPostalCode("62701");
            place.setCountryName("United States");
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and runs what the tap posted (ButterKnife ignores a second tap in one frame). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, consumed; null when none was. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name of the next screen started (consumed), or null. */
    public static String nextScreen() {
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Every screen started since the last look, in order (an implicit intent by its action). */
    public static List<String> started() {
        List<String> screens = new ArrayList<>();
        for (Intent next = next(); next != null; next = next()) {
            screens.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return screens;
    }

    /**
     * Dexter asks from its own screen, which Robolectric records but doesn't start: starts it and
     * answers its request as the system dialog does when the user denies every permission.
     */
    public static void denyPermissions() {
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next()).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, -1);
        dexter.onRequestPermissionsResult(42, asked, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
