/*
 * Account settings screen: it fills labels and switches from stored preferences and from the
 * session's user settings and membership, and sends switch changes to the server through
 * SettingViewModel. AccountSettingsFragment_ViewBinding must fill the view fields and wire the
 * handlers before onViewCreated reads them. onResume refreshes the theme swatch, unit switch,
 * tracking switch and membership rows each time the screen comes back. SessionManager holds the
 * shared settings and membership that several methods read and that saveMetricsSetting changes in
 * place. Most click handlers just open another activity.
 */
package com.calleto.simple.uis.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.models.Membership;
import com.calleto.simple.helper.PlayStoreHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.uis.base.BaseFragment;
import com.calleto.simple.uis.logout.LogoutActivity;
import com.calleto.simple.uis.rates.MileageRatesActivity;
import com.calleto.simple.uis.setting.currency.ChooseCurrencyActivity;
import com.calleto.simple.uis.setting.custompurpose.CustomPurposeActivity;
import com.calleto.simple.uis.setting.language.LanguageActivity;
import com.calleto.simple.uis.setting.memberShipplan.MembershipUpgradeActivity;
import com.calleto.simple.uis.setting.theme.ThemeActivity;
import com.calleto.simple.uis.setting.vehicle.VehicleSettingActivity;
import com.calleto.simple.uis.supportsimple.SupportSimpleActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountSettingsFragment extends BaseFragment<SettingViewModel> {

    TextView txtEmailUser;

    TextView txtVersionNumber;

    TextView txtLanguage;

    TextView txtCurrency;

    ImageView imgColor;

    TextView txtValueVehicle;

    /**
     * Mirrors the stored tracking flag; its change listener calls onCheckedChangeSwitch, including
     * when the code itself calls setChecked.
     */
    Switch switchDetection;

    /**
     * Checked means miles (stored measurement unit 1); its change listener calls onMetricsSwitch.
     */
    Switch switchMetrics;

    RelativeLayout layoutMembershipPlanPremium;

    TextView membershipPlanPremiumTitle;

    RelativeLayout layoutMembershipPlan;

    RelativeLayout layoutUpgradPlan;

    ImageView icMembershipPremiumDetails;

    View premiumSeparator;

    TextView txtFreemiumPlanInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String userEmail = PreferenceUtils.getUsername(activity);
        txtEmailUser.setText(userEmail);
        txtVersionNumber.setText("4.2");
        int measurementUnit = PreferenceUtils.getMeasurementUnit(activity);
        // If this changes the switch state, the binding's listener fires and runs onMetricsSwitch,
        // which saves the unit whenever the session already has user settings.
        switchMetrics.setChecked(measurementUnit == 1);

        String language = ResourceHelper.compareAndGetLanguage(PreferenceUtils.getLanguage(activity), activity);
        txtLanguage.setText(language);

        String currency = ResourceHelper.compareAndGetCurrency(PreferenceUtils.getCurrency(activity), activity);
        txtCurrency.setText(currency);

        // The two loads observe LiveData bound to this fragment's lifecycle; membership comes
        // straight from the session cache.
        loadVehicles();
        loadCustomizeSetting();
        updateMembershipDetails();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_account_settings;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    /**
     * Maps the theme name for an index to a gradient drawable; for example, an index named
     * "Crimson" gives the red gradient, and "default" or any unknown name falls back to blue.
     */
    private int getThemeGradientRes(int index) {
        switch (UserSettings.getThemeWithColor(index)) {
            case "Aquamarine":
                return R.drawable.gradient_circle_cyan;
            case "BlueViolet":
                return R.drawable.gradient_circle_purple;
            case "Crimson":
                return R.drawable.gradient_circle_red;
            case "DeepPink":
                return R.drawable.gradient_circle_pink;
            case "Blue":
                return R.drawable.gradient_circle_blue;
            case "Chartreuse":
                return R.drawable.gradient_circle_green;
            case "default":
                return R.drawable.gradient_circle_blue;
            default:
                return R.drawable.gradient_circle_blue;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session settings win once loaded; before that, the locally stored theme and unit are
        // used.
        if (SessionManager.getInstance().getUserSetting() != null) {
            setColorImage(getThemeGradientRes(SessionManager.getInstance().getUserSetting().getThemeIndex()));
            switchMetrics.setChecked(SessionManager.getInstance().getUserSetting().isMileUnit());
        } else {
            setColorImage(getThemeGradientRes(PreferenceUtils.getColorTheme(activity)));
            int measurementUnit = PreferenceUtils.getMeasurementUnit(activity);
            switchMetrics.setChecked(measurementUnit == 1);
        }

        // Only calls setChecked on a mismatch. Even then the listener reaches
        // toggleEngineTracking, which returns early because the new value equals the stored flag.
        boolean isTrackingOn = PreferenceUtils.getZendriveEnabled(activity);
        if (switchDetection.isChecked() != isTrackingOn) {
            switchDetection.setChecked(isTrackingOn);
        }

        // loadMembership only applies per-type rows, without the subscription-type handling that
        // updateMembershipDetails does in onViewCreated.
        loadCustomizeSetting();
        loadMembership();
    }

    private void loadCustomizeSetting() {
        // A successful result replaces the session settings that onResume and saveMetricsSetting
        // read later; a null result shows an empty toast.
        viewModel.fetchUserCustomizeSetting().observe(this, userSettingResource -> {
            if (userSettingResource != null && userSettingResource.isSucceed()) {
                SessionManager.getInstance().setUserSetting(userSettingResource.data);
            } else {
                showToastMessage(userSettingResource != null ? userSettingResource.message : "");
            }
        });
    }

    // Membership type 0 keeps the free plan rows; types 1, 2 and 4 show only the premium row.
    private void updateMembershipPlan(boolean isPremium, int planId) {
        // For plan 0 with isPremium true: the premium row shows with the expiring title, the free
        // row is hidden, the upgrade row stays, and the details icon is hidden. Plans 1 and 2
        // leave the details icon unchanged; any other plan id changes nothing.
        switch (planId) {
            case 0:
                layoutMembershipPlanPremium.setVisibility(isPremium ? View.VISIBLE : View.GONE);
                premiumSeparator.setVisibility(View.VISIBLE);
                layoutMembershipPlan.setVisibility(isPremium ? View.GONE : View.VISIBLE);
                layoutUpgradPlan.setVisibility(View.VISIBLE);
                icMembershipPremiumDetails.setVisibility(isPremium ? View.GONE : View.VISIBLE);
                membershipPlanPremiumTitle.setText(isPremium ? getString(R.string.premium_expiring) : "");
                break;
            case 1:
                layoutMembershipPlanPremium.setVisibility(View.VISIBLE);
                premiumSeparator.setVisibility(View.GONE);
                layoutMembershipPlan.setVisibility(View.GONE);
                layoutUpgradPlan.setVisibility(View.GONE);
                membershipPlanPremiumTitle.setText(getString(R.string.premium_monthly_plan));
                break;
            case 2:
                layoutMembershipPlanPremium.setVisibility(View.VISIBLE);
                premiumSeparator.setVisibility(View.GONE);
                layoutMembershipPlan.setVisibility(View.GONE);
                layoutUpgradPlan.setVisibility(View.GONE);
                membershipPlanPremiumTitle.setText(getString(R.string.premium_yearly_plan));
                break;
            case 4:
                layoutMembershipPlanPremium.setVisibility(View.VISIBLE);
                premiumSeparator.setVisibility(View.GONE);
                layoutMembershipPlan.setVisibility(View.GONE);
                layoutUpgradPlan.setVisibility(View.GONE);
                membershipPlanPremiumTitle.setText(getString(R.string.premium_unknown_plan));
                icMembershipPremiumDetails.setVisibility(View.GONE);

        }
    }

    private void loadMembership() {
        Membership membership = SessionManager.getInstance().getUserMembership();
        // With no cached membership, the rows keep their layout defaults.
        if (membership != null) {
            // The remaining trip count fills the format argument of the plan string.
            txtFreemiumPlanInfo.setText(getString(R.string._10_plans_40_trackings_remaining,
                    membership.remainingTripCount()));
            updateMembershipPlan(membership.isPremium(), membership.getMembershipType());
        }
    }

    private void setColorImage(int resourceId) {
        imgColor.setBackground(context.getDrawable(resourceId));
    }

    private void loadVehicles() {
        // Success shows the list size, or 0 when the data is null; failure, or a null result,
        // shows a toast instead.
        viewModel.getVehicles().observe(this, ls -> {
            if (ls == null || !ls.isSucceed()) {
                showToastMessage(ls != null ? ls.message : "");
            } else {
                if (ls.data != null) {
                    txtValueVehicle.setText(String.valueOf(ls.data.size()));
                } else {
                    txtValueVehicle.setText(String.valueOf(0));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK delivered here sets the currency label from
        // EXTRA_CURRENCY.
        if (resultCode == Activity.RESULT_OK) {
            String currencyCode = data.getStringExtra("EXTRA_CURRENCY");
            txtCurrency.setText(currencyCode);
        }
    }

    private void toggleEngineTracking(boolean isEnabled) {
        // Comparing with the stored flag makes programmatic setChecked calls a no-op, so only real
        // changes reach the server.
        boolean isTrackingOn = PreferenceUtils.getZendriveEnabled(activity);
        if (isEnabled == isTrackingOn) {
            return;
        }
        showIndicator(true);
        // The subscription is kept in disposables; the server call runs on the io scheduler and
        // its result is handled on the main thread.
        disposables.add(viewModel.enableEngineTrackingStatus(isEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    showIndicator(false);
                    if (isEnabled) {
                        // Only after the server accepts does the local tracking service switch,
                        // and TrackingManager record the new state.
                        trackingService.turnTrackingOn();
                    } else {
                        trackingService.turnTrackingOff();
                    }
                    TrackingManager.updateTrackingStatus(activity, isEnabled);
                }, throwable -> {
                    showIndicator(false);
                    // Restores the switch. The listener fires again, but the stored flag was not
                    // changed, so the next toggleEngineTracking returns at once.
                    switchDetection.setChecked(isTrackingOn);
                    showToastMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                }));
    }

    private void updateMembershipDetails() {
        Membership newMembership = SessionManager.getInstance().getUserMembership();
        if (newMembership != null) {
            // updateMembershipPlan runs after this block, so its per-type settings override these.
            // For example, subscription 3 with membership type 2 ends with the yearly title, not
            // the business one.
            if (newMembership.isPremium()) {
                if (newMembership.getSubscriptionType() == 1) {
                    icMembershipPremiumDetails.setVisibility(View.GONE);
                } else if (newMembership.getSubscriptionType() == 3) {
                    icMembershipPremiumDetails.setVisibility(View.GONE);
                    premiumSeparator.setVisibility(View.GONE);
                    layoutMembershipPlan.setVisibility(View.GONE);
                    layoutUpgradPlan.setVisibility(View.GONE);
                    layoutMembershipPlanPremium.setVisibility(View.VISIBLE);
                    membershipPlanPremiumTitle.setText(getString(R.string.premium_business_plan));
                } else {
                    icMembershipPremiumDetails.setVisibility(newMembership.getMembershipType() != 0 ? View.VISIBLE : View.GONE);
                }
            }
            updateMembershipPlan(newMembership.isPremium(), newMembership.getMembershipType());
        }
    }

    private void saveMetricsSetting(boolean onOff) {
        // With no session settings nothing is saved, and the switch keeps its new position.
        if (SessionManager.getInstance().getUserSetting() != null) {
            boolean wasMile = SessionManager.getInstance().getUserSetting().isMileUnit();
            // Checked maps to "IMPERIAL"; the shared settings object is changed before the server
            // call, so others read the new value right away.
            SessionManager.getInstance().getUserSetting().setMetrics(onOff ? "IMPERIAL" : "METRICS");
            disposables.add(viewModel.updateTheme(SessionManager.getInstance().getUserSetting())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> PreferenceUtils.setMeasurementUnit(activity, onOff ? 1 : 0), throwable -> {
                        if (SessionManager.getInstance().getUserSetting() != null) {
                            SessionManager.getInstance().getUserSetting().setMetrics(wasMile ? "IMPERIAL" : "METRICS");
                        }
                        showToastMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                    }));
        }
    }

    public void onCheckedChangeSwitch(boolean isChecked) {
        toggleEngineTracking(isChecked);
    }

    public void onMembershipPlanClick() {
    }

    public void onMembershipPremiumClick() {
        Membership membership = SessionManager.getInstance().getUserMembership();
        // Opens the upgrade screen unless the user is premium with subscription type 1 or
        // membership type 0 or 4. For example, premium with subscription 2 and type 1 opens it,
        // while premium with subscription 1 does nothing.
        if (membership == null || !membership.isPremium() || (membership.getSubscriptionType() != 1 &&
                membership.getMembershipType() != 0 && membership.getMembershipType() != 4)) {
            startActivity(new Intent(getContext(), MembershipUpgradeActivity.class));
        }
    }

    public void onMetricsSwitch(boolean onOff) {
        saveMetricsSetting(onOff);
    }

    public void onLanguageClick() {
        Intent it = new Intent(getContext(), LanguageActivity.class);
        // Language, currency and theme screens get this flag to show they were opened from account
        // settings.
        it.putExtra("EXTRA_ACCOUNT_SETTINGS", true);
        startActivity(it);
    }

    public void onCurrencyClick() {
        Intent intent = new Intent(getActivity(), ChooseCurrencyActivity.class);
        intent.putExtra("EXTRA_ACCOUNT_SETTINGS", true);
        // Started from the hosting activity with request code 1001, so the result goes to that
        // activity's onActivityResult first.
        getActivity().startActivityForResult(intent, 1001);
    }

    public void onThemeClick() {
        Intent it = new Intent(getContext(), ThemeActivity.class);
        it.putExtra("EXTRA_ACCOUNT_SETTINGS", true);
        startActivity(it);
    }

    public void onVehicleClick() {
        startActivity(new Intent(getContext(), VehicleSettingActivity.class));
    }

    public void onCustomPurposeClick() {
        startActivity(new Intent(getContext(), CustomPurposeActivity.class));
    }

    public void onSupportSimpleClick() {
        startActivity(new Intent(getContext(), SupportSimpleActivity.class));
    }

    public void onMileageRateClick() {
        startActivity(new Intent(getContext(), MileageRatesActivity.class));
    }

    public void onSignOutClick() {
        startActivity(new Intent(getContext(), LogoutActivity.class));
    }

    public void onUpgradePlanClick() {
        startActivity(new Intent(getContext(), MembershipUpgradeActivity.class));
    }

    public void onRatingClick() {
        // The callback runs when the dialog's confirm action is chosen: it records the review
        // event, then opens the Play Store listing.
        ThemeUtils.showAlertDialog(activity, getString(R.string.txt_enjoy_simple), getString(R.string.txt_would_you_like_to_rate), (dialogInterface, i) -> {
            trackingService.trackReviewApp();
            PlayStoreHelper.navigateToGooglePlayStore(activity);
        });
    }

}
