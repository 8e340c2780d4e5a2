/*
 * Exercises the year and month summaries in both places they appear: tab 2 of MenuActivity, and
 * MonthSummaryActivity, which the home title opens for a result. Setup stores three drives against
 * the backend: 10 miles and 5 miles a few minutes ago, the first of them classified, and 2 miles
 * on the 10th of last month. Expected dollar amounts and counts are not hard-coded; they come from
 * the server's own summaries via total(). On-screen values are found through row(), which climbs
 * from a matching text up to the list's direct child, and through inDetails(), which waits for the
 * expanded details view that follows that row.
 */
package com.calleto.simple.uis.summary;

import static com.calleto.simple.testing.HomeScreens.saveDrive;
import static com.calleto.simple.testing.HomeScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.HomeScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.trip.TripActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.ZoneId;

/** Year and month summaries (MonthlySummariesFragment, tab 2 or MonthSummaryActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SummariesTest {

    private final LocalDate today = LocalDate.now();
    /**
     * Pinning the day to the 10th gives a valid date in every month, and it keeps last month's
     * drive clear of month boundaries.
     */
    private final LocalDate lastMonth = today.minusMonths(1).withDayOfMonth(10);
    private JsonObject user;
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
        long now = System.currentTimeMillis();
        // The distances are in metres: 16093.44 is 10 miles, 8046.72 is 5 miles and 3218.688 is 2
        // miles, using 1609.344 metres per mile. Only the first drive is classified, with type 2.
        Drives.classify(user, saveDrive(user, now - 180_000, 16093.44), 2);
        saveDrive(user, now - 120_000, 8046.72);
        saveDrive(user, lastMonth.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 3218.688);
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
        // Setup waits until drivers_number_tv shows "1" before any test begins. The home tab shows
        // that same value again after switching back to last month.
        TestApp.waitFor(() -> "1".equals(text(menu, R.id.drivers_number_tv)));
    }

    @After
    public void tearDown() {
        // Tears the menu down in lifecycle order, so nothing from one test's activity carries into
        // the next test.
        controller.pause().stop().destroy();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String monthName(LocalDate date) {
        // Month names are resolved through the app's own locale helper, so they match the row
        // texts exactly.
        return DateUtils.getNameMonthByLocale(date.getMonthValue(), "English", menu);
    }

    /** The list's row (a direct child of the list) showing this text, or null. */
    private static View row(ViewGroup list, String text) {
        // withText can match a view nested deep inside a row, so the loop climbs parents until it
        // reaches the list's direct child. If the text is not shown at all, the result is null.
        View view = withText(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view with this id in the details under the row showing this text, once it is open. */
    private static View inDetails(ViewGroup list, String rowText, int id) {
        // A one-element array lets the lambda hand the found view back out, because a lambda
        // cannot assign to a local variable.
        View[] found = new View[1];
        TestApp.waitFor(() -> {
            View row = row(list, rowText);
            // The expanded details are the list child placed right after the row. A row that is
            // collapsed or last has no usable details, and the wait keeps polling.
            View details = row == null ? null : list.getChildAt(list.indexOfChild(row) + 1);
            found[0] = details == null ? null : details.findViewById(id);
            return found[0] != null;
        });
        return found[0];
    }

    private ViewGroup openSummariesTab() {
        // Index 2 of the menu selects the summaries tab. The listener is called directly with a
        // null parent, so the menu must not depend on that argument here.
        menu.onItemClick(null, 2);
        TestApp.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.foo_fragment) instanceof MonthlySummariesFragment);
        ViewGroup list = menu.getSupportFragmentManager().findFragmentById(R.id.foo_fragment).getView().findViewById(R.id.recycler_view);
        // The current month opens by itself after a second.
        inDetails(list, monthName(today), R.id.btn_view_drives);
        return list;
    }

    /**
     * Adds up one numeric field across the server's summaries for a period. Month 0 is how the
     * year totals are requested in these tests.
     */
    private double total(int year, int month, String key) {
        double sum = 0;
        for (JsonElement summary : HomeScreens.summaries(user, year, month)) {
            sum += summary.getAsJsonObject().get(key).getAsDouble();
        }
        return sum;
    }

    @Test
    public void showsTheYearAndTheMonthFromStoredDrives() {
        ViewGroup list = openSummariesTab();
        View year = row(list, String.valueOf(today.getYear()));
        assertEquals("$" + CommonHelper.formatNumber(total(today.getYear(), 0, "total_business_tax_estimation")),
                ((TextView) year.findViewById(R.id.txt_number_dollar)).getText().toString());
        int drives = (int) total(today.getYear(), 0, "total_trips");
        // The description is built from the server totals. For example, if all three seeded drives
        // fall in the same year, the totals give 27358.848 metres, which reads as "3 drives, 17.0
        // miles".
        assertEquals(String.format("%d drive%s, %.1f miles", drives, drives == 1 ? "" : "s",
                        total(today.getYear(), 0, "total_mileage") / 1609.344),
                ((TextView) year.findViewById(R.id.txt_description)).getText().toString());

        // The row for the previous year is shown even though no drive was stored in it.
        assertTrue(withText(list, String.valueOf(today.getYear() - 1)) != null);
        int m = today.getMonthValue();
        assertEquals("$" + CommonHelper.formatNumber(total(today.getYear(), m, "total_business_tax_estimation")),
                ((TextView) inDetails(list, monthName(today), R.id.txt_number_dollar)).getText().toString());
        assertEquals("$" + CommonHelper.formatNumber(total(today.getYear(), m, "total_tax_estimation")),
                ((TextView) inDetails(list, monthName(today), R.id.txt_number_potential)).getText().toString());

        // All drives of the month
        inDetails(list, monthName(today), R.id.btn_view_all_drives).performClick();
        Intent all = shadowOf(menu).getNextStartedActivity();
        assertEquals(TripActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(m, all.getIntExtra("EXTRA_MONTH", 0));
        assertEquals(today.getYear(), all.getIntExtra("EXTRA_YEAR", 0));
        assertEquals(total(today.getYear(), m, "total_business_tax_estimation"), all.getDoubleExtra("EXTRA_BUSINESS_TAX_COST", -1), 0.001);
        // It lists that month's two drives under their day.
        TripActivity trips = Robolectric.buildActivity(TripActivity.class, all).setup().get();
        RecyclerView tripList = trips.findViewById(R.id.recycler_view);
        // Three items are one day header plus the month's two drives, which both fall on the same
        // day.
        TestApp.waitFor(() -> tripList.getAdapter() != null && tripList.getAdapter().getItemCount() == 3);
        assertEquals(monthName(today), text(trips, R.id.tv_title));
    }

    @Test
    public void allDrivesOfAnEarlierMonthShowThatMonthsTotal() {
        ViewGroup list = openSummariesTab();
        // Tapping last month's row expands it, because only the current month opens by itself.
        row(list, monthName(lastMonth)).performClick();
        inDetails(list, monthName(lastMonth), R.id.btn_view_all_drives).performClick();
        TripActivity trips = Robolectric.buildActivity(TripActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView tripList = trips.findViewById(R.id.recycler_view);
        // Two items here means one day header and the single drive stored last month.
        TestApp.waitFor(() -> tripList.getAdapter() != null && tripList.getAdapter().getItemCount() == 2);
        assertEquals("$" + CommonHelper.formatNumber(total(lastMonth.getYear(), lastMonth.getMonthValue(), "total_business_tax_estimation")),
                text(trips, R.id.txt_dollar_trip));
    }

    @Test
    public void viewDrivesOfAMonthShowsThatMonthOnTheHomeTab() {
        ViewGroup list = openSummariesTab();
        row(list, monthName(lastMonth)).performClick();
        inDetails(list, monthName(lastMonth), R.id.btn_view_drives).performClick();

        assertEquals(0, menu.currentIndex);
        // 2.0 is last month's single drive, 3218.688 m divided by 1609.344. The check confirms
        // that the home tab switched to that month.
        TestApp.waitFor(() -> "2.0".equals(topCardMiles()));
        assertEquals("1", text(menu, R.id.drivers_number_tv));
        assertTrue(text(menu, R.id.tv_title).contains(monthName(lastMonth)));
        // That month's counters, not the current month's.
        TestApp.waitFor(() -> "$0.00".equals(text(menu, R.id.earned_tv)));
        assertEquals("1", text(menu, R.id.drive_number_summary_tv));
    }

    private String topCardMiles() {
        ViewGroup stack = menu.findViewById(R.id.place_holder_card);
        // The last child of the card stack is the one drawn on top. getChildAt returns null for
        // index -1, so an empty stack gives null instead of throwing.
        View top = stack.getChildAt(stack.getChildCount() - 1);
        return top == null ? null : ((TextView) top.findViewById(R.id.trip_mile_tv)).getText().toString();
    }

    @Test
    public void emailsAMonthAndAYearReport() {
        ViewGroup list = openSummariesTab();
        inDetails(list, monthName(today), R.id.btn_email_report).performClick();
        confirmAndExpectSent(monthName(today));

        row(list, String.valueOf(today.getYear())).performClick();
        // Waiting for the year email field first makes sure the year's details, rather than the
        // month's, are open before its email button is clicked.
        inDetails(list, String.valueOf(today.getYear()), R.id.txt_year_email);
        inDetails(list, String.valueOf(today.getYear()), R.id.btn_email_report).performClick();
        confirmAndExpectSent(String.valueOf(today.getYear()));
    }

    private void confirmAndExpectSent(String period) {
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains(period));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success message appears in a new dialog, so the wait runs until the latest dialog is
        // no longer the confirmation dialog.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals(menu.getString(R.string.txt_sent_email_success, period),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void homeTitleOpensSummariesThatReturnToAChosenMonth() {
        menu.findViewById(R.id.tv_title).performClick();
        Intent open = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(MonthSummaryActivity.class.getName(), open.getComponent().getClassName());
        // The menu is paused and stopped the way it would be while the summary screen covers it,
        // so it can later be restarted to receive the result.
        controller.pause().stop();

        MonthSummaryActivity summary = Robolectric.buildActivity(MonthSummaryActivity.class, open).setup().get();
        // The toolbar is shown when summaries open as their own screen.
        assertTrue(summary.findViewById(R.id.layout_toolbar).isShown());
        ViewGroup list = summary.findViewById(R.id.recycler_view);
        inDetails(list, monthName(today), R.id.btn_view_drives);
        row(list, monthName(lastMonth)).performClick();
        inDetails(list, monthName(lastMonth), R.id.btn_view_drives).performClick();
        // Choosing "view drives" finishes the summary screen with RESULT_OK instead of starting
        // another screen.
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());

        controller.restart();
        // The result is delivered between restart and resume, which is the order the system uses
        // when returning to an activity.
        shadowOf(menu).receiveResult(open, Activity.RESULT_OK, shadowOf(summary).getResultIntent());
        controller.resume();
        TestApp.waitFor(() -> "2.0".equals(topCardMiles()));
        assertEquals("1", text(menu, R.id.drivers_number_tv));
    }
}
