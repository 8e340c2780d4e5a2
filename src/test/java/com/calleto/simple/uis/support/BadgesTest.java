package com.calleto.simple.uis.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.testing.SupportScreens;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J67 the badge history and J68 buying a badge. Nothing in the app starts the history screen, so
 * it is started as the manifest declares it; the purchase screen as the history's rows start it.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {

    private JsonObject user;

    @Before
    public void setUp() {
        user = TestApp.signedInAfresh();
    }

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
        TestApp.waitFor(() -> list.getChildCount() == 3);
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString();
        }
        return titles;
    }

    private static String title(int count, int name) {
        String level = TestApp.context().getString(name);
        return count == 0 ? TestApp.context().getString(R.string.txt_title_no_badges, level)
                : TestApp.context().getString(R.string.txt_title_badges, String.valueOf(count), level);
    }

    @Test
    public void historyCountsEachLevelAndARowOpensItsPurchase() {
        tip("simple_diamond_badge", 1500, 4, "token-d");
        tip("simple_silver_badge", 500, 2, "token-s1");
        tip("simple_silver_badge", 500, 2, "token-s2");
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        String[] titles = history(screen);
        assertEquals(title(1, R.string.txt_diamond_patreon), titles[0]);
        assertEquals(title(0, R.string.txt_gold_patreon), titles[1]);
        assertEquals(title(2, R.string.txt_silver_patreon), titles[2]);

        ((RecyclerView) screen.findViewById(R.id.recycler_badges)).getChildAt(2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetBadgesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_BADGES", 0));
    }

    @Test
    public void buyingShowsBillingUnavailableAndSavesNothing() {
        Intent intent = new Intent(TestApp.context(), GetBadgesActivity.class).putExtra("EXTRA_BADGES", 4);
        GetBadgesActivity badges = Robolectric.buildActivity(GetBadgesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(badges.getString(R.string.error_billing_unavailable), shadowOf(error).getMessage().toString());
        error.dismiss();

        Button buy = badges.findViewById(R.id.layout_buy_badges);
        assertTrue(buy.isEnabled());
        assertEquals(badges.getString(R.string.txt_get_badge_button, badges.getString(R.string.txt_diamond), 15),
                buy.getText().toString());
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String[] titles = history(Robolectric.buildActivity(SupportActivity.class).setup().get());
        assertEquals(title(0, R.string.txt_diamond_patreon), titles[0]);
    }
}
