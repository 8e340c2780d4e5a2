/*
 * Robolectric tests of LogoutActivity. The first test signs in a named user and goes through the
 * drawer to account settings and the sign-out row. It confirms there, then checks that the session
 * is cleared and that a fresh SplashActivity goes to onboarding. The second test shows that a user
 * without a name is sent to the profile screen and stays signed in.
 */
package com.calleto.simple.uis.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.AccountScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.onboarding.GetStartActivity;
import com.calleto.simple.uis.onboarding.SplashActivity;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void signOutFromSettingsEndsTheSessionAndTheNextStartAsksToSignIn() {
        JsonObject user = TestApp.signedInUser();
        // Giving the user a name avoids the profile prompt that nameless users get instead of
        // signing out.
        AccountScreens.post(user, "m/user/" + user.get("id").getAsInt() + "/profile/update/",
                "first_name", "Ada", "last_name", "Lovelace");
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        // Waits until the name from the server has reached the stored preferences.
        TestApp.waitFor(() -> "Ada".equals(PreferenceUtils.getFirstName(TestApp.context())));
        RecyclerView rows = menu.get().findViewById(R.id.recycler_view);
        // Drawer row 3 opens the account settings screen, following the drawer order checked in
        // MenuShellTest.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        // One second of looper time lets the drawer and screen change settle before the sign-out
        // row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.started();
        AccountScreens.tap(menu.get(), R.id.layout_sign_out);
        Intent signOut = AccountScreens.next();
        assertEquals(LogoutActivity.class.getName(), signOut.getComponent().getClassName());

        // The logout screen is built from the very intent the tap produced.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, signOut).setup().get();
        AccountScreens.tap(logout, R.id.btn_logout);
        assertEquals(LoginActivity.class.getName(), AccountScreens.nextScreen());
        assertTrue(logout.isFinishing());
        // The signed-out flag is stored, and SessionManager drops the user settings.
        assertTrue(PreferenceUtils.getSignOutStatus(logout));
        assertNull(SessionManager.getInstance().getUserSetting());
        // Destroyed by hand, since this class has no tearDown.
        menu.pause().stop().destroy();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // After sign-out, a fresh start goes to the get-started screen.
        assertEquals(GetStartActivity.class.getName(), AccountScreens.nextScreen());
    }

    @Test
    public void namelessUserIsSentToCompleteTheProfileInstead() {
        TestApp.signedInUser();
        // Built with no intent and for a user whose profile has no name.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        AccountScreens.tap(logout, R.id.btn_logout);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(logout.getString(R.string.msg_update_profile), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileUpdateActivity.class.getName(), AccountScreens.nextScreen());
        // The signed-out flag stays false: the user remains signed in.
        assertFalse(PreferenceUtils.getSignOutStatus(logout));
    }
}
