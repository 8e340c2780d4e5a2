/*
 * Robolectric tests of LocationActivity, the address picker, against the fake backend. Each test
 * builds the activity from an intent and types into the start or end field. It then taps save, a
 * suggestion, clear or back, and reads the outcome from the activity's result code and intent or
 * from the trip stored on the server. Without a trip id the picker hands back a route with
 * distance, duration and an encoded polyline. Given a trip id, it saves the changed addresses to
 * that trip.
 */
package com.calleto.simple.uis.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    private static LocationActivity picker(Intent intent) {
        // setClass points any intent, empty or carrying trip extras, at the picker before it is
        // built and brought to the resumed state.
        return Robolectric.buildActivity(LocationActivity.class, intent.setClass(TestApp.context(), LocationActivity.class))
                .setup().get();
    }

    private static void type(LocationActivity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        // Focus comes first because a picked suggestion fills whichever field has focus.
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void routeBetweenTwoAddressesIsReturnedToTheManualDrive() {
        LocationActivity activity = picker(new Intent());
        type(activity, R.id.ed_start_location, "Ferry Building");
        type(activity, R.id.ed_end_location, "Union Square");

        // With no trip id in the intent, saving returns the route to the caller and finishes.
        activity.findViewById(R.id.layout_save).performClick();
        TestApp.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent route = shadowOf(activity).getResultIntent();
        assertEquals("Ferry Building", route.getStringExtra("STRING_START_LOCATION_EXTRA"));
        assertEquals("Union Square", route.getStringExtra("STRING_END_LOCATION_EXTRA"));
        int meters = route.getIntExtra("STRING_DISTANCE_EXTRA", 0);
        // The two addresses are expected to lie between 1 and 3 km apart along the route.
        assertTrue(meters > 1000 && meters < 3000);
        // Duration is checked as distance at 50000 m per 3600 s, about 13.89 m/s, within one
        // second; for example, 2000 m gives about 144 s.
        assertEquals(meters / (50000 / 3600.0), route.getIntExtra("STRING_DURATION_EXTRA", 0), 1);
        // The polyline is decoded with the maps utility library, and only the latitudes of its
        // first and last points are checked, to 0.001.
        List<LatLng> path = PolyUtil.decode(route.getStringExtra("STRING_POLYLINE_EXTRA"));
        assertEquals(37.7955, path.get(0).latitude, 0.001);
        assertEquals(37.7880, path.get(path.size() - 1).latitude, 0.001);
    }

    @Test
    public void recordedDrivesAddressesAreSavedOnTheServer() {
        // A recorded trip is created on the server first, so the picker has a real id to save
        // against.
        long id = Drives.record(user, System.currentTimeMillis() - 7200000L, 20, 8000, "Ferry Building", "Union Square", 0);
        LocationActivity activity = picker(new Intent().putExtra("EXTRA_TRIP_ID", (int) id)
                .putExtra("STRING_START_LOCATION_EXTRA", "Ferry Building")
                .putExtra("STRING_END_LOCATION_EXTRA", "Union Square"));
        // The start field is prefilled from the intent extra.
        assertEquals("Ferry Building", ((EditText) activity.findViewById(R.id.ed_start_location)).getText().toString());
        type(activity, R.id.ed_end_location, "Golden Gate Bridge");

        activity.findViewById(R.id.layout_save).performClick();
        TestApp.waitFor(activity::isFinishing);
        // The trip is read back as the first drive of the current month; only its end address was
        // changed.
        JsonObject stored = Drives.month(user, java.time.LocalDate.now().getYear(), java.time.LocalDate.now().getMonthValue())
                .get(0).getAsJsonObject();
        assertEquals("Ferry Building", stored.get("start_address").getAsString());
        assertEquals("Golden Gate Bridge", stored.get("end_address").getAsString());
    }

    @Test
    public void typingSuggestsPlacesAndAPickFillsTheFocusedField() {
        LocationActivity activity = picker(new Intent());
        type(activity, R.id.ed_start_location, "stanford uni");
        RecyclerView suggestions = activity.findViewById(R.id.recycler_view_result_search);
        // Both the adapter count and the laid-out child count must reach one, because the row view
        // is read next.
        TestApp.waitFor(() -> suggestions.getAdapter().getItemCount() == 1 && suggestions.getChildCount() == 1);
        TextView first = suggestions.getChildAt(0).findViewById(R.id.txt_address);
        assertEquals("Stanford University, 450 Jane Stanford Way, Stanford, CA, USA", first.getText().toString());

        suggestions.getChildAt(0).performClick();
        TestApp.waitFor(() -> true);
        assertEquals("Stanford University, 450 Jane Stanford Way, Stanford, CA, USA",
                ((EditText) activity.findViewById(R.id.ed_start_location)).getText().toString());
        // The clear button empties the start field again.
        activity.findViewById(R.id.btn_start_clear).performClick();
        TestApp.waitFor(() -> true);
        assertEquals("", ((EditText) activity.findViewById(R.id.ed_start_location)).getText().toString());
        // Backing out finishes with RESULT_CANCELED, so no route is returned.
        activity.findViewById(R.id.layout_back).performClick();
        TestApp.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void offlineTypingEmptiesTheSuggestions() {
        LocationActivity activity = picker(new Intent());
        type(activity, R.id.ed_start_location, "stanford uni");
        RecyclerView suggestions = activity.findViewById(R.id.recycler_view_result_search);
        TestApp.waitFor(() -> suggestions.getAdapter().getItemCount() == 1);

        // Clearing the active network makes the device look offline to the picker.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(activity, R.id.ed_start_location, "stanford");
        // A query typed while offline empties the list instead of keeping the old result, and the
        // picker stays open.
        TestApp.waitFor(() -> suggestions.getAdapter().getItemCount() == 0);
        assertFalse(activity.isFinishing());
    }
}
