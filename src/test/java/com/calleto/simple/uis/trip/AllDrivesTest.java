/*
 * Exercises the drive list in its two forms: TripActivity opened for March 2025 with the extras a
 * month card sends, and TripFragment on menu tab 1 for the current month. Drives are recorded
 * straight to the server with a start time, distances, two addresses and a type. The assertions
 * check how the list groups drives under day headers, filters them by type, resets a selection to
 * uncategorized, and shows a banner when a manual entry returns. Across these tests, type 1 is
 * counted as personal, type 2 as business and type 0 as uncategorized.
 */
package com.calleto.simple.uis.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.addtrip.AddManualTripActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AllDrivesTest {

    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    private static long noon(int day) {
        // Noon UTC on the given day of March 2025. Using a fixed date and zone keeps the day
        // headers stable no matter when the tests run.
        return LocalDateTime.of(2025, 3, day, 12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** TripActivity as the month card opens it: March 2025. */
    private static TripActivity monthView() {
        Intent intent = new Intent(TestApp.context(), TripActivity.class);
        intent.putExtra("EXTRA_MONTH", 3);
        intent.putExtra("EXTRA_YEAR", 2025);
        // The business tax shown in the header comes from this extra rather than from the drives.
        // 12.5 is displayed as "$12.5".
        intent.putExtra("EXTRA_BUSINESS_TAX_COST", 12.5);
        TripActivity activity = Robolectric.buildActivity(TripActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(TripActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition only returns rows that have been laid out, so a
        // position that is off screen would cause a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void monthShowsDrivesUnderDayHeadersFiltersByTypeAndTitleGoesBack() {
        Drives.record(user, noon(12), 30, 12000, "Golden Gate Bridge", "Union Square", 1);
        Drives.record(user, noon(10), 20, 8000, "Ferry Building", "Union Square", 2);
        Drives.record(user, noon(12) + 3 * 3600000L, 15, 5000, "Union Square", "Ferry Building", 0);
        TripActivity activity = monthView();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertEquals("March", text(activity, R.id.tv_title));
        assertEquals("$12.5", text(activity, R.id.txt_dollar_trip));
        assertEquals(5, list.getAdapter().getItemCount());
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        // View type 0 is a day header and 1 is a drive. The days are sorted ascending: the header
        // for the 10th and its drive, then the header for the 12th and its two drives.
        assertEquals("[0, 1, 0, 1, 1]", java.util.Arrays.toString(types));
        assertTrue(((TextView) row(activity, 0).findViewById(R.id.txt_date)).getText().toString().contains("10th"));
        assertEquals("Ferry Building", ((TextView) row(activity, 1).findViewById(R.id.txt_adr_start)).getText().toString());
        assertEquals("1", text(activity, R.id.txt_business));
        assertEquals("1", text(activity, R.id.txt_personal));
        assertEquals("1", text(activity, R.id.txt_uncategorized));

        // Tapping the personal filter leaves only type 1 drives: the 12th's header plus the Golden
        // Gate Bridge drive, 2 items. Tapping it again brings back all 5.
        Drives.click(activity.findViewById(R.id.layout_personal));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((TextView) row(activity, 0).findViewById(R.id.txt_date)).getText().toString().contains("12th"));
        assertEquals("Golden Gate Bridge", ((TextView) row(activity, 1).findViewById(R.id.txt_adr_start)).getText().toString());
        Drives.click(activity.findViewById(R.id.layout_personal));
        assertEquals(5, list.getAdapter().getItemCount());

        Drives.click(activity.findViewById(R.id.tv_title));
        // The title works as a back button and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuTabListsThisMonthsDrivesAndTheToolbarShowsTheMonth() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        long start = first.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Drives.record(user, start, 20, 8000, "Ferry Building", "Union Square", 2);
        // Both drives fall on the 1st of the current month, so they are sure to be in this month
        // and appear under a single day header.
        Drives.record(user, start + 3600000L, 20, 8000, "Union Square", "Ferry Building", 0);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu's card fragment has to exist before switching tabs. Tab 1 then hosts
        // TripFragment.
        TestApp.waitFor(() -> menu.findViewById(R.id.card_fragment) != null);

        menu.onItemClick(null, 1);
        TestApp.waitFor(() -> tripList(menu) != null && tripList(menu).getAdapter() != null);
        // Three items are one day header plus the two drives.
        assertEquals(3, tripList(menu).getAdapter().getItemCount());
        assertEquals(first.getMonth().getDisplayName(TextStyle.FULL, Locale.US), text(menu, R.id.tv_title));
        JsonObject month = TestApp.auth(user);
        month.addProperty("year", first.getYear());
        month.addProperty("month", first.getMonthValue());
        // The expected header amount is the business tax estimate from the first entry of the
        // server's summary for this month.
        double tax = TestApp.call(null, "m/user/" + user.get("id").getAsInt() + "/trip/summary/", month).getAsJsonArray()
                .get(0).getAsJsonObject().get("total_business_tax_estimation").getAsDouble();
        TestApp.waitFor(() -> text(menu, R.id.txt_dollar_trip).equals("$" + CommonHelper.formatNumber(tax)));
    }

    /**
     * Returns null until a TripFragment with a created view is attached. Callers poll it inside
     * waitFor rather than calling it once.
     */
    private static RecyclerView tripList(MenuActivity menu) {
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TripFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void selectedDrivesAreResetToUncategorizedOnTheServer() {
        long business = Drives.record(user, noon(10), 20, 8000, "Ferry Building", "Union Square", 2);
        Drives.record(user, noon(12), 30, 12000, "Golden Gate Bridge", "Union Square", 1);
        Drives.record(user, noon(12) + 3600000L, 30, 12000, "Union Square", "Golden Gate Bridge", 1);
        TripActivity activity = monthView();

        // Position 1 is the drive on the 10th. Selecting it shows the reset bar and hides the
        // manual-add button.
        Drives.click(row(activity, 1).findViewById(R.id.img_checked));
        assertEquals("1 drive selected", text(activity, R.id.txt_count_reset));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_reset).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add_manual_trip).getVisibility());
        // Position 2 is the header for the 12th. Its "select all" adds that day's two drives to
        // the existing selection, making 3.
        Drives.click(row(activity, 2).findViewById(R.id.btn_select_all));
        assertEquals("3 drives selected", text(activity, R.id.txt_count_reset));

        Drives.click(activity.findViewById(R.id.btn_reset));
        // The reset bar closes once the server call completes, and only after that are the
        // counters and stored types checked.
        TestApp.waitFor(() -> activity.findViewById(R.id.layout_reset).getVisibility() == View.GONE);
        assertEquals("3", text(activity, R.id.txt_uncategorized));
        assertEquals("0", text(activity, R.id.txt_business));
        JsonArray stored = Drives.month(user, 2025, 3);
        for (int i = 0; i < stored.size(); i++) {
            assertEquals(0, stored.get(i).getAsJsonObject().get("type").getAsInt());
        }
        // Resetting changes each drive's type but keeps its id, and the drive on the 10th, which
        // was the business one, is still listed first.
        assertEquals(business, stored.get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void addButtonStartsManualEntryAndTheResultShowsTheAddedBanner() {
        Drives.record(user, noon(10), 20, 8000, "Ferry Building", "Union Square", 0);
        TripActivity activity = monthView();

        Drives.click(activity.findViewById(R.id.btn_add_manual_trip));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing business in the category dialog starts manual entry with
        // IS_CATEGORY_BUSINESS_EXTRA set to true.
        Drives.click(dialog.findViewById(R.id.btn_business));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddManualTripActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("IS_CATEGORY_BUSINESS_EXTRA", false));

        Intent added = new Intent().putExtra("DATE_ADD_EXTRA", "2025-03-14T12:00:00")
                .putExtra("START_ADDRESS_EXTRA", "Ferry Building").putExtra("END_ADDRESS_EXTRA", "Union Square");
        // The result is delivered directly, without running AddManualTripActivity. Its date string
        // "2025-03-14T12:00:00" should appear as "March 14, 2025", and the two addresses are
        // joined as "Ferry Building to Union Square".
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, added);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_add_success).getVisibility());
        assertEquals("Drive added on March 14, 2025", text(activity, R.id.txt_date_add));
        assertEquals("Ferry Building to Union Square", text(activity, R.id.txt_address_add));
    }
}
