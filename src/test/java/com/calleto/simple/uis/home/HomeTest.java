/*
 * Robolectric tests of the home tab in MenuActivity, run against TestApp's fake backend with a
 * signed-in user. Each test seeds drives or account state on the server through the testing
 * helpers and opens the menu with openHome, which waits until the unclassified count reads the
 * expected value. It then works the card stack by drags, taps and refreshes. Results are checked
 * on screen and by reading drives back from the server, polling with TestApp.waitFor because
 * requests finish asynchronously. The controller is kept in a field so tearDown can finish
 * whichever menu was opened last.
 */
package com.calleto.simple.uis.home;

import static com.calleto.simple.testing.HomeScreens.drag;
import static com.calleto.simple.testing.HomeScreens.drive;
import static com.calleto.simple.testing.HomeScreens.saveDrive;
import static com.calleto.simple.testing.HomeScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.HomeScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.location.LocationActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.Locale;

/** The home tab (MileageFragment in MenuActivity): the month's unclassified drives as cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeTest {

    /**
     * Captured once per test so every drive time is an offset from the same instant; for example,
     * now - 180_000 is three minutes earlier.
     */
    private final long now = System.currentTimeMillis();
    private JsonObject user;
    /**
     * Holds only the latest menu opened, so a test that opens the menu twice must destroy the
     * first one itself.
     */
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;
    /**
     * The container of drive cards; its last child is the card on top.
     */
    private ViewGroup stack;

    @Before
    public void setUp() {
        // Every test starts from a fresh backend and a signed-in user before any drive is saved.
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    @After
    public void tearDown() {
        // Null when the test never opened the menu.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Returns only once the unclassified counter shows the expected text, so later assertions see
     * the cards already loaded.
     */
    private void openHome(String unclassified) {
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
        stack = menu.findViewById(R.id.place_holder_card);
        waitForText(R.id.drivers_number_tv, unclassified);
    }

    /** Saves a 10-mile and then a 5-mile drive and opens the home tab; returns their ids. */
    private long[] openWithTwoDrives() {
        // The 10-mile drive is three minutes old and the 5-mile one two minutes old; the older one
        // is on top first, as the "10.0" before "5.0" checks show.
        long[] ids = {saveDrive(user, now - 180_000, 16093.44), saveDrive(user, now - 120_000, 8046.72)};
        openHome("2");
        return ids;
    }

    private String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private void waitForText(int id, String expected) {
        // Polls until the view's text equals the expected string, which also covers text that
        // arrives after a server reply.
        TestApp.waitFor(() -> expected.equals(text(id)));
    }

    /** The top card of the stack (drawn last). */
    private View topCard() {
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    private String topCardMiles() {
        return ((TextView) topCard().findViewById(R.id.trip_mile_tv)).getText().toString();
    }

    private void waitForType(long id, int type) {
        // Reads the drive back from the server on each poll; in these tests type 0 is
        // unclassified, 1 personal and 2 business.
        TestApp.waitFor(() -> drive(user, id).get("type").getAsInt() == type);
    }

    /** What a tap on the view starts (screens started before it are skipped). */
    private Intent opened(View view) {
        // Each getNextStartedActivity call removes one entry, so the empty loop body is enough to
        // empty the queue.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            continue;
        }
        view.performClick();
        // Idling the main looper runs the work the click posted, such as a dialog button
        // dismissing and starting a screen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String money(double value) {
        // Two decimals in the default locale; for example, 12.3 becomes "$12.30" in an English
        // locale. This matches the earned text it is compared with.
        return String.format(Locale.getDefault(), "$%.2f", value);
    }

    @Test
    public void loadsTheMonthsUnclassifiedDrivesAndSummary() {
        // Three drives total 10 + 5 + 2 = 17 miles; only the 2-mile one gets classified, so two
        // stay as cards.
        saveDrive(user, now - 180_000, 16093.44);
        saveDrive(user, now - 120_000, 8046.72);
        Drives.classify(user, saveDrive(user, now - 60_000, 3218.688), 2);
        // The expected earnings are read from the server's monthly summary rather than worked out
        // here.
        double earned = HomeScreens.summaries(user, LocalDate.now().getYear(), LocalDate.now().getMonthValue())
                .get(0).getAsJsonObject().get("total_business_tax_estimation").getAsDouble();

        openHome("2");
        assertEquals(menu.getString(R.string.drives_in_need_of_classification), text(R.id.drivers_description_tv));
        assertEquals(2, stack.getChildCount());
        assertEquals("10.0", topCardMiles());
        // The summary counts all three drives, and 17 miles splits into the whole part "17" and
        // the fraction "0".
        waitForText(R.id.drive_number_summary_tv, "3");
        assertEquals("17", text(R.id.decimal_tv));
        assertEquals("0", text(R.id.top_float_tv));
        assertEquals(menu.getString(R.string.miles), text(R.id.mile_unit_tv));
        assertEquals(money(earned), text(R.id.earned_tv));
        assertFalse(menu.findViewById(R.id.no_trips_yet_layout).isShown());

        // A new user without a name is asked once to complete the profile.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.msg_update_profile), shadowOf(prompt).getMessage().toString());
        assertEquals(ProfileUpdateActivity.class.getName(),
                opened(prompt.getButton(AlertDialog.BUTTON_POSITIVE)).getComponent().getClassName());
    }

    @Test
    public void emptyMonthSaysSoUntilRefreshFindsADrive() {
        // Bumps the stored new-trip counter directly instead of uploading drives, so the month
        // itself stays empty.
        for (int i = 0; i < 10; i++) {
            PreferenceUtils.increaseNewTripCount(TestApp.context());
        }
        openHome("0");
        // Ten uploaded drives ask for a rating, which opens the store.
        assertEquals(Intent.ACTION_VIEW, opened(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)).getAction());
        // The empty-month layout appears only after loading settles, hence the wait.
        TestApp.waitFor(() -> menu.findViewById(R.id.no_trips_yet_layout).isShown());

        // This drive is saved after the screen has loaded, so only the refresh button can bring it
        // in.
        saveDrive(user, now - 60_000, 8046.72);
        menu.findViewById(R.id.btn_refresh).performClick();
        waitForText(R.id.drivers_number_tv, "1");
        assertEquals("5.0", topCardMiles());
        assertFalse(menu.findViewById(R.id.no_trips_yet_layout).isShown());
    }

    @Test
    public void reachingTheMonthlyTripQuotaLocksTheCount() {
        // Forty 1000 m drives, one second apart, make up the count this test treats as the monthly
        // quota.
        for (int i = 0; i < 40; i++) {
            saveDrive(user, now - 60_000 - i * 1000, 1000);
        }
        openHome("40");
        // Waits for the membership to reach SessionManager before refreshing, so the refresh runs
        // with the plan known.
        TestApp.waitFor(() -> SessionManager.getInstance().getUserMembership() != null);
        menu.findViewById(R.id.btn_refresh).performClick();
        TestApp.waitFor(() -> menu.findViewById(R.id.iv_rides_lock).isShown());
        assertEquals("40", text(R.id.drive_number_summary_tv));
        // The count stays 40 but changes to the warning colour.
        assertEquals(Color.parseColor("#F56565"), ((TextView) menu.findViewById(R.id.drive_number_summary_tv)).getCurrentTextColor());
    }

    @Test
    public void trackingFollowsTheServersActivation() {
        // Grants location permission up front so tracking is not held back by a missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Detection is deactivated on the server before the menu opens; the menu should copy that
        // into the stored preference.
        TestApp.call(user, "m/user/" + user.get("id") + "/zendrive/deactivate/", new JsonObject());
        openHome("0");
        TestApp.waitFor(() -> !PreferenceUtils.getZendriveEnabled(menu));
        // The first menu is destroyed here because openHome overwrites the controller field, and
        // tearDown finishes only the second one.
        controller.pause().stop().destroy();

        TestApp.call(user, "m/user/" + user.get("id") + "/zendrive/activate/", new JsonObject());
        openHome("0");
        TestApp.waitFor(() -> PreferenceUtils.getZendriveEnabled(menu));
    }

    @Test
    public void swipesClassifyTheTopDriveOnTheServer() {
        long[] ids = openWithTwoDrives();
        long first = ids[0];
        long second = ids[1];

        // Let go past the un-restore distance but short of a swipe: the categories open; closing
        // them puts the card back unclassified.
        drag(stack, -150);
        assertEquals(menu.getString(R.string.personal), text(R.id.category_title_tv));
        menu.findViewById(R.id.close_btn).performClick();
        assertFalse(menu.findViewById(R.id.category_rcv).isShown());
        assertEquals(2, stack.getChildCount());
        // Closing the categories touched nothing on the server: the drive is still type 0.
        assertEquals(0, drive(user, first).get("type").getAsInt());

        // The same short distance to the right opens the business categories instead.
        drag(stack, 150);
        assertTrue(menu.findViewById(R.id.category_rcv).isShown());
        assertEquals(menu.getString(R.string.business), text(R.id.category_title_tv));
        ViewGroup categories = menu.findViewById(R.id.category_rcv);
        View siteVisit = withText(categories, "Site Visit");
        // withText finds the label; climbing until the parent is the list reaches the item row
        // itself, whose click picks the category.
        while (siteVisit.getParent() != categories) {
            siteVisit = (View) siteVisit.getParent();
        }
        siteVisit.performClick();
        // Picking a category classifies the drive as business with that tag.
        waitForType(first, 2);
        assertEquals("Site Visit", drive(user, first).get("tag").getAsString());
        waitForText(R.id.drivers_number_tv, "1");
        // With one business drive, the earned total equals that drive's tax deduction.
        assertEquals(money(drive(user, first).get("tax_deduction").getAsDouble()), text(R.id.earned_tv));

        assertEquals("5.0", topCardMiles());
        // A 600-pixel drag goes past the swipe distance, so the drive becomes personal at once,
        // with no category list and no tag.
        drag(stack, -600);
        waitForType(second, 1);
        assertFalse(drive(user, second).has("tag"));
        waitForText(R.id.drivers_number_tv, "0");
    }

    @Test
    public void trashDeletesTheDriveOnTheServer() {
        long first = openWithTwoDrives()[0];

        topCard().findViewById(R.id.trash_btn).performClick();
        // A null from the server means the drive is deleted.
        TestApp.waitFor(() -> drive(user, first) == null);
        waitForText(R.id.drivers_number_tv, "1");
        assertEquals(1, stack.getChildCount());
        assertEquals("5.0", topCardMiles());
    }

    @Test
    public void undoRevertsTheLastClassificationOrDeletionFirst() {
        // Three drives leave one card after a swipe and a trash, so each undo visibly brings a
        // card back in order.
        long first = saveDrive(user, now - 180_000, 16093.44);
        long second = saveDrive(user, now - 120_000, 8046.72);
        saveDrive(user, now - 60_000, 3218.688);
        openHome("3");
        // Swiping the 10-mile card far right makes it business; the 5-mile card then comes to the
        // top and is trashed.
        drag(stack, 600);
        waitForType(first, 2);
        topCard().findViewById(R.id.trash_btn).performClick();
        TestApp.waitFor(() -> drive(user, second) == null);
        waitForText(R.id.drivers_number_tv, "1");

        View undo = menu.findViewById(R.id.undo_last);
        // The first undo reverts the later action, the deletion: the 5-mile drive is back on the
        // server and on top, while the first drive stays business.
        undo.performClick();
        TestApp.waitFor(() -> drive(user, second) != null);
        waitForText(R.id.drivers_number_tv, "2");
        assertEquals("5.0", topCardMiles());
        assertEquals(2, drive(user, first).get("type").getAsInt());

        // The second undo reverts the swipe, returning the first drive to type 0, the count to 3
        // and the earnings to $0.00.
        undo.performClick();
        waitForType(first, 0);
        waitForText(R.id.drivers_number_tv, "3");
        assertEquals(money(0), text(R.id.earned_tv));
        assertEquals("10.0", topCardMiles());
    }

    @Test
    public void failedDeleteLeavesTheCardAndUndoStillRevertsTheSwipe() {
        long[] ids = openWithTwoDrives();
        long first = ids[0];
        long second = ids[1];
        // The first drive is swiped to personal, leaving the 5-mile card on top.
        drag(stack, -600);
        waitForType(first, 1);
        // Gone on the server (deleted elsewhere) while its card is still shown.
        TestApp.call(user, "m/user/" + user.get("id") + "/trip/" + second + "/delete/", new JsonObject());

        topCard().findViewById(R.id.trash_btn).performClick();
        // Nothing on screen signals the failed reply, so the test waits one second of wall-clock
        // time before checking that the card was kept.
        long replied = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > replied);
        assertEquals(1, stack.getChildCount());
        assertEquals("5.0", topCardMiles());

        // Undo still reverts the swipe, so the failed delete did not become the last undoable
        // action.
        menu.findViewById(R.id.undo_last).performClick();
        waitForType(first, 0);
        TestApp.waitFor(() -> stack.getChildCount() == 2);
        assertEquals("10.0", topCardMiles());
        // The drive deleted elsewhere stays gone; undo brings back only the 10-mile card.
        assertNull(drive(user, second));
    }

    @Test
    public void cardEditsTravelWithTheClassification() {
        // A primary vehicle plus a second one, so the vehicle chosen on the card differs from the
        // primary.
        JsonObject car = new JsonObject();
        car.addProperty("maker", "Honda");
        car.addProperty("model", "Civic");
        car.addProperty("primary", 1);
        TestApp.call(user, "m/user/vehicle/add/", car);
        JsonObject van = new JsonObject();
        van.addProperty("maker", "Ford");
        van.addProperty("model", "Transit");
        // Only the second vehicle's id is kept, because the classified drive must point at it.
        long vanId = TestApp.call(user, "m/user/vehicle/add/", van).getAsJsonObject().get("id").getAsLong();
        long trip = saveDrive(user, now - 60_000, 8046.72);
        openHome("1");
        View card = topCard();

        assertTrue(card.findViewById(R.id.trip_map).isShown());
        // Edit mode hides the map while the memo, parking and toll fields are filled.
        card.findViewById(R.id.edit_btn).performClick();
        assertFalse(card.findViewById(R.id.trip_map).isShown());
        ((EditText) card.findViewById(R.id.edt_memo)).setText("Client lunch");
        EditText parking = card.findViewById(R.id.edt_parking);
        parking.setText("5");
        // The parking field reformats its own input, so a typed 5 reads back as "$5".
        assertEquals("$5", parking.getText().toString());
        ((EditText) card.findViewById(R.id.edt_tolls)).setText("2.5");

        card.findViewById(R.id.drive_btn).performClick();
        // The vehicle list arrives from the server, so the test waits for the row before ticking
        // the check mark in that same row.
        TestApp.waitFor(() -> withText(card, "Ford Transit") != null);
        ((View) withText(card, "Ford Transit").getParent()).findViewById(R.id.img_checked).performClick();

        card.findViewById(R.id.traject_btn).performClick();
        Intent picker = opened(card.findViewById(R.id.address_layout));
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        // The trip id travels as an int extra, hence the cast of the long id.
        assertEquals((int) trip, picker.getIntExtra("EXTRA_TRIP_ID", 0));
        assertEquals("1 Main St, Springfield", picker.getStringExtra("STRING_START_LOCATION_EXTRA"));

        // The swipe carries the card's edits along with the personal classification, as the stored
        // memo, parking, toll and vehicle show.
        drag(stack, -600);
        waitForType(trip, 1);
        JsonObject stored = drive(user, trip);
        assertEquals("Client lunch", stored.get("memo").getAsString());
        assertEquals(5.0, stored.get("parking").getAsDouble(), 0);
        assertEquals(2.5, stored.get("toll").getAsDouble(), 0);
        assertEquals(vanId, stored.get("vehicle").getAsLong());
    }
}
