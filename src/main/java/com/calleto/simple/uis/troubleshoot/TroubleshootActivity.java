/*
 * Troubleshooting screen that checks three tracking preconditions and shows a marker, a status
 * text and a solve link for each: location services on, location permission granted, and the
 * auto-detect preference. ButterKnife.bind in onCreate runs TroubleshootActivity_ViewBinding,
 * which sets the view fields and click handlers. TroubleshootActivityMembersInjector fills
 * locationStatusManager. onResume re-reads all three states, so coming back from the system
 * location settings updates the rows. The screen can also turn auto-detect on through
 * HelpViewModel and upload the in-memory AppLog entries.
 */
package com.calleto.simple.uis.troubleshoot;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mindorks.placeholderview.Utils;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.PermissionHelper;
import com.calleto.simple.R;
import com.calleto.simple.common.util.Base64Util;
import com.calleto.simple.utils.location.LocationManager;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.help.HelpViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TroubleshootActivity extends BaseActivity<HelpViewModel> {
    /**
     * Holds the ButterKnife binding so that onDestroy can release the view fields.
     */
    private Unbinder unbinder;
    /**
     * The view fields are package-private because the binding class assigns them directly. They
     * are null before bind and after unbind.
     */
    ConstraintLayout layoutEnableLocation;

    ImageView imgCheckedEnableLocation;

    TextView txtEnableLocation;

    TextView txtSolveEnableLocation;

    ConstraintLayout layoutPermissionLocation;

    ImageView imgCheckedPermissionLocation;

    TextView txtPermissionLocation;

    TextView txtSolvePermissionLocation;

    ConstraintLayout layoutAutoDetect;

    ImageView imgAutoDetect;

    TextView txtAutoDetect;

    TextView txtSolveAutoDetect;

    TextView txtContact;

    ConstraintLayout layoutSuccess;

    /**
     * Set by TroubleshootActivityMembersInjector. refreshStatusViews reads it to decide the
     * location-services row.
     */
    LocationManager locationStatusManager;

    @Override
    public HelpViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(HelpViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_troubleshoot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.txt_troubleshoot));
        showIconBack();
        // Binding has to happen here, before onResume, because refreshStatusViews dereferences the
        // bound views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field and click listener set up by the binding.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made in system settings, for example after
        // onSolveLocation sends the user there.
        refreshStatusViews();
    }


    /**
     * The solve links of both the location-services row and the permission row call this, so each
     * opens the location source settings screen.
     */
    public void onSolveLocation() {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    public void onSolveAutoDetect() {
        showIndicator(true);
        // The enable request runs on the io scheduler. The success block runs on the main thread
        // because it touches views, and it redraws only the auto-detect row.
        disposables.add(viewModel.enableEngineTrackingStatus(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            trackingService.turnTrackingOn();
            showIndicator(false);
            TrackingManager.updateTrackingStatus(this, true);
            updateAutoDetectViews();
        }, throwable -> {
            showIndicator(false);
            // A null throwable message becomes an empty string, so showErrorMessage never receives
            // null.
            showErrorMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
        }));
    }

    public void onCloseClick() {
        this.layoutSuccess.setVisibility(View.GONE);
    }

    public void onSendTrackingLog() {
        // The log list is turned into JSON and then Base64-encoded. If encoding yields null,
        // nothing is sent and no indicator is shown.
        String logMesage = Base64Util.base64Encode(ResourceHelper.convertListToJson(AppLog.logs));

        if (logMesage != null) {
            showIndicator(true);
            disposables.add(viewModel.updateEngineDump(logMesage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        showIndicator(false);
                        if (result != null && result.isSuccessful()) {
                            layoutSuccess.setVisibility(View.VISIBLE);
                            // The log is cleared only after a confirmed upload. A failed request
                            // keeps the entries for a retry, and a success does not send them a
                            // second time.
                            AppLog.clearLog();
                        } else {
                            // Both a null result and an unsuccessful one end up here. For a null
                            // result the message is empty.
                            showErrorMessage(result != null ? result.message : "");
                        }
                    }, throwable -> {
                        showIndicator(false);
                        showErrorMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                    })
            );
        }
    }

    private void refreshStatusViews() {
        // The contact address is wrapped in underline and font tags, colored with the theme's
        // iconColor attribute, and inserted into the contact string.
        String mailToString = "<u><font color='" + ThemeUtils.getAttrColor(this, R.attr.iconColor) + "'>info@company.example</font></u>";
        // Newlines are replaced with <br/> because Html.fromHtml treats a raw newline as plain
        // whitespace.
        txtContact.setText(Html.fromHtml(getString(R.string.txt_contact_trouble, mailToString).replace("\n", "<br/>")));

        // Each row follows the same pattern. When the check passes, it shows the selected
        // drawable, an 8 dp elevation, the positive text and a hidden solve link. Otherwise it
        // shows the gray circle, no elevation, the negative text and a visible solve link.
        imgCheckedEnableLocation.setBackgroundResource(locationStatusManager.isGPSAvailable()
                ? R.drawable.ic_selected_circle_small : R.drawable.gradient_circle_gray);
        imgCheckedEnableLocation.setElevation(locationStatusManager.isGPSAvailable() ? Utils.dpToPx(8) : 0);
        txtEnableLocation.setText(locationStatusManager.isGPSAvailable()
                ? R.string.location_services_are_enable : R.string.txt_location_services_are_not_enabled);
        txtSolveEnableLocation.setVisibility(locationStatusManager.isGPSAvailable() ? View.GONE : View.VISIBLE);

        // The permission row uses the same pattern, driven by
        // PermissionHelper.checkRequiredPermissions.
        imgCheckedPermissionLocation.setBackgroundResource(PermissionHelper.checkRequiredPermissions(this)
                ? R.drawable.ic_selected_circle_small : R.drawable.gradient_circle_gray);
        imgCheckedPermissionLocation.setElevation(PermissionHelper.checkRequiredPermissions(this) ? Utils.dpToPx(8) : 0);
        txtPermissionLocation.setText(PermissionHelper.checkRequiredPermissions(this)
                ? R.string.txt_location_service_permission_is_granted : R.string.txt_location_service_permission_is_not_granted);
        txtSolvePermissionLocation.setVisibility(PermissionHelper.checkRequiredPermissions(this) ? View.GONE : View.VISIBLE);
        updateAutoDetectViews();
    }

    /**
     * Kept separate so onSolveAutoDetect can redraw this row without redoing the location checks.
     * Its state comes from the auto-detect flag in PreferenceUtils, not from the tracking service.
     */
    private void updateAutoDetectViews() {
        imgAutoDetect.setBackgroundResource(PreferenceUtils.getZendriveEnabled(this)
                ? R.drawable.ic_selected_circle_small : R.drawable.gradient_circle_gray);
        imgAutoDetect.setElevation(PreferenceUtils.getZendriveEnabled(this) ? Utils.dpToPx(8) : 0);
        txtAutoDetect.setText(PreferenceUtils.getZendriveEnabled(this) ? R.string.txt_auto_detect_is_turned_on
                : R.string.txt_auto_detect_is_turned_off);
        txtSolveAutoDetect.setVisibility(PreferenceUtils.getZendriveEnabled(this) ? View.GONE : View.VISIBLE);

    }
}
