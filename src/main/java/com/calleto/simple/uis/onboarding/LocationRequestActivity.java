/*
 * Onboarding step that requests location permissions sized to the Android version, then moves on.
 * onNextClick runs initViews. Below API 23 initViews moves on at once. On API 23 to 28 it asks for
 * fine and coarse location. From API 29 it also asks for background location and activity
 * recognition. A full grant stores the location flag. A permanent denial opens a dialog that can
 * also move on. openNextScreen opens the menu or the notification step and finishes this screen.
 */
package com.calleto.simple.uis.onboarding;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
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

public class LocationRequestActivity extends BaseActivity<OnboardingViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_request;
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
        initViews();
    }

    /**
     * Picks one of two Dexter requests by SDK level, or returns early, and then attaches the
     * shared error listener and starts the check. Example: on API 26 the first branch asks for 2
     * permissions. On API 21 the middle branch navigates and returns, so builder is never read. On
     * API 30 the last branch asks for 4 permissions.
     */
    private void initViews() {
        DexterBuilder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            builder = Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                openNextScreen();
                                // The flag is stored after openNextScreen has already read it, so
                                // a first-time grant routes by the value stored earlier.
                                PreferenceUtils.setLocationGranted(LocationRequestActivity.this, true);
                            }

                            // Only a permanent denial shows the dialog. A plain denial leaves the
                            // user here to tap next again.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showPermissionDeniedDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    });
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Runtime permissions do not exist before API 23, so there is nothing to request. The
            // return matters because builder is unassigned on this path.
            openNextScreen();
            return;
        } else {
            // Android 10 and later also need background location and activity recognition
            builder = Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // All 4 permissions must be granted. Refusing only background location
                            // or activity recognition stores no flag and does not navigate, unless
                            // that refusal is permanent.
                            if (report.areAllPermissionsGranted()) {
                                openNextScreen();
                                PreferenceUtils.setLocationGranted(LocationRequestActivity.this, true);
                            }

                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showPermissionDeniedDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    });
        }

        // Both requesting branches reach this point. A Dexter error only shows a toast and leaves
        // the user on this screen.
        builder
                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .check();
    }

    private void openNextScreen() {
        // On the grant path this runs before setLocationGranted. Example: a user granting for the
        // first time, with no flag stored as true, goes to NotificationRequestActivity.
        if (PreferenceUtils.getLocationGranted(this)) {
            startActivity(new Intent(this, MenuActivity.class));
        } else {
            startActivity(new Intent(this, NotificationRequestActivity.class));
        }
        finish();
    }

    private void showPermissionDeniedDialog() {
        String title = getString(R.string.permission_require_title);
        String description = getString(R.string.permission_require_description);

        // One listener dismisses the dialog and continues through openNextScreen without storing
        // the flag. The other only dismisses it.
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
