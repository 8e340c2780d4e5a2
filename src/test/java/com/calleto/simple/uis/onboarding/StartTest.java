/*
 * Checks where SplashActivity sends the app in three cases: a fresh install, a signed-in user with
 * a missing permission step, and a signed-in user with all steps done. It also checks that
 * GetStartActivity offers both sign-up and log-in. The nextScreen helper waits until the splash
 * either starts something or finishes, then returns the started intent's class name, or null. One
 * test compares the rates the splash loads into SessionManager and PreferenceUtils with the
 * server's. The same test shows routing still happening when the settings request is refused.
 */
package com.calleto.simple.uis.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.AccountScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.authen.SignupActivity;
import com.calleto.simple.uis.menu.MenuActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static String nextScreen(ActivityController<SplashActivity> splash) {
        // The splash routes after asynchronous work, so this polls for either a started activity
        // or the splash finishing; peek leaves the intent queued for the get below.
        TestApp.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null || splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Null when the splash finished without starting any screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedInUserGoesToTheFirstMissingStepThenTheMenu() {
        TestApp.signedInUser();
        // With location marked not granted, a signed-in user is sent to that step instead of the
        // menu.
        PreferenceUtils.setLocationGranted(TestApp.context(), false);
        assertEquals(LocationRequestActivity.class.getName(),
                nextScreen(Robolectric.buildActivity(SplashActivity.class).setup()));

        PreferenceUtils.setLocationGranted(TestApp.context(), true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MenuActivity.class.getName(), nextScreen(splash));
        // A separate menu is built to check that it loads its card fragment for this user; the
        // splash's started intent is not used for it.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TestApp.waitFor(() -> menu.findViewById(R.id.card_fragment) != null);
    }

    @Test
    public void splashKeepsTheRatesAndStillRoutesWhenTheSettingsFail() {
        JsonObject user = TestApp.signedInUser();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MenuActivity.class.getName(), nextScreen(splash));
        // The rates arrive after routing, so they are polled for instead of read straight after
        // nextScreen.
        TestApp.waitFor(() -> SessionManager.getInstance().getIrsRate() != null);
        double inSession = SessionManager.getInstance().getIrsRate().getBusiness();
        JsonObject rates = TestApp.post("m/user/rate/", TestApp.auth(user)).getAsJsonObject("standard");
        // The business rate must match in the session and in stored preferences; the tolerance is
        // there because the values are doubles.
        assertEquals(rates.get("Business").getAsDouble(), inSession, 1e-9);
        assertEquals(rates.get("Business").getAsDouble(), PreferenceUtils.getIrsRate(TestApp.context()).getBusiness(), 1e-9);
        // Ends the first splash's lifecycle before the stored key is changed for the second run.
        splash.pause().stop().destroy();

        // A key the server refuses fails the settings fetch; the routing goes on all the same.
        PreferenceUtils.setApiKey(TestApp.context(), "not-the-key");
        assertEquals(MenuActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashActivity.class).setup()));
        // No user settings reach the session after the refused fetch, yet the route above still
        // reached the menu.
        assertNull(SessionManager.getInstance().getUserSetting());
    }

    @Test
    public void getStartOffersSignUpAndLogIn() {
        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        AccountScreens.tap(start, R.id.let_start_btn);
        assertEquals(SignupActivity.class.getName(), AccountScreens.nextScreen());
        AccountScreens.tap(start, R.id.signin_tv);
        assertEquals(LoginActivity.class.getName(), AccountScreens.nextScreen());
        // Both links start screens on top; the get-start screen itself stays open.
        assertFalse(start.isFinishing());
    }

    @Test
    public void freshInstallLandsOnGetStart() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GetStartActivity.class.getName(), nextScreen(splash));
    }
}
