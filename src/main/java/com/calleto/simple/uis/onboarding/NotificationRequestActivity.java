/*
 * Final onboarding step that registers the device for push messages. The next button asks for the
 * notification policy permission on API 23 and later, then calls initViews. initViews fetches the
 * Firebase instance token and sends it through the view model with device details. On success it
 * stores the notification flag and navigates. The later button skips straight to
 * navigateAfterSetup, which opens the theme screen on the first run and the menu after that.
 */
package com.calleto.simple.uis.onboarding;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.setting.theme.ThemeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class NotificationRequestActivity extends BaseActivity<OnboardingViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.setting_you_up));
    }

    @Override
    public OnboardingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel.class);
    }

    public void onNextClick() {
        requestNotificationPolicy();
    }

    /**
     * Skips both the permission and the registration, so the notification flag is not stored.
     */
    public void onLaterClick() {
        navigateAfterSetup();
    }

    /**
     * Registers the push token instead of setting up views. It runs only after the permission is
     * granted, or directly below API 23.
     */
    private void initViews() {
        // A new random id is made on each call, so every registration sends a different device id.
        String deviceUuId = UUID.randomUUID().toString();
        String version = String.valueOf(Build.VERSION.SDK_INT);
        String deviceName = Build.MODEL;
        // Fetch the Firebase token and register it with the backend
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            // A failed token fetch returns without navigating and leaves the user on this screen.
            if (!task.isSuccessful()) {
                Toast.makeText(NotificationRequestActivity.this, "", Toast.LENGTH_LONG).show();
                return;
            }
            String token = task.getResult().getToken();
            showIndicator(true);
            // Adding the subscription to disposables ties it to the base activity's cleanup. The
            // request runs on the computation scheduler and its result is handled on the main
            // thread, where views may be touched.
            disposables.add(viewModel.registerPNSToken(token, deviceUuId, version, deviceName)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showIndicator(false);
                        // Both a successful status and a non-null body are required. Anything else
                        // shows the response error and stays here.
                        if (response.isSuccessful() && response.body != null) {
                            navigateAfterSetup();
                            PreferenceUtils.setNotificationGranted(this, true);
                        } else {
                            showToastMessage(response.getResponseError());
                        }
                    }));
        });
    }

    private void requestNotificationPolicy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            initViews();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A denial only informs the user. Dismissing the dialog leaves them on
                            // this screen with no navigation.
                            String title = getString(R.string.permission_require_title);
                            String description = getString(R.string.permission_require_description);

                            ThemeUtils.showOkAlertDialog(NotificationRequestActivity.this, title, description,
                                    (dialogInterface, i) -> dialogInterface.dismiss());
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
        } else {
            initViews();
        }
    }

    /**
     * The theme picker appears once. isFirstStartApp is cleared right after opening it, so later
     * runs go to the menu.
     */
    private void navigateAfterSetup() {
        if (PreferenceUtils.isFirstStartApp(this)) {
            openThemeScreen();
            PreferenceUtils.disableFistStartApp(this);
        } else {
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        }
    }

    private void openThemeScreen() {
        startActivity(new Intent(this, ThemeActivity.class));
        finish();
    }
}
