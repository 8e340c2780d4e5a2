/*
 * Tests the sign-up, log-in and password-reset screens end to end against the test backend.
 * Accounts are created or checked through direct posts to the server, while the screens are driven
 * by typing and tapping through AccountScreens. Each test then checks what the screen saved in
 * preferences, which screen it started next, or the toast carrying the server's message.
 */
package com.calleto.simple.uis.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.AccountScreens;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.onboarding.ActivityRecognitionRequestActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Signs up on the server directly; returns the user's JSON. */
    private static JsonObject account(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return TestApp.post("m/signup/", body);
    }

    /**
     * Used at the end of the reset test to prove the new password works, by getting back the same
     * user id.
     */
    private static JsonObject login(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return TestApp.post("m/login/", body);
    }

    /**
     * Form validation errors are set on the email field itself, so the tests read them there
     * rather than from a toast.
     */
    private static CharSequence error(SignupActivity screen) {
        return ((EditText) screen.findViewById(R.id.edt_email)).getError();
    }

    @Test
    public void signUpWithAnEmailCreatesTheAccountAndStartsOnboarding() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        String email = TestApp.newEmail();
        AccountScreens.type(signup, R.id.edt_email, email);
        AccountScreens.tap(signup, R.id.signup_btn);
        // A non-zero stored user id shows that the server answered and the screen saved the new
        // account.
        TestApp.waitFor(() -> PreferenceUtils.getUserId(signup) != 0);
        assertEquals(ActivityRecognitionRequestActivity.class.getName(), AccountScreens.nextScreen());
        // The session singleton must hold the same API key as the preferences.
        assertEquals(PreferenceUtils.getApiKey(signup), SessionManager.getInstance().getSessionAPIKey());

        JsonObject me = new JsonObject();
        me.addProperty("userId", PreferenceUtils.getUserId(signup));
        me.addProperty("apiKey", PreferenceUtils.getApiKey(signup));
        // The profile is fetched with the stored id and key, proving that the server account
        // belongs to the typed email.
        JsonObject profile = TestApp.post("m/user/" + PreferenceUtils.getUserId(signup) + "/profile/", me);
        assertEquals(email, profile.getAsJsonObject("user").get("email").getAsString());
        assertFalse(PreferenceUtils.getSignOutStatus(signup));
    }

    @Test
    public void signUpRefusesAMissingBadOrTakenEmail() {
        String taken = TestApp.newEmail();
        // Registering this address first makes the third attempt below fail on the server's side
        // rather than in the form.
        account(taken, "Secret123!");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The three tries run in order: the empty field and the malformed address are checked
        // right after the tap, and only the taken address waits for the server's toast.
        AccountScreens.tap(signup, R.id.signup_btn);
        assertEquals(signup.getString(R.string.txt_please_input_email), error(signup).toString());
        AccountScreens.type(signup, R.id.edt_email, "not-an-email");
        AccountScreens.tap(signup, R.id.signup_btn);
        assertEquals(signup.getString(R.string.txt_invalid_email), error(signup).toString());

        AccountScreens.type(signup, R.id.edt_email, taken);
        AccountScreens.tap(signup, R.id.signup_btn);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("An account with this e-mail already exists", ShadowToast.getTextOfLatestToast());
        // A refused sign-up starts no further screen.
        assertEquals(null, AccountScreens.nextScreen());
    }

    @Test
    public void logInStoresTheUserAndTheirSettingsAndOpensTheNextStep() {
        String email = TestApp.newEmail();
        JsonObject user = account(email, "Secret123!");
        // The unit setting is switched to metric on the server before logging in, so the screen
        // can only get it from the server during login.
        JsonObject metric = TestApp.auth(user);
        metric.addProperty("metrics", "Metric");
        TestApp.post("m/app/customize/update/", metric);

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountScreens.type(screen, R.id.edt_email, email);
        AccountScreens.type(screen, R.id.edt_password, "Wrong1234");
        AccountScreens.tap(screen, R.id.login_btn);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid e-mail or password", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the signed-out flag set.
        assertTrue(PreferenceUtils.getSignOutStatus(screen));

        AccountScreens.type(screen, R.id.edt_password, "Secret123!");
        AccountScreens.tap(screen, R.id.login_btn);
        TestApp.waitFor(() -> !PreferenceUtils.getSignOutStatus(screen));
        assertEquals(ActivityRecognitionRequestActivity.class.getName(), AccountScreens.nextScreen());
        assertEquals(user.get("id").getAsInt(), PreferenceUtils.getUserId(screen));
        assertEquals(user.get("apiKey").getAsString(), PreferenceUtils.getApiKey(screen));
        // The server's "Metric" setting is expected to land in preferences as unit value 3.
        assertEquals(3, PreferenceUtils.getMeasurementUnit(screen));
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        String email = TestApp.newEmail();
        JsonObject user = account(email, "Secret123!");
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        AccountScreens.type(forgot, R.id.edt_email, "nobody@example.com");
        AccountScreens.tap(forgot, R.id.reset_btn);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No account uses this e-mail", ShadowToast.getTextOfLatestToast());

        AccountScreens.type(forgot, R.id.edt_email, email);
        AccountScreens.tap(forgot, R.id.reset_btn);
        // A one-element array lets the lambda below keep the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = AccountScreens.next()) != null);
        assertEquals(ResetPasswordActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(user.get("id").getAsInt(), next[0].getIntExtra("EXTRA_USERID", -1));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next[0]).setup().get();
        // Picks a code that differs from whatever the backend issued: "111111" if the real one is
        // "000000", otherwise "000000".
        AccountScreens.type(reset, R.id.edt_access_code, "000000".equals(TestApp.backend().accessCodeFor(email)) ? "111111" : "000000");
        AccountScreens.type(reset, R.id.edt_password, "NewSecret456");
        AccountScreens.type(reset, R.id.edt_retype_password, "NewSecret456");
        // Clearing toasts makes the wait below see the reset screen's own answer rather than the
        // earlier unknown-email toast.
        ShadowToast.reset();
        AccountScreens.tap(reset, R.id.update_password_btn);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The access code is wrong or has expired", ShadowToast.getTextOfLatestToast());

        AccountScreens.type(reset, R.id.edt_access_code, TestApp.backend().accessCodeFor(email));
        AccountScreens.tap(reset, R.id.update_password_btn);
        // With the right code, the reset screen finishes and starts the login screen, and logging
        // in with the new password must return the same user id.
        TestApp.waitFor(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), AccountScreens.nextScreen());
        assertEquals(user.get("id").getAsInt(), login(email, "NewSecret456").get("id").getAsInt());
    }
}
