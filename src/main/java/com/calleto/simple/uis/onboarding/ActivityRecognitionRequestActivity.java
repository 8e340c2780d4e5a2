/*
 * Onboarding step that asks for the activity recognition permission when the user taps next, then
 * moves on. The binding class calls onNextClick, which on Android 10 and later runs a Dexter
 * request and on older versions moves on at once. A full grant stores a flag in PreferenceUtils. A
 * permanent denial opens a dialog whose continue action also moves on. openNextScreen opens the
 * menu when the notification flag is already set and the location screen otherwise, then finishes
 * this activity so back does not return here.
 */
package com.calleto.simple.uis.onboarding;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.menu.MenuActivity;

import java.util.List;

public class ActivityRecognitionRequestActivity extends BaseActivity<OnboardingViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_request;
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

    /**
     * Called from the next button. Each tap starts a new permission check, so a user who denied
     * once can try again.
     */
    public void onNextClick() {
        initViews();
    }

    private void initViews() {
        // The activity recognition permission only exists as a runtime permission from Android 10 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // Navigation starts before the flag is written. finish only
                                // schedules teardown, so the write still runs inside this
                                // callback.
                                openNextScreen();
                                PreferenceUtils.setActivityRecognitionGranted(ActivityRecognitionRequestActivity.this, true);
                            }

                            // Only a permanent denial shows the dialog. A plain denial does
                            // nothing, and the user stays here to tap next again. With a single
                            // permission requested, this branch and the grant branch never both
                            // fire.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showPermissionDeniedDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing at once skips any custom rationale and lets the system
                            // prompt appear again.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                    .check();
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        // Routing reads the notification flag rather than this screen's own flag. The user goes to
        // the menu only once notifications were granted before.
        if (PreferenceUtils.getNotificationGranted(this)) {
            startActivity(new Intent(this, MenuActivity.class));
        } else {
            startActivity(new Intent(this, LocationRequestActivity.class));
        }
        finish();
    }

    private void showPermissionDeniedDialog() {
        String title = getString(R.string.permission_require_title);
        String description = getString(R.string.permission_require_description);

        // One listener dismisses the dialog and continues through openNextScreen. The other only
        // dismisses it and leaves the user on this screen.
        ThemeUtils.showAlertDialog(this, title, description,
                getResources().getString(R.string.later),
                getResources().getString(R.string.txt_ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    openNextScreen();
                },
                (dialogInterface, i) -> dialogInterface.dismiss());
    }
}
