/*
 * Covers the badge history screen, reached from the badge area in the menu drawer, and the
 * purchase screen it opens. Purchases are seeded straight through the server's in-app purchase
 * endpoint. history() then reads the three level rows, ordered diamond, gold, silver, and compares
 * their titles with the strings title() builds. A purchase attempt made under the test runner
 * shows a billing-unavailable error, and the history read back afterwards is unchanged.
 */
package com.calleto.simple.uis.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.SupportScreens;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The badge history, opened from the badge area of the menu's drawer, and buying a badge,
 * opened from the history's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {

    private JsonObject user;

    @Before
    public void setUp() {
        user = TestApp.signedInAfresh();
    }

    /**
     * Records one purchase on the server. Each call uses its own purchaseToken, and two silver
     * calls with different tokens count as two silver badges.
     */
    private void tip(String product, int amount, int option, String token) {
        JsonObject body = TestApp.auth(user);
        body.addProperty("productId", product);
        body.addProperty("tippingAmount", amount);
        body.addProperty("tippingOption", option);
        body.addProperty("purchaseToken", token);
        TestApp.post("m/user/iap/android/save/", body);
    }

    /** The history screen once its three level rows are shown, with their titles. */
    private static String[] history(SupportActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_badges);
        // The wait needs all three level rows attached, because the titles are read by child
        // index.
        TestApp.waitFor(() -> list.getChildCount() == 3);
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString();
        }
        return titles;
    }

    /** The history as a user with a badge opens it: from the badge area of the menu's drawer. */
    private static SupportActivity fromDrawer() {
        ActivityController<MenuActivity> menu = SupportScreens.menu();
        View badges = menu.get().findViewById(R.id.layout_badges);
        // The badge area becomes visible only after the menu has loaded, which here means after a
        // badge has been seeded, so the click has to wait for it.
        TestApp.waitFor(() -> badges.getVisibility() == View.VISIBLE);
        badges.performClick();
        SupportActivity history = Drives.next(menu.get(), SupportActivity.class);
        // The menu is destroyed once the history screen has been captured, so a second call to
        // fromDrawer() builds a fresh menu.
        menu.pause().stop().destroy();
        return history;
    }

    private static String title(int count, int name) {
        String level = TestApp.context().getString(name);
        // A count of 0 uses the "no badges" title, which takes only the level name. Any other
        // count uses the title that takes the count and the level. For example, two silver
        // purchases give txt_title_badges filled with "2" and the silver level name.
        return count == 0 ? TestApp.context().getString(R.string.txt_title_no_badges, level)
                : TestApp.context().getString(R.string.txt_title_badges, String.valueOf(count), level);
    }

    @Test
    public void historyCountsEachLevelAndARowOpensItsPurchase() {
        tip("simple_diamond_badge", 1500, 4, "token-d");
        tip("simple_silver_badge", 500, 2, "token-s1");
        tip("simple_silver_badge", 500, 2, "token-s2");
        SupportActivity screen = fromDrawer();
        String[] titles = history(screen);
        assertEquals(title(1, R.string.txt_diamond_patreon), titles[0]);
        assertEquals(title(0, R.string.txt_gold_patreon), titles[1]);
        assertEquals(title(2, R.string.txt_silver_patreon), titles[2]);

        ((RecyclerView) screen.findViewById(R.id.recycler_badges)).getChildAt(2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetBadgesActivity.class.getName(), next.getComponent().getClassName());
        // The third row is the silver one, and the purchase screen it opens receives 2 in
        // EXTRA_BADGES.
        assertEquals(2, next.getIntExtra("EXTRA_BADGES", 0));
    }

    @Test
    public void buyingShowsBillingUnavailableAndSavesNothing() {
        tip("simple_silver_badge", 500, 2, "token-s");
        SupportActivity screen = fromDrawer();
        history(screen);
        Drives.click(((RecyclerView) screen.findViewById(R.id.recycler_badges)).getChildAt(0));
        GetBadgesActivity badges = Drives.next(screen, GetBadgesActivity.class);
        // Idling the main looper lets the billing setup finish its callback, and that is what
        // raises the error dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(badges.getString(R.string.error_billing_unavailable), shadowOf(error).getMessage().toString());
        error.dismiss();

        Button buy = badges.findViewById(R.id.layout_buy_badges);
        assertTrue(buy.isEnabled());
        // The buy button stays enabled and shows the diamond level with 15, even while billing is
        // unavailable.
        assertEquals(badges.getString(R.string.txt_get_badge_button, badges.getString(R.string.txt_diamond), 15),
                buy.getText().toString());
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String[] titles = history(fromDrawer());
        // After the attempted purchase, the diamond count read back from the server is still 0.
        assertEquals(title(0, R.string.txt_diamond_patreon), titles[0]);
    }
}
