/*
 * Exercises the manual-trip screen in business mode against the test backend. Each test first
 * creates vehicles through direct backend calls and then opens the screen with businessDrive. It
 * feeds the screen a route with route, in the form the location picker hands one back, taps save,
 * and checks either the month's trips the server stored or the message the screen showed.
 * businessDrive must run before route, because route clicks on the activity it returns.
 * businessDrive also leaves the screen's controller in the static field, so a test can pause and
 * resume that same instance.
 */
package com.calleto.simple.uis.addtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.location.LocationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class ManualDriveTest {

    /**
     * Ten statute miles in metres (10 × 1609.344). The route hands the screen the rounded 16093,
     * and the screen is expected to show it back as "10 miles".
     */
    private static final double TEN_MILES = 16093.44;

    private JsonObject user;
    /**
     * Set by each businessDrive call and read by the test that cycles the screen through pause and
     * resume; each new call replaces the previous controller.
     */
    private static ActivityController<AddManualTripActivity> screen;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    /** The screen as TripFragment starts it for a business drive, with rates and lists loaded. */
    private static AddManualTripActivity businessDrive() {
        Intent intent = new Intent(TestApp.context(), AddManualTripActivity.class).putExtra("IS_CATEGORY_BUSINESS_EXTRA", true);
        screen = Robolectric.buildActivity(AddManualTripActivity.class, intent).setup();
        AddManualTripActivity activity = screen.get();
        // The vehicle list getting an adapter is the sign that the screen has finished loading, so
        // nothing is tapped before then.
        TestApp.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view_vehicle)).getAdapter() != null);
        return activity;
    }

    /** Picks a route as LocationActivity returns it. */
    private static void route(AddManualTripActivity activity) {
        activity.findViewById(R.id.txt_start_location).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The click must have launched the location picker; its intent is passed back below so the
        // result is matched to that request.
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        // Distance goes in as whole metres rounded from TEN_MILES and duration as 1200; the server
        // later stores both within one unit of these.
        Intent route = new Intent().putExtra("STRING_START_LOCATION_EXTRA", "Ferry Building")
                .putExtra("STRING_END_LOCATION_EXTRA", "Union Square")
                .putExtra("STRING_DISTANCE_EXTRA", (int) Math.round(TEN_MILES))
                .putExtra("STRING_DURATION_EXTRA", 1200)
                .putExtra("STRING_POLYLINE_EXTRA", "_p~iF~ps|U_ulLnnqC");
        shadow.receiveResult(picker, Activity.RESULT_OK, route);
        TestApp.waitFor(() -> true);
    }

    private int primaryVehicle() {
        return vehicle("Van", 1);
    }

    /**
     * Adds a vehicle on the server: primaryVehicle passes 1 for primary, and the second vehicle
     * gets 0. The returned id lets tests check which vehicle a stored trip names. The auth fields
     * from TestApp.auth travel in the body, so the call passes no user.
     */
    private int vehicle(String nickname, int primary) {
        JsonObject vehicle = TestApp.auth(user);
        vehicle.addProperty("nickname", nickname);
        vehicle.addProperty("maker", "Ford");
        vehicle.addProperty("primary", primary);
        return TestApp.call(null, "m/user/vehicle/add/", vehicle).getAsJsonObject().get("id").getAsInt();
    }

    @Test
    public void businessDriveShowsItsValueFromTheRatesAndIsStoredOnTheServer() {
        int vehicleId = primaryVehicle();
        // Reads the server's standard business rate, so the expected value is built from the same
        // number the server gives rather than from a fixed one.
        double rate = TestApp.call(null, "m/user/rate/", TestApp.auth(user)).getAsJsonObject()
                .getAsJsonObject("standard").get("Business").getAsDouble();
        AddManualTripActivity activity = businessDrive();

        route(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_add_manual_trip).getVisibility());
        assertEquals("10 miles", ((TextView) activity.findViewById(R.id.txt_add_distance)).getText().toString());
        // The shown value is ten miles times that rate, formatted by the app's own helper; at a
        // rate of 0.5 it would be "$" followed by the helper's formatting of 5.0.
        assertEquals("$" + CommonHelper.formatNumber(10 * rate),
                ((TextView) activity.findViewById(R.id.txt_add_value_distance)).getText().toString());

        EditText parking = activity.findViewById(R.id.edt_parking);
        // Typing "12,5" ends as "$125": the comma is dropped rather than read as a decimal point,
        // and the server later stores parking as 125.
        Drives.typeKeys(parking, "12,5");
        assertEquals("$125", parking.getText().toString());

        activity.findViewById(R.id.btn_add_manual_trip).performClick();
        TestApp.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Ferry Building", result.getStringExtra("START_ADDRESS_EXTRA"));
        // The trip was saved just now, so it is looked up in the current month as seen in the
        // default time zone.
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        JsonArray month = Drives.month(user, today.getYear(), today.getMonthValue());
        assertEquals(1, month.size());
        JsonObject stored = month.get(0).getAsJsonObject();
        // Besides type 2, the stored trip must carry the picked end address, about 16093 metres,
        // the primary vehicle's id, and the duration and parking as sent.
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("Union Square", stored.get("end_address").getAsString());
        assertEquals(16093, stored.get("mileage").getAsDouble(), 1);
        assertEquals(vehicleId, stored.get("vehicle").getAsInt());
        assertEquals(1200, stored.get("duration").getAsDouble(), 1);
        assertEquals(125, stored.get("parking").getAsDouble(), 1e-9);
    }

    @Test
    public void aRefusedDriveShowsTheServersMessageAndStaysOpen() {
        // The removal body is built first, but it is sent only after the route is picked. When
        // save is tapped, the screen therefore still lists a vehicle the server no longer has.
        JsonObject removed = TestApp.auth(user);
        removed.addProperty("vehicle_id", primaryVehicle());
        AddManualTripActivity activity = businessDrive();
        route(activity);
        TestApp.call(null, "m/user/vehicle/remove/", removed);

        activity.findViewById(R.id.btn_add_manual_trip).performClick();
        // The server's refusal arrives as a toast with the server's own text, and the screen stays
        // open instead of finishing with a result.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such vehicle", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTappedVehicleStaysChosenWhenTheScreenComesBack() {
        primaryVehicle();
        // Two vehicles exist on the server: the primary van and a second, non-primary one, whose
        // id the stored trip must end up naming.
        int carId = vehicle("Car", 0);
        AddManualTripActivity activity = businessDrive();
        // After the tap on the drive layout, the test waits until the vehicle list shows both rows
        // and then taps the check mark on the second row to choose it.
        activity.findViewById(R.id.drive_layout).performClick();
        RecyclerView vehicles = activity.findViewById(R.id.recycler_view_vehicle);
        TestApp.waitFor(() -> vehicles.getChildCount() == 2);
        vehicles.getChildAt(1).findViewById(R.id.img_checked).performClick();

        // Back from the route picker, the screen resumes and loads the vehicles again.
        screen.pause().resume();
        TestApp.waitFor(() -> true);
        // The route is picked only after the resume, so the save uses whatever vehicle choice
        // survived the reload; the assertion expects the tapped vehicle, not the primary one.
        route(activity);
        activity.findViewById(R.id.btn_add_manual_trip).performClick();
        TestApp.waitFor(activity::isFinishing);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        JsonObject stored = Drives.month(user, today.getYear(), today.getMonthValue()).get(0).getAsJsonObject();
        assertEquals(carId, stored.get("vehicle").getAsInt());
    }
}
