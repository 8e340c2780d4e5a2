/*
 * Starts every activity the app's manifest lists, each with the extras its callers would pass, and
 * checks that each one puts a view in its content frame; a second test opens the ThemeUtils
 * dialogs and counts what they show. setUp signs in a user before each test, and start reads that
 * user's id and email, and also posts with its credentials to fetch the rates, so the sign-in has
 * to come first. Each screen is built, set up and idled on the main looper, then paused, stopped
 * and destroyed before the next one is built.
 */
package com.calleto.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.core.engine.TrackEngine;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.simple.di.AppModule;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.testing.SupportScreens;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Every screen the manifest declares, and the dialogs ThemeUtils builds, inflate. */
@RunWith(RobolectricTestRunner.class)
public class ManifestScreensTest {

    /**
     * The user signed in by setUp. start reads its id and email and sends its auth with the rates
     * request.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // Runs before each test, so every test has its own signed-in user for start to read.
        user = TestApp.signedInAfresh();
    }

    /** The intent each screen's starters build (their callers are named). */
    private Intent start(Context context, String name) {
        // setClassName takes the manifest's class name as a string, so the intent is built without
        // loading the class.
        Intent intent = new Intent().setClassName(context, name);
        // Switches on the simple class name after the last dot, so "a.b.TripActivity" gives
        // "TripActivity". A name with no dot gives -1 + 1 = 0, so the whole name is used.
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "ResetPasswordActivity": // ForgotPasswordActivity
                // The reset screen gets the signed-in user's numeric id, read from the JSON that
                // the sign-in returned.
                return intent.putExtra("EXTRA_USERID", user.get("id").getAsInt());
            case "TripActivity": // MonthSummaryAdapter.onEditTripClick
                return intent.putExtra("EXTRA_BUSINESS_TAX_COST", 0.0).putExtra("EXTRA_MONTH", 1).putExtra("EXTRA_YEAR", 2024);
            case "AddManualTripActivity": // TripFragment
                return intent.putExtra("IS_CATEGORY_BUSINESS_EXTRA", true);
            case "MonthSummaryActivity": // MenuActivity
                return intent.putExtra("EXTRA_ACTIVITY", R.id.tv_title);
            // The two category screens fall through to the same case and get the same true flag.
            case "CategoryActivity": // AddManualTripActivity.onCustomizeClick
            case "AddCategoryActivity": // CategoryActivity.onAddNewCastegoryClick
                return intent.putExtra("CATEGORY_TYPE_KEY", true);
            case "DeleteCategoryActivity": // CategoryActivity.onItemDelete
                // The delete screen also needs the name of an item, and "Meals" is passed as that
                // item.
                return intent.putExtra("CATEGORY_TYPE_KEY", true).putExtra("CATEGORY_ITEM_KEY", "Meals");
            case "ThemeActivity": // AccountSettingsFragment
            // The theme, language and currency screens fall through to the same account-settings
            // flag.
            case "LanguageActivity":
            case "ChooseCurrencyActivity":
                return intent.putExtra("EXTRA_ACCOUNT_SETTINGS", true);
            case "CustomizedMileageRatesActivity": // MileageRatesActivity.onEditClick, from the server's rates
                // Posts to the rates endpoint as the signed-in user and parses the reply with the
                // app's own Gson, so the rates screen gets the customized and standard rates that
                // the server returned.
                RateResponse rates = AppModule.provideGson().fromJson(
                        TestApp.post("m/user/rate/", TestApp.auth(user)), RateResponse.class);
                return intent.putExtra("rate", rates.getCustomizedRate()).putExtra("rate_standard", rates.getIrsRate());
            case "PremiumActivity": // MembershipUpgradeActivity.onSubscribeButtonClick
                return intent.putExtra("selected_plan", 1).putExtra("subscribe", true).putExtra("email", user.get("email").getAsString());
            case "SupportSimpleActivity": // MenuActivity.onSupportUsClick
                return intent.putExtra("EXTRA_IS_BADGES", false);
            case "GetBadgesActivity": // SupportActivity's rows
                return intent.putExtra("EXTRA_BADGES", 4);
            // Appends an empty drive to the engine's list and passes the position of that new
            // drive. With an empty list beforehand, size() - 1 gives index 0.
            case "MapsActivity": // TripListActivity's rows: a position in the engine's drives
                List<SimpleDriveInfo> drives = TrackEngine.getInstance(context).getTrips();
                drives.add(new SimpleDriveInfo());
                return intent.putExtra("index", drives.size() - 1);
            // Screens with no case above start from the bare intent that names only the class.
            default:
                return intent;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityInflates() throws Exception {
        // The menu loads the membership the upgrade sheet reads, as it does before opening it.
        SupportScreens.menu().pause().stop().destroy();
        // Reads the activities from the package info, so the loop follows the manifest itself. The
        // count of 38 pins that list, so adding or removing a screen there fails this test until
        // the number is changed.
        Context context = TestApp.context();
        ActivityInfo[] declared = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertEquals(38, declared.length);
        for (ActivityInfo info : declared) {
            ActivityController<Activity> screen;
            try {
                // setup() runs create, start, postCreate, resume and visible. The unchecked cast
                // lets Robolectric build a class known only by its name.
                screen = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), start(context, info.name)).setup();
                // Idling runs the work a screen posted during setup, so a failure in it is still
                // thrown inside the try.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                // Rethrows with the activity's name, so the report says which screen failed.
                throw new AssertionError(info.name, e);
            }
            // android.R.id.content is the frame that setContentView fills, so having no child
            // means the screen set no layout.
            ViewGroup content = screen.get().findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
            // Each screen is torn down before the next is built, so no two screens stay resumed
            // together.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void themeUtilsDialogsInflate() {
        // A plain Activity is enough to host the dialogs; none of the app's screens is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeUtils.addManualTripDialog(activity, null);
        // The manual-trip dialog must be the latest one shown and must hold the business button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_business));
        // The report dialog gets three values. Idling runs the list's posted layout, after which
        // three rows are expected.
        ThemeUtils.reportDialog(activity, "Reports", Arrays.asList(1, 2, 2024), null);
        Dialog report = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.recycler_report)).getChildCount());
        ThemeUtils.showAlertDialog(activity, "message", null);
        ThemeUtils.showAlertDialog(activity, "title", "message", null);
        ThemeUtils.showAlertDialog(activity, "title", "message", "no", "yes", null, null);
        ThemeUtils.showOkAlertDialog(activity, "title", "message", null);
        // Six shown dialogs in all: the manual-trip dialog, the report dialog and the four alert
        // variants. This count needs every helper to show its dialog, not just build it.
        assertEquals(6, ShadowDialog.getShownDialogs().size());
    }
}
