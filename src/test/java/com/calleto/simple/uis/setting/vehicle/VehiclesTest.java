/*
 * Drives the vehicle settings screen and the vehicle detail screen against the backend, using two
 * vehicles seeded before each test: a primary Ford Transit and a non-primary Honda Civic, each
 * with one odometer reading. Each test opens the list through vehicles(), steps into
 * VehicleDetailActivity by a tap, and then checks either the list's rows or what stored() reads
 * back from the server. Odometers are stored as a single string of "year|reading, " pairs, so the
 * assertions compare whole strings. Reading the stored list by index relies on the server
 * returning vehicles in the order they were added.
 */
package com.calleto.simple.uis.setting.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    private JsonObject user;

    @Before
    public void setUp() {
        // backend() runs before signedInUser() so the user is created against it, and the two
        // vehicles are added only after the user exists, because vehicle() needs that user for
        // auth.
        TestApp.backend();
        user = TestApp.signedInUser();
        vehicle("Ford", "Transit", 1);
        vehicle("Honda", "Civic", 0);
    }

    /**
     * Posts one vehicle straight to the server, bypassing the UI. primary is sent as 1 or 0, while
     * the list endpoint's "primary" field is later read back as a boolean.
     */
    private void vehicle(String maker, String model, int primary) {
        JsonObject body = TestApp.auth(user);
        body.addProperty("maker", maker);
        body.addProperty("model", model);
        // Each odometer entry is "year|reading" followed by ", ", so one 2024 reading of 5000 is
        // "2024|5000, ". The edit test expects this exact string to come back unchanged.
        body.addProperty("odometers", "2024|5000, ");
        body.addProperty("primary", primary);
        TestApp.call(null, "m/user/vehicle/add/", body);
    }

    /**
     * Returns the server's vehicle list for the user as an array. Index 0 is the Transit and index
     * 1 is the Civic, and a vehicle added by a test appears at index 2.
     */
    private JsonArray stored() {
        return TestApp.call(null, "m/user/vehicle/list/", TestApp.auth(user)).getAsJsonArray();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Blocks until the "other vehicles" list has an adapter and at least one row, so callers can
     * read getChildAt(0) without getting null. The primary vehicle sits outside this list, in
     * txt_model_name on the activity itself.
     */
    private static ActivityController<VehicleSettingActivity> vehicles() {
        ActivityController<VehicleSettingActivity> controller = Robolectric.buildActivity(VehicleSettingActivity.class).setup();
        RecyclerView others = controller.get().findViewById(R.id.recycler_view_other_vehicle);
        TestApp.waitFor(() -> others.getAdapter() != null && others.getChildCount() > 0);
        return controller;
    }

    @Test
    public void listShowsThePrimaryApartAndANewVehicleIsAddedWithYearlyOdometers() {
        ActivityController<VehicleSettingActivity> controller = vehicles();
        VehicleSettingActivity list = controller.get();
        assertEquals("Ford Transit", ((TextView) list.findViewById(R.id.txt_model_name)).getText().toString());
        RecyclerView others = list.findViewById(R.id.recycler_view_other_vehicle);
        assertEquals("Honda Civic", ((TextView) others.getChildAt(0).findViewById(R.id.txt_model_name)).getText().toString());

        Drives.click(list.findViewById(R.id.btn_add_vehicle));
        VehicleDetailActivity add = Drives.next(list, VehicleDetailActivity.class);
        type(add, R.id.edt_make, "Toyota");
        type(add, R.id.edt_model, "Prius");
        type(add, R.id.edt_year, "2019");
        type(add, R.id.edt_nickname, "Green");
        // One tap on the primary toggle is followed by the stored flag being false, so the new
        // vehicle lands among the other vehicles rather than replacing the Transit.
        Drives.click(add.findViewById(R.id.tg_primary));
        // Adding an odometer row brings the list from one row to two. The wait is needed because
        // the rows are not attached yet when the click returns.
        Drives.click(add.findViewById(R.id.layout_add_odometer));
        RecyclerView odometers = add.findViewById(R.id.recycler_view_odometer);
        TestApp.waitFor(() -> odometers.getChildCount() == 2);
        ((EditText) odometers.getChildAt(0).findViewById(R.id.edt_odometer)).setText("12000");
        ((EditText) odometers.getChildAt(1).findViewById(R.id.edt_odometer)).setText("9000");
        Drives.click(add.findViewById(R.id.layout_save));
        TestApp.waitFor(add::isFinishing);

        JsonObject added = stored().get(2).getAsJsonObject();
        int year = Year.now().getValue();
        assertEquals("Green", added.get("nickname").getAsString());
        assertEquals("2019", added.get("year").getAsString());
        assertFalse(added.get("primary").getAsBoolean());
        // Row 0 is stamped with the current year and row 1 with the year before. In 2025, for
        // example, the expected string is "2025|12000, 2024|9000, ".
        assertEquals(year + "|12000, " + (year - 1) + "|9000, ", added.get("odometers").getAsString());
        // Pausing and resuming makes the list reload. It should then hold the Civic and the new
        // Prius as its two other vehicles.
        controller.pause().resume();
        TestApp.waitFor(() -> others.getChildCount() == 2);
    }

    @Test
    public void removingThePrimaryVehicleEmptiesItsRow() {
        ActivityController<VehicleSettingActivity> controller = vehicles();
        VehicleSettingActivity list = controller.get();
        Drives.click(list.findViewById(R.id.layout_primary_vehicle));
        VehicleDetailActivity hide = Drives.next(list, VehicleDetailActivity.class);
        Drives.click(hide.findViewById(R.id.txt_hide_vehicle));
        Drives.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestApp.waitFor(hide::isFinishing);

        // After the primary is hidden, a resume is what makes the list refresh, and the primary
        // row then falls back to the placeholder text.
        controller.pause().resume();
        TextView primary = list.findViewById(R.id.txt_model_name);
        TestApp.waitFor(() -> list.getString(R.string.primary_vehicle_placeholder).contentEquals(primary.getText()));
        Drives.click(list.findViewById(R.id.layout_primary_vehicle));
        // Tapping the empty primary row opens the detail screen without an EXTRA_VEHICLE extra, so
        // it starts in add mode rather than edit mode.
        assertNull(Drives.next(list, VehicleDetailActivity.class).getIntent().getSerializableExtra("EXTRA_VEHICLE"));
    }

    @Test
    public void aVehicleIsEditedThenRemoved() {
        VehicleSettingActivity list = vehicles().get();
        Drives.click(((RecyclerView) list.findViewById(R.id.recycler_view_other_vehicle)).getChildAt(0));
        VehicleDetailActivity edit = Drives.next(list, VehicleDetailActivity.class);
        assertEquals("Civic", ((EditText) edit.findViewById(R.id.edt_model)).getText().toString());
        RecyclerView odometers = edit.findViewById(R.id.recycler_view_odometer);
        // The single stored reading "2024|5000, " becomes one odometer row whose field shows only
        // the reading, 5000.
        TestApp.waitFor(() -> odometers.getChildCount() == 1);
        assertEquals("5000", ((EditText) odometers.getChildAt(0).findViewById(R.id.edt_odometer)).getText().toString());
        type(edit, R.id.edt_nickname, "Daily");
        Drives.click(edit.findViewById(R.id.layout_save));
        TestApp.waitFor(edit::isFinishing);
        JsonObject updated = stored().get(1).getAsJsonObject();
        assertEquals("Daily", updated.get("nickname").getAsString());
        assertFalse(updated.get("primary").getAsBoolean());
        // Saving a new nickname leaves the other stored fields alone: the primary flag stays false
        // and the odometer string comes back unchanged.
        assertEquals("2024|5000, ", updated.get("odometers").getAsString());

        Drives.click(((RecyclerView) list.findViewById(R.id.recycler_view_other_vehicle)).getChildAt(0));
        VehicleDetailActivity hide = Drives.next(list, VehicleDetailActivity.class);
        Drives.click(hide.findViewById(R.id.txt_hide_vehicle));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Drives.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestApp.waitFor(hide::isFinishing);
        // Hiding the Civic removes it from the server's list, leaving the Transit as its only
        // entry.
        assertEquals(1, stored().size());
        assertEquals("Transit", stored().get(0).getAsJsonObject().get("model").getAsString());
    }
}
