/*
 * Follows the mileage rates screen from the server's standard rates to a customised business rate
 * saved through CustomizedMileageRatesActivity. It reads the standard rates straight from the
 * backend and compares them with the rows shown in the RecyclerView. It then follows the more-info
 * link and the customise icon, edits and saves one field, and checks both the server's user rates
 * and the session.
 */
package com.calleto.simple.uis.rates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MileageRatesTest {

    /**
     * Set in setUp before each test and used to authenticate the direct backend calls.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    private static String cell(RecyclerView rows, int row, int id) {
        // Reads a text view from a laid-out row by child index, so only rows already on screen can
        // be read; row 0 is business and row 1 personal here.
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void ratesShowIrsAgainstCustomAndACustomisedRateIsSavedAndShown() {
        JsonObject standard = TestApp.call(null, "m/user/rate/", TestApp.auth(user)).getAsJsonObject().getAsJsonObject("standard");
        MileageRatesActivity rates = Robolectric.buildActivity(MileageRatesActivity.class).setup().get();
        RecyclerView rows = rates.findViewById(R.id.recycler_mileage_rate);
        // Waits until the adapter holds five rows, which the checks by row index depend on.
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        assertEquals(rates.getString(R.string.business), cell(rows, 0, R.id.txt_purpose));
        // The shown price is "$" followed by Double's own string for the standard rate, so 0.5
        // would show as "$0.5".
        assertEquals("$" + standard.get("Business").getAsDouble(), cell(rows, 0, R.id.txt_per_mile));
        // Before any customising, the custom column shows the customise label instead of a price.
        assertEquals(rates.getString(R.string.txt_customize), cell(rows, 0, R.id.txt_per_mile_customized));
        assertEquals("$" + standard.get("Personal").getAsDouble(), cell(rows, 1, R.id.txt_per_mile));
        assertEquals(rates.getString(R.string.txt_per_mile), ((TextView) rates.findViewById(R.id.tv_per_mile)).getText().toString());

        Drives.click(rates.findViewById(R.id.btn_more));
        Intent browser = shadowOf(rates).getNextStartedActivity();
        assertEquals(standard.get("link").getAsString(), browser.getDataString());

        Drives.click(rates.findViewById(R.id.layout_customize_rate_icon));
        Intent edit = shadowOf(rates).getNextStartedActivity();
        CustomizedMileageRatesActivity custom = Robolectric.buildActivity(CustomizedMileageRatesActivity.class, edit).setup().get();
        EditText business = custom.findViewById(R.id.et_business);
        assertEquals("$" + standard.get("Business").getAsDouble(), business.getText().toString());
        business.setText("");
        // Typing "0,8" key by key leaves "08" because the field drops the comma, so the value is
        // then set directly as "$0.8", which the save accepts as 0.8.
        Drives.typeKeys(business, "0,8");
        assertEquals("08", business.getText().toString());
        business.setText("$0.8");
        Drives.click(custom.findViewById(R.id.btn_save));
        TestApp.waitFor(custom::isFinishing);

        JsonObject stored = TestApp.call(null, "m/user/rate/", TestApp.auth(user)).getAsJsonObject().getAsJsonObject("user");
        assertEquals(0.8, stored.get("Business").getAsDouble(), 1e-9);
        // A field left alone, such as medical, is stored with its standard value.
        assertEquals(standard.get("Medical").getAsDouble(), stored.get("Medical").getAsDouble(), 1e-9);
        // Robolectric does not pass results between separately built activities, so the edit
        // screen's result is delivered to the rates screen here; the refresh awaited below follows
        // from it.
        shadowOf(rates).receiveResult(edit, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        TestApp.waitFor(() -> rows.getChildCount() > 0 && cell(rows, 0, R.id.txt_per_mile_customized).equals("$0.8"));
        assertEquals(0.8, SessionManager.getInstance().getUserRate().getBusiness(), 1e-9);
    }
}
