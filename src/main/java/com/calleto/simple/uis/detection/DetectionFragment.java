/*
 * Shows a switch and a label for automatic trip detection, kept in step with the stored tracking
 * preference. Turning the switch asks the view model to change the tracking status on an io
 * thread. Only when that completes does the fragment turn the tracking service on or off, update
 * TrackingManager and relabel the switch. On failure the switch goes back to the stored value.
 */
package com.calleto.simple.uis.detection;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.uis.base.BaseFragment;
import com.calleto.simple.uis.setting.SettingViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetectionFragment extends BaseFragment<SettingViewModel> {
    TextView txtTgDetection;
    Switch switchDetection;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_detection;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isPreTrackingOn = PreferenceUtils.getZendriveEnabled(activity);
        // Only a mismatch updates the switch and label. setChecked fires the bound change
        // listener, but setTrackingEnabled then sees the stored value and returns at once.
        if (!(switchDetection.isChecked() == isPreTrackingOn)) {
            switchDetection.setChecked(isPreTrackingOn);
            txtTgDetection.setText(isPreTrackingOn ? R.string.txt_active : R.string.txt_not_active);
        }
    }

    private void setTrackingEnabled(boolean enable) {
        // Nothing happens when the requested state already matches the stored preference. This
        // also absorbs the listener calls caused by setChecked in code.
        if (enable == PreferenceUtils.getZendriveEnabled(activity)) {
            return;
        }
        showIndicator(true);
        disposables.add(viewModel.enableEngineTrackingStatus(enable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (enable) {
                        trackingService.turnTrackingOn();
                    } else {
                        trackingService.turnTrackingOff();
                    }
                    TrackingManager.updateTrackingStatus(activity, enable);
                    txtTgDetection.setText(enable ? R.string.txt_active : R.string.txt_not_active);
                    showIndicator(false);
                }, error -> {
                    showIndicator(false);
                    // Resetting the switch re-enters setTrackingEnabled through the listener,
                    // which returns early because the value now matches the preference.
                    switchDetection.setChecked(PreferenceUtils.getZendriveEnabled(activity));
                }));
    }

    public void onCheckedChangeSwitch(boolean isChecked) {
        setTrackingEnabled(isChecked);
    }

}
