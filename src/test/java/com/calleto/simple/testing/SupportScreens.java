package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.menu.MenuActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Membership and support screens are opened from the menu: it loads the membership, the profile
 * and the referral code that those screens read, then a drawer button starts them.
 */
public final class SupportScreens {

    private SupportScreens() {
    }

    /**
     * A new signed-in user against the backend. ButterKnife drops a click while its once-per-frame
     * flag is down; a click at the end of an earlier test leaves it down (the frame that raises it
     * again never runs), so it is raised here.
     */
    public static JsonObject signedIn() {
        TestApp.backend();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return TestApp.signedInUser();
    }

    /** The signed-in user's id and API key, as the server's requests carry them. */
    public static JsonObject auth(JsonObject user) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", user.get("id").getAsInt());
        body.addProperty("apiKey", user.get("apiKey").getAsString());
        return body;
    }

    /**
     * TestApp.post, keeping the device's session: TestApp.backend(), which it calls, drops the
     * session as a new process would, and these calls come in the middle of a test.
     */
    public static JsonObject post(String path, JsonObject body) {
        SessionManager session = SessionManager.instance;
        try {
            return TestApp.post(path, body);
        } finally {
            SessionManager.instance = session;
        }
    }

    /** The membership type the server holds for the user (0 free, 1 monthly, 2 yearly). */
    public static int serverPlan(JsonObject user) {
        return post("m/user/membership/", auth(user)).get("membership_type").getAsInt();
    }

    /** Makes the user premium on the server with a card token, as a paid subscription would. */
    public static void premium(JsonObject user, String plan) {
        JsonObject body = auth(user);
        body.addProperty("plan", plan);
        body.addProperty("stripe_token", "tok_test_" + user.get("id").getAsInt());
        post("m/user/membership/stripe/subscribe/", body);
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
