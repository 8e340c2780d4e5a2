/*
 * Launch screen that decides where the app starts. A signed-out user goes to GetStartActivity.
 * Otherwise the stored user id and API key are loaded into SessionManager, and two requests run:
 * user settings and mileage rate. The settings reply, whether it succeeded or not, triggers
 * openNextScreen. That method opens the first onboarding step whose flag is still false, or the
 * menu when all three are set.
 */
package com.calleto.simple.uis.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.setting.SettingViewModel;

public class SplashActivity extends BaseActivity<SettingViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions this activity added to disposables once it is destroyed.
        disposables.dispose();
    }

    private void initViews() {
        // Runs on every launch, signed in or not.
        viewModel.updateDefaultMenuIndex();
        String apiKey = PreferenceUtils.getApiKey(this);
        int sessionUserId = PreferenceUtils.getUserId(this);

        // The session is restored only while the stored sign-out status is false.
        if (!PreferenceUtils.getSignOutStatus(this)) {
            SessionManager.getInstance().setSessionUserId(sessionUserId);
            SessionManager.getInstance().setSessionAPIKey(apiKey);
            // Navigation waits for this reply only. A null or failed reply still navigates, just
            // without storing a user setting.
            viewModel.fetchUserCustomizeSetting().observe(this, response -> {
                if (response != null && response.isSucceed()) {
                    SessionManager.getInstance().setUserSetting(response.data);
                }
                openNextScreen();
            });
            // This reply is not awaited. Once openNextScreen has finished the activity, a reply
            // that arrives after it is destroyed is not delivered, so the rates stay unchanged.
            viewModel.getMileageRate().observe(this, response -> {
                if (response == null) {
                    return;
                }
                // The rates are written both to preferences and to SessionManager, so they are
                // available in memory and are also kept in preferences.
                if (response.data != null) {
                    PreferenceUtils.setUserRate(SplashActivity.this, response.data.getCustomizedRate());
                    PreferenceUtils.setIrsRate(SplashActivity.this, response.data.getIrsRate());
                    SessionManager.getInstance().setUserRate(response.data.getCustomizedRate());
                    SessionManager.getInstance().setIrsRate(response.data.getIrsRate());
                }
            });
        } else {
            startActivity(new Intent(this, GetStartActivity.class));
            finish();
        }
    }

    /**
     * Flags are checked in a fixed order. Example: activity recognition true and location false
     * goes to LocationRequestActivity, whatever the notification flag says.
     */
    private void openNextScreen() {
        Intent nextAction;
        if (!PreferenceUtils.getActivityRecognitionGranted(this)) {
            nextAction = new Intent(this, ActivityRecognitionRequestActivity.class);
        } else if (!PreferenceUtils.getLocationGranted(this)) {
            nextAction = new Intent(this, LocationRequestActivity.class);
        } else if (!PreferenceUtils.getNotificationGranted(this)) {
            nextAction = new Intent(this, NotificationRequestActivity.class);
        } else {
            nextAction = new Intent(this, MenuActivity.class);
        }
        startActivity(nextAction);
        finish();
    }
}
