/*
 * Login screen. A tap on the login button runs Saripaar validation (non-empty email, password
 * rule) plus an e-mail format check, and sends the credentials only when both pass. A good
 * response puts the user id and API key into the SessionManager singleton, then observes the
 * customize-settings request; when that succeeds, the theme, language and measurement unit are
 * copied into preferences. In either case the user is then saved to preferences and sent to the
 * first onboarding permission screen not yet granted, or to MenuActivity. The forgot-password and
 * sign-up buttons just open their screens.
 */
package com.calleto.simple.uis.authen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.calleto.simple.R;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.onboarding.ActivityRecognitionRequestActivity;
import com.calleto.simple.uis.onboarding.LocationRequestActivity;
import com.calleto.simple.uis.onboarding.NotificationRequestActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.util.List;

public class LoginActivity extends BaseActivity<AuthViewModel> implements Validator.ValidationListener{

    private Validator validator;
    /**
     * Only NotEmpty is enforced by the Validator; the address format is checked separately with
     * ThemeUtils.isValidEmail.
     */
    @NotEmpty
    EditText emailEditText;

    /**
     * Saripaar Password rule with the annotation's default settings.
     */
    @Password
    EditText passwordEditText;

    /**
     * This button and termLayout are hidden while the soft keyboard is open; both are assigned by
     * the view binding.
     */
    Button btnLogin;

    View termLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public AuthViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.login_title));
        getTitleTextView().setTextColor(ContextCompat.getColor(this, R.color.onBoardTextColor));
        validator = new Validator(this);
        validator.setValidationListener(this);

        initViews();
    }

    private void initViews() {
        // Hide the login button and terms while the keyboard is open
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                btnLogin.setVisibility(View.GONE);
                termLayout.setVisibility(View.GONE);
            }else{
                btnLogin.setVisibility(View.VISIBLE);
                termLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onForgotPasswordClick() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * validate() reports through the callbacks below. The format check here only marks the field;
     * onValidationSucceeded repeats the same check before sending, so an address failing
     * isValidEmail never reaches the login call.
     */
    public void onLogin() {
        validator.validate();
        String email = emailEditText.getText().toString();
        if (!ThemeUtils.isValidEmail(email)) {
            emailEditText.setError(getString(R.string.txt_invalid_email));
        }
    }

    public void onSignUpClick() {
        startActivity(new Intent(this, SignupActivity.class));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        String email = emailEditText.getText().toString();
        // If the format check fails, nothing is sent; the only feedback is the error onLogin put
        // on the field.
        if (ThemeUtils.isValidEmail(email)) {
            showIndicator(true);
            // Login runs on the computation scheduler and its result is handled on the main
            // thread.
            disposables.add(viewModel
                    .login(emailEditText.getText().toString(), passwordEditText.getText().toString())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        showIndicator(false);
                    })
                    .subscribe((response) -> {
                        showIndicator(false);
                        if (response.isSuccessful() && response.body != null) {
                            trackingService.trackLoginEvent();
                            // The settings request is signed with the session, so it needs the new user first.
                            SessionManager.getInstance().setSessionUserId(response.body.getId());
                            SessionManager.getInstance().setSessionAPIKey(response.body.getApiKey());
                            // Observed with this activity as lifecycle owner. Each emission,
                            // successful or not, ends in saveUserAndNavigate, so a failed settings
                            // fetch still completes login with the theme, language and unit
                            // preferences unchanged.
                            viewModel.fetchUserCustomizeSetting().observe(this, resource -> {
                                if(resource != null && resource.isSucceed()){
                                    SessionManager.getInstance().setUserSetting(resource.data);

                                    // Read back through SessionManager, so these lines depend on
                                    // setUserSetting having just stored resource.data.
                                    PreferenceUtils.setColorTheme(this, SessionManager.getInstance().getUserSetting().getThemeIndex());

                                    PreferenceUtils.setLanguage(this, SessionManager.getInstance().getUserSetting().getLanguage());

                                    // getMetricsNumber turns the settings' metrics value into the
                                    // number the measurement-unit preference stores.
                                    PreferenceUtils.setMeasurementUnit(this, UserSettings.getMetricsNumber(SessionManager.getInstance().getUserSetting().getMetrics()));
                                }

                                saveUserAndNavigate(response.body);
                            });
                        } else {
                            // The response arrived but failed or had no body, so the server's
                            // error text is shown.
                            showErrorMessage(response.getResponseError());
                        }
                    }, throwable -> {
                    }));
        }
    }

    /**
     * Persists the profile fields, clears the client-expired flag and sets the session again from
     * the user. The chain below tests the activity-recognition, location and notification grants
     * in that order and opens the screen for the first one missing, else MenuActivity. Example:
     * recognition granted but location not gives LocationRequestActivity, even if notifications
     * are also off.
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

        Intent intent = !PreferenceUtils.getActivityRecognitionGranted(LoginActivity.this) ?
                new Intent(LoginActivity.this, ActivityRecognitionRequestActivity.class) : !PreferenceUtils.getLocationGranted(LoginActivity.this) ?
                new Intent(LoginActivity.this, LocationRequestActivity.class) : !PreferenceUtils.getNotificationGranted(LoginActivity.this) ?
                new Intent(LoginActivity.this, NotificationRequestActivity.class) : new Intent(LoginActivity.this, MenuActivity.class);
        startActivity(intent);
    }

}
