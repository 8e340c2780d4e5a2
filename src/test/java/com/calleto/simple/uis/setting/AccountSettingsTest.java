/*
 * Exercises the account settings page inside MenuActivity: the vehicle count and email, the drive
 * detection switch, the miles switch and choosing a currency. Two vehicles are added through the
 * backend first, and the settings tab is opened through the menu's item click. Each change is
 * checked both in PreferenceUtils and in what the backend returns. The currency is chosen in a
 * separately built ChooseCurrencyActivity, whose result is handed back to the menu by hand.
 */
package com.calleto.simple.uis.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.setting.currency.ChooseCurrencyActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
        // Granted before any screen is built, so permission checks made while the menu and
        // settings load find fine and coarse location already held.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static View settings(MenuActivity menu) {
        // Searches the menu's current fragments for the settings one that has a view; this stays
        // null until the tab is opened and laid out, which is why callers poll it.
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountSettingsFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void overviewShowsTheAccountSwitchesSaveDetectionAndUnitsAndACurrencyPickIsSaved() {
        // Adds two vehicles on the server, so the page has the count "2" to show, as awaited
        // below.
        for (String name : new String[]{"Van", "Car"}) {
            JsonObject vehicle = TestApp.auth(user);
            vehicle.addProperty("nickname", name);
            TestApp.call(null, "m/user/vehicle/add/", vehicle);
        }
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TestApp.waitFor(() -> menu.findViewById(R.id.card_fragment) != null);
        // Index 3 opens the settings page; null stands in for the clicked view.
        menu.onItemClick(null, 3);
        // Waits on the vehicle count as well as the view, so the page has both appeared and loaded
        // its data.
        TestApp.waitFor(() -> settings(menu) != null
                && "2".contentEquals(((TextView) settings(menu).findViewById(R.id.txt_value_vehicle)).getText()));
        View view = settings(menu);
        assertEquals(user.get("email").getAsString(), ((TextView) view.findViewById(R.id.txt_email_user)).getText().toString());

        Switch detection = view.findViewById(R.id.switch_drive_detection);
        Drives.click(detection);
        // Turning detection off clears the local flag and also shows the user as not activated on
        // the server's status endpoint.
        TestApp.waitFor(() -> !PreferenceUtils.getZendriveEnabled(menu));
        assertFalse(TestApp.call(null, "m/user/" + user.get("id").getAsInt() + "/status/", TestApp.auth(user))
                .getAsJsonObject().get("activated").getAsBoolean());

        Switch miles = view.findViewById(R.id.tg_unit_miles);
        Drives.click(miles);
        // Unit 0 in preferences goes with "METRICS" on the server, as the next check shows.
        TestApp.waitFor(() -> PreferenceUtils.getMeasurementUnit(menu) == 0);
        assertEquals("METRICS", TestApp.call(null, "m/app/customize/", TestApp.auth(user)).getAsJsonObject().get("metrics").getAsString());

        Drives.click(view.findViewById(R.id.layout_to_currency));
        Intent choose = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChooseCurrencyActivity.class.getName(), choose.getComponent().getClassName());
        ChooseCurrencyActivity currencies = Robolectric.buildActivity(ChooseCurrencyActivity.class, choose).setup().get();
        RecyclerView list = currencies.findViewById(R.id.recycler_view_currency);
        // Child 1 of the currency list is EUR, per the checks below.
        Drives.click(list.getChildAt(1));
        TestApp.waitFor(currencies::isFinishing);
        assertEquals("EUR", TestApp.call(null, "m/app/customize/", TestApp.auth(user)).getAsJsonObject().get("currency").getAsString());
        assertEquals("€", ResourceHelper.getCurrencySymbol(menu));
        // The choice is already saved on the server and in preferences; handing the result back
        // updates the currency label on the settings page.
        shadowOf(menu).receiveResult(choose, shadowOf(currencies).getResultCode(), shadowOf(currencies).getResultIntent());
        assertEquals("EUR", ((TextView) view.findViewById(R.id.txt_currency)).getText().toString());
    }
}
