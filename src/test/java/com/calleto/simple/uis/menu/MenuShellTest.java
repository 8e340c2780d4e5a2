/*
 * Robolectric tests of MenuActivity's shell around the screens. They cover the navigation drawer
 * with its header, quota, badge and support buttons, the first-start location lookup, the monthly
 * report dialog, the alert banner, and logout on a refused key. Tests seed the fake backend
 * through AccountScreens.post and TestApp, open the menu with open(), which keeps the controller
 * for tearDown, and poll with TestApp.waitFor for the results of asynchronous calls. Geocoding
 * goes through the OnePlaceGeocoder shadow, which the location tests set to an answer. Drawer
 * moves need slide() to advance.
 */
package com.calleto.simple.uis.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.AccountScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.detection.DetectionFragment;
import com.calleto.simple.uis.help.HelpFragment;
import com.calleto.simple.uis.home.MileageFragment;
import com.calleto.simple.uis.setting.AccountSettingsFragment;
import com.calleto.simple.uis.setting.memberShipplan.MembershipUpgradeActivity;
import com.calleto.simple.uis.setting.memberShipplan.SimpleUpgradeActivity;
import com.calleto.simple.uis.summary.MonthlySummariesFragment;
import com.calleto.simple.uis.supportsimple.SupportSimpleActivity;
import com.calleto.simple.uis.trip.TripFragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountScreens.OnePlaceGeocoder.class)
public class MenuShellTest {

    private ActivityController<MenuActivity> controller;

    @Before
    public void setUp() {
        TestApp.backend();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MenuActivity open() {
        // Builds the activity through to resumed and stores the controller so tearDown can finish
        // it.
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        return controller.get();
    }

    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static boolean shown(MenuActivity menu, int id) {
        // Checks the view's own visibility flag, unlike isShown, which also depends on its
        // parents.
        return menu.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Drives recorded this month and classified as business, so they count without waiting on the home screen. */
    private static void drivesThisMonth(JsonObject user, int count) {
        String trips = "m/user/" + user.get("id").getAsInt() + "/trip";
        long now = System.currentTimeMillis();
        for (int i = 1; i <= count; i++) {
            // Drive i starts i * 2 minutes ago and lasts one minute over 5000 m, so drives never
            // overlap; drive 1, for example, runs from two minutes ago to one.
            long start = now - i * 120000L;
            JsonObject trip = AccountScreens.post(user, trips + "/save/", "startTimeMillis", start,
                    "endTimeMillis", start + 60000, "distanceMeters", 5000);
            // The id returned by the save is used at once to mark the drive as type 2.
            AccountScreens.post(user, trips + "/" + trip.get("id").getAsLong() + "/update/", "type", 2);
        }
    }

    /** Runs the drawer's slide a second long: Robolectric draws no frames, which would move it. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms give 960 ms of looper time, each followed by computeScroll to move
        // the drawer a step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void drawerRowsOpenTheSixScreensAndTheLauncherBadgeIsCleared() {
        TestApp.signedInUser();
        // A badge count of 4 is stored before start, so the reset to 0 is visible.
        PreferenceUtils.setAppBadgeCount(TestApp.context(), 4);
        MenuActivity menu = open();
        FragmentManager fragments = menu.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.card_fragment) instanceof MileageFragment);
        assertEquals(0, (int) PreferenceUtils.getAppBadgeCount(menu));
        // The update check finds nothing to offer here (no store listing), so no dialog comes up.
        assertNull(ShadowDialog.getLatestDialog());

        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        RecyclerView rows = menu.findViewById(R.id.recycler_view);
        Class<?>[] screens = {MileageFragment.class, TripFragment.class, MonthlySummariesFragment.class,
                AccountSettingsFragment.class, DetectionFragment.class, HelpFragment.class};
        AccountScreens.tap(menu, R.id.layout_menu);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        AccountScreens.tap(menu, R.id.layout_arrow_back);
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // Visits rows 1 to 5 and ends on 0, so the last pass also checks the return to the home
        // card.
        for (int row : new int[]{1, 2, 3, 4, 5, 0}) {
            AccountScreens.tap(menu, R.id.layout_menu);
            slide(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            slide(drawer);
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
            assertEquals(row, menu.currentIndex);
            // Home lives in card_fragment while every other screen goes into foo_fragment, and
            // only the matching container is visible.
            assertTrue(screens[row].isInstance(fragments.findFragmentById(row == 0 ? R.id.card_fragment : R.id.foo_fragment)));
            assertEquals(row == 0, shown(menu, R.id.card_view_container));
            assertEquals(row != 0, shown(menu, R.id.foo_view_container));
        }
    }

    @Test
    public void headerShowsTheSignedInUserAndTheirSettingsAreStored() {
        JsonObject user = TestApp.signedInUser();
        JsonObject profile = AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/profile/update/",
                "first_name", "Ada", "last_name", "Lovelace");
        // The server-side "Metric" setting is expected to become the stored measurement unit 3.
        AccountScreens.post(user, "m/app/customize/update/", "metrics", "Metric");
        MenuActivity menu = open();
        TestApp.waitFor(() -> "Ada Lovelace".equals(text(menu, R.id.txt_username)));
        // A named user gets no description line and a header that cannot be tapped.
        assertFalse(shown(menu, R.id.txt_description));
        assertFalse(menu.findViewById(R.id.layout_profile).isClickable());
        assertEquals("Lovelace", PreferenceUtils.getLastName(menu));
        assertEquals(profile.get("referral_code").getAsString(), PreferenceUtils.getReferralCode(menu));
        TestApp.waitFor(() -> PreferenceUtils.getMeasurementUnit(menu) == 3);
        assertEquals("Metric", SessionManager.getInstance().getUserSetting().getMetrics());
    }

    @Test
    public void namelessUserIsAskedForTheirNameFromTheHeader() {
        TestApp.signedInUser();
        MenuActivity menu = open();
        TestApp.waitFor(() -> SessionManager.getInstance().getUserSetting() != null);
        // Without a name, the header asks for one and becomes tappable.
        assertEquals(menu.getString(R.string.txt_what_is_your_name), text(menu, R.id.txt_username));
        assertTrue(shown(menu, R.id.txt_description));
        assertTrue(menu.findViewById(R.id.layout_profile).isClickable());
        AccountScreens.started();
        AccountScreens.tap(menu, R.id.layout_profile);
        assertEquals(ProfileUpdateActivity.class.getName(), AccountScreens.nextScreen());
    }

    @Test
    public void drawerShowsTheQuotaAndBadgesAndLeadsToSupportAndUpgrade() {
        JsonObject user = TestApp.signedInUser();
        // Two tips are saved, one per badge product, with different amounts and options.
        AccountScreens.post(user, "m/user/iap/android/save/", "productId", "simple_silver_badge",
                "purchaseToken", "token-1", "tippingAmount", 500, "tippingOption", 2);
        AccountScreens.post(user, "m/user/iap/android/save/", "productId", "simple_gold_badge",
                "purchaseToken", "token-2", "tippingAmount", 1000, "tippingOption", 3);
        drivesThisMonth(user, 3);
        MenuActivity menu = open();
        TestApp.waitFor(() -> shown(menu, R.id.layout_badges) && shown(menu, R.id.txt_quota_info));
        // After three drives the quota text shows 37, which is 40 minus 3, matching the 40 drives
        // that lock the count in the home tests.
        assertEquals(menu.getString(R.string.txt_freemium_plan_info, 37), text(menu, R.id.txt_quota_info));
        assertTrue(shown(menu, R.id.btn_unlimited_access));
        assertEquals(menu.getString(R.string.txt_number_badges, 2), text(menu, R.id.txt_number_badges));
        // The badge line names the gold level with a count of 1.
        assertEquals(menu.getString(R.string.txt_menu_badges, menu.getString(R.string.txt_gold_patreon), 1),
                text(menu, R.id.txt_description_badge));
        // A tip in the last months: asking for support again, not for a review.
        assertTrue(shown(menu, R.id.btn_support_us));
        assertFalse(shown(menu, R.id.btn_like_us));

        AccountScreens.started();
        AccountScreens.tap(menu, R.id.btn_support_us);
        assertEquals(SupportSimpleActivity.class.getName(), AccountScreens.nextScreen());
        AccountScreens.tap(menu, R.id.btn_unlimited_access);
        assertEquals(MembershipUpgradeActivity.class.getName(), AccountScreens.nextScreen());
    }

    @Test
    public void aNewInstallWithoutTipsAsksForAReviewInTheStore() {
        TestApp.signedInUser();
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Backdates the install by ten days; with no tips, the review button should be shown
        // instead of support.
        app.firstInstallTime = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
        MenuActivity menu = open();
        TestApp.waitFor(() -> shown(menu, R.id.btn_like_us));
        assertFalse(shown(menu, R.id.btn_support_us));
        assertFalse(shown(menu, R.id.layout_badges));
        AccountScreens.started();
        AccountScreens.tap(menu, R.id.btn_like_us);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = AccountScreens.next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent points at the app's own package.
        assertEquals("market://details?id=" + menu.getPackageName(), store.getDataString());
    }

    @Test
    public void firstStartFillsTheProfileLocationFromTheDevice() {
        JsonObject user = TestApp.signedInUser();
        // Puts the device at a fixed position, and the geocoder shadow is set to return one
        // address for it.
        AccountScreens.deviceAt(39.80, -89.64);
        AccountScreens.OnePlaceGeocoder.springfield();
        open();
        TestApp.waitFor(() -> PreferenceUtils.isUpdateProfile(TestApp.context()));
        // Reads the profile back from the server, which must now hold the geocoded city, state,
        // zip and country.
        JsonObject profile = AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/profile/");
        assertEquals("Springfield", profile.get("city").getAsString());
        assertEquals("Illinois", profile.get("state").getAsString());
        assertEquals("62701", profile.get("zipcode").getAsString());
        assertEquals("United States", profile.get("country").getAsString());
    }

    @Test
    public void firstStartWhereTheDeviceHasNoAddressLeavesTheProfileAsItIs() {
        JsonObject user = TestApp.signedInUser();
        AccountScreens.deviceAt(39.80, -89.64);
        AccountScreens.OnePlaceGeocoder.nowhere();
        open();
        // Waits for the geocoder to answer, so the unchanged flag is checked after the lookup
        // rather than before it.
        AccountScreens.OnePlaceGeocoder.waitForTheAnswer();
        assertFalse(PreferenceUtils.isUpdateProfile(TestApp.context()));
        JsonObject profile = AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/profile/");
        // With no address, no city is written.
        assertFalse(profile.has("city"));
    }

    @Test
    public void reportButtonMailsTheChosenMonth() {
        JsonObject user = TestApp.signedInUser();
        drivesThisMonth(user, 1);
        MenuActivity menu = open();
        // The click is repeated on every poll until the report dialog appears.
        TestApp.waitFor(() -> {
            menu.findViewById(R.id.btn_report).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView rows = report.findViewById(R.id.recycler_report);
        // Two months are offered; tapping the first leads to the message naming the current month.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a newer alert to replace the confirmation, which signals that the send has
        // returned.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        // Calendar.MONTH counts from zero, hence the +1.
        String month = DateUtils.getNameMonthByLocale(Calendar.getInstance().get(Calendar.MONTH) + 1,
                PreferenceUtils.getLanguage(menu), menu);
        assertEquals(menu.getString(R.string.txt_sent_email_success, month),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void alertBannerShowsTheMostPressingProblemFirst() {
        JsonObject user = TestApp.signedInUser();
        // Forty drives put the month over the quota, the last problem in the banner's order.
        drivesThisMonth(user, 40);
        AccountScreens.deviceAt(39.80, -89.64);
        PreferenceUtils.setUpdateProfile(TestApp.context(), true);
        AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/zendrive/deactivate/");
        MenuActivity menu = open();
        // Waits until both the quota and the deactivated detection have loaded before the device
        // is broken further.
        TestApp.waitFor(() -> shown(menu, R.id.txt_quota_info) && !PreferenceUtils.getZendriveEnabled(menu));
        Context app = TestApp.context();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // Takes away network, GPS and the location permission at once, so five problems are active
        // together.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The expected banner texts in priority order; each pass mends the problem shown so the
        // next one surfaces.
        String[] expected = {menu.getString(R.string.txt_internet_error), menu.getString(R.string.txt_location_setting_request),
                menu.getString(R.string.txt_location_grant_request), menu.getString(R.string.txt_drive_detection_is_paused),
                menu.getString(R.string.over_monthly_tracking_quota)};
        for (int fixed = 0; fixed < expected.length; fixed++) {
            // The provider-change broadcast makes the menu check its alerts again.
            app.sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(menu, R.id.alert_layout));
            // Both location problems share one banner message, and their own text is the title of
            // the dialog the fix button opens.
            if (fixed == 1 || fixed == 2) {
                assertEquals(menu.getString(R.string.location_alert_message), text(menu, R.id.alert_message_tv));
                AccountScreens.tap(menu, R.id.alert_fix_btn);
                assertEquals(expected[fixed], text(menu, R.id.location_alert_title));
            } else {
                assertEquals(expected[fixed], text(menu, R.id.alert_message_tv));
            }
            // Then the user mends that problem.
            if (fixed == 0) {
                shadowOf(connectivity).setActiveNetworkInfo(online);
            } else if (fixed == 1) {
                shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            } else if (fixed == 2) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            } else if (fixed == 3) {
                // Resuming detection must reach the stored preference before the next pass.
                AccountScreens.tap(menu, R.id.resume_detection_btn);
                TestApp.waitFor(() -> PreferenceUtils.getZendriveEnabled(app));
            }
        }
        // Resuming also reactivated detection on the server.
        assertTrue(AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/status/").get("activated").getAsBoolean());
        AccountScreens.started();
        // Only the quota problem is left, and its fix button opens the upgrade screen.
        AccountScreens.tap(menu, R.id.alert_fix_btn);
        assertEquals(SimpleUpgradeActivity.class.getName(), AccountScreens.nextScreen());
    }

    @Test
    public void aRefusedKeyLogsOutEvenAfterTheMenuWasLeftAndResumed() throws InterruptedException {
        TestApp.signedInUser();
        MenuActivity menu = open();
        TestApp.waitFor(() -> SessionManager.getInstance().getUserSetting() != null);
        // Pausing and resuming the menu is the case this test is about.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu subscribes to the event bus on a background thread; a refusal posted before that
        // subscription exists reaches nobody.
        Thread.sleep(300);
        AccountScreens.started();
        // Swaps in a key the fake backend refuses, and the refresh then triggers that refusal.
        SessionManager.getInstance().setSessionAPIKey("revoked");
        menu.findViewById(R.id.btn_refresh).performClick();
        TestApp.waitFor(menu::isFinishing);
        assertTrue(AccountScreens.started().contains(LoginActivity.class.getName()));
        // The forced logout stores the signed-out flag and clears the user settings.
        assertTrue(PreferenceUtils.getSignOutStatus(menu));
        assertNull(SessionManager.getInstance().getUserSetting());
    }
}
