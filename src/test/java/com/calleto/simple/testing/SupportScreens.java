package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.menu.MenuActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Membership and support screens are opened from the menu: it loads the membership, the profile
 * and the referral code that those screens read, then a drawer button starts them.
 */
public final class SupportScreens {

    private SupportScreens() {
    }

    /** The membership type the server holds for the user (0 free, 1 monthly, 2 yearly). */
    public static int serverPlan(JsonObject user) {
        return TestApp.post("m/user/membership/", TestApp.auth(user)).get("membership_type").getAsInt();
    }

    /** Makes the user premium on the server with a card token, as a paid subscription would. */
    public static void premium(JsonObject user, String plan) {
        JsonObject body = TestApp.auth(user);
        body.addProperty("plan", plan);
        body.addProperty("stripe_token", "tok_test_" + user.get("id").getAsInt());
        TestApp.post("m/user/membership/stripe/subscribe/", body);
    }

    /** Opens the menu until it has loaded what these screens read. */
    public static ActivityController<MenuActivity> menu() {
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        TestApp.waitFor(() -> SessionManager.getInstance().getUserMembership() != null
                && PreferenceUtils.getReferralCode(TestApp.context()) != null);
        shadowOf(menu.get()).clearNextStartedActivities();
        return menu;
    }

    /** Taps a drawer button of the loaded menu; returns the screen it starts. */
    public static Intent fromMenu(int button) {
        ActivityController<MenuActivity> menu = menu();
        menu.get().findViewById(button).performClick();
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        menu.pause().stop().destroy();
        return next;
    }
}
