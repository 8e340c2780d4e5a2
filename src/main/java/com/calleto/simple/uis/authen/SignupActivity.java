/*
 * Sign-up screen that asks only for an e-mail address. A tap on the sign-up button checks by hand
 * that the address is present and well formed, then registers through the view model. It passes
 * null for user name, password and referral code, and sends a value built from the address and the
 * current UTC time as the passwordConfirm argument. A successful response is saved to preferences
 * and the session, and the user goes to the first onboarding permission screen not yet granted, or
 * to ThemeActivity. Other buttons open LoginActivity or the terms page in a browser.
 */
package com.calleto.simple.uis.authen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.common.util.Base64Util;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.onboarding.ActivityRecognitionRequestActivity;
import com.calleto.simple.uis.onboarding.LocationRequestActivity;
import com.calleto.simple.uis.onboarding.NotificationRequestActivity;
import com.calleto.simple.uis.setting.theme.ThemeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.util.Date;

public class SignupActivity extends BaseActivity<AuthViewModel> {

    /**
     * Checked by validateEmail by hand; this screen has no Validator.
     */
    EditText emailEditText;

    /**
     * This button and termLayout are hidden while the soft keyboard is open.
     */
    Button btnSignUp;

    View termLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    public AuthViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.signup_title));
        getTitleTextView().setTextColor(ContextCompat.getColor(this, R.color.onBoardTextColor));

        initViews();
    }

    private void initViews() {
        // Hide the sign-up button and terms while the keyboard is open
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                btnSignUp.setVisibility(View.GONE);
                termLayout.setVisibility(View.GONE);
            }else{
                btnSignUp.setVisibility(View.VISIBLE);
                termLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onSignUp() {
        validateEmail();
    }

    /**
     * Empty input gets the please-input message and malformed input the invalid-email message.
     * Only a non-empty, valid address reaches onValidationSucceeded.
     */
    private void validateEmail() {
        String email = emailEditText.getText().toString();
        if (email.isEmpty()) {
            emailEditText.setError(getString(R.string.txt_please_input_email));
        } else if (!ThemeUtils.isValidEmail(email)) {
            emailEditText.setError(getString(R.string.txt_invalid_email));
        } else onValidationSucceeded();
    }

    public void onLoginClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void onTermClick() {
        ThemeUtils.startBrowserWithUrl(this, "https://www.tripbook.example/terms/");
    }

    /**
     * Called directly by validateEmail, not by a validation library callback.
     */
    public void onValidationSucceeded() {
        showIndicator(true);
        String email = emailEditText.getText().toString();
        String pass = email + DateUtils.getDateTimeUTCByDate(new Date());
        String signature = Base64Util.base64Encode(pass);
        // Runs on the computation scheduler, with the result handled on the main thread.
        disposables.add(viewModel
                .signUp(null,null, email, signature,null)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                    showIndicator(false);
                    // Requires both success and a body; otherwise the server's error text is
                    // shown.
                    if (response.isSuccessful() && response.body != null) {
                        trackingService.trackSignUpEvent();
                        saveUserAndNavigate(response.body);
                    } else {
                        showErrorMessage(response.getResponseError());
                    }
                }));
    }

    /**
     * Same persistence and permission chain as LoginActivity, except that a user who has granted
     * all three permissions lands on ThemeActivity instead of the menu. Example: recognition and
     * location granted but notifications not opens NotificationRequestActivity.
     */
    private void saveUserAndNavigate(User user) {
        PreferenceUtils.setUsername(this, user.getUsername());
        PreferenceUtils.setApiKey(this, user.getApiKey());
        PreferenceUtils.setUserId(this, user.getId());
        PreferenceUtils.setFirstName(this, user.getFirstName());
        PreferenceUtils.setLastName(this, user.getLastName());
        PreferenceUtils.setEmail(this, user.getEmail());
        PreferenceUtils.setClientExpired(this, false);
        SessionManager.getInstance().setSessionUserId(user.getId());
        SessionManager.getInstance().setSessionAPIKey(user.getApiKey());
        Intent intent = !PreferenceUtils.getActivityRecognitionGranted(SignupActivity.this) ?
                new Intent(SignupActivity.this, ActivityRecognitionRequestActivity.class) : !PreferenceUtils.getLocationGranted(SignupActivity.this) ?
                new Intent(SignupActivity.this, LocationRequestActivity.class) : !PreferenceUtils.getNotificationGranted(SignupActivity.this) ?
                new Intent(SignupActivity.this, NotificationRequestActivity.class) : new Intent(SignupActivity.this, ThemeActivity.class);
        startActivity(intent);
    }
}
