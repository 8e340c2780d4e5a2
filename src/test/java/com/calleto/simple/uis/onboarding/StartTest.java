package com.calleto.simple.uis.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;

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
        TestApp.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null || splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedInUserGoesToTheFirstMissingStepThenTheMenu() {
        TestApp.signedInUser();
        PreferenceUtils.setLocationGranted(TestApp.context(), false);
        assertEquals(LocationRequestActivity.class.getName(),
                nextScreen(Robolectric.buildActivity(SplashActivity.class).setup()));

        PreferenceUtils.setLocationGranted(TestApp.context(), true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MenuActivity.class.getName(), nextScreen(splash));
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TestApp.waitFor(() -> menu.findViewById(R.id.card_fragment) != null);
    }

    @Test
    public void freshInstallLandsOnGetStart() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GetStartActivity.class.getName(), nextScreen(splash));
    }
}
