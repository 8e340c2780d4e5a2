/*
 * Lets the user choose a display language and a distance unit. From account settings,
 * EXTRA_ACCOUNT_SETTINGS hides Done and Later and shows a back icon. Otherwise those two buttons
 * lead to the menu. Starting values come from the session's user setting when there is one, else
 * from stored preferences. The server copy is then fetched. Toggling the switch writes the unit
 * into the session setting. saveSettings sends that setting through updateTheme, and on success
 * copies unit and language into preferences before running the caller's next step.
 */
package com.calleto.simple.uis.setting.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.setting.SettingViewModel;
import com.calleto.simple.uis.setting.language.chooselanguage.ChooseLanguageActivity;

public class LanguageActivity extends BaseActivity<SettingViewModel> {

    Button btnDone;
    Button btnLater;
    TextView txtLanguageSelected;
    Switch tgMetrics;

    private void initViews() {
        boolean showIconBack = getIntent().getBooleanExtra("EXTRA_ACCOUNT_SETTINGS", false);
        if (showIconBack) {
            showIconBack();
            btnDone.setVisibility(View.GONE);
            btnLater.setVisibility(View.GONE);
        }

    }

    private void applyLocale(String langCode) {
        // Only the label changes here. The chosen code is not written into the session setting.
        String language = ResourceHelper.compareAndGetLanguage(langCode, this);
        txtLanguageSelected.setText(language);
    }

    private void setMetricUnits(boolean isChecked) {
        // With no user setting in the session, the toggle is not recorded anywhere. Checked maps
        // to "IMPERIAL" and unchecked to "METRICS".
        if (null != SessionManager.getInstance().getUserSetting()) {
            if (isChecked) {
                SessionManager.getInstance().getUserSetting().setMetrics("IMPERIAL");
            } else {
                SessionManager.getInstance().getUserSetting().setMetrics("METRICS");
            }
        }
    }

    private void loadUserSetting() {
        // A successful fetch replaces the session setting object; the switch state is applied
        // to it again so a toggle made before the response arrives is kept.
        viewModel.fetchUserCustomizeSetting().observe(this, res -> {
            if (null != res && res.isSucceed()) {
                SessionManager.getInstance().setUserSetting(res.data);
                setMetricUnits(tgMetrics.isChecked());
            }
        });
    }

    /**
     * The error handler is empty, so when the update fails the callback never runs and the user
     * stays on this screen.
     */
    private void saveSettings(SuccessCallback successCallback) {
        disposables.add(viewModel.updateTheme(SessionManager.getInstance().getUserSetting())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (null != SessionManager.getInstance().getUserSetting()) {
                        // "IMPERIAL" in any case is stored as 1 and any other value as 0. onCreate
                        // reads this back as measurementUnit == 1 for the switch.
                        PreferenceUtils.setMeasurementUnit(LanguageActivity.this, SessionManager.getInstance().getUserSetting().getMetrics().equalsIgnoreCase("IMPERIAL") ? 1 : 0);
                        PreferenceUtils.setLanguage(LanguageActivity.this, SessionManager.getInstance().getUserSetting().getLanguage());
                    }

                    if (null != successCallback) {
                        successCallback.onSuccess();
                    }
                }, throwable -> {
                }));

    }

    private void navigateToMenu() {
        startActivity(new Intent(LanguageActivity.this, MenuActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in onSelectLanguageClick. data is read only after a
        // RESULT_OK check.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            applyLocale(data.getStringExtra("EXTRA_LANGUAGE"));
        }
    }

    @Override
    public void onBackClick() {
        // The back arrow saves first. The screen closes only if the save succeeds.
        saveSettings(() -> LanguageActivity.this.onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.custom_title));

        if (null != SessionManager.getInstance().getUserSetting()) {
            applyLocale(SessionManager.getInstance().getUserSetting().getLanguage());
            // The switch listener is already attached, so a change here also calls setMetricUnits
            // and writes the same unit back to the session setting.
            tgMetrics.setChecked(SessionManager.getInstance().getUserSetting().isMileUnit());
        } else {
            String country = PreferenceUtils.getLanguage(this);
            // The stored language value passes through getCountryByLanguage before it is turned
            // into a label.
            applyLocale(ResourceHelper.getCountryByLanguage(country, this));
            int measurementUnit = PreferenceUtils.getMeasurementUnit(this);
            tgMetrics.setChecked(measurementUnit == 1);
        }

        initViews();
        // Runs after the starting values are set, so the server result replaces only the session
        // setting, not the switch state.
        loadUserSetting();
    }

    public void onCheckedChangeSwitch(boolean isChecked) {
        setMetricUnits(isChecked);
    }

    public void onLaterClick() {
        navigateToMenu();
    }

    public void onNextClick() {
        saveSettings(() -> navigateToMenu());
    }

    public void onSelectLanguageClick() {
        startActivityForResult(new Intent(this, ChooseLanguageActivity.class), 1);
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
