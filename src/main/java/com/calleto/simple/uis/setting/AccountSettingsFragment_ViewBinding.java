/*
 * ButterKnife binding for AccountSettingsFragment. The constructor finds each required view by ID,
 * assigns the fragment's view fields, and attaches listeners that forward checked changes and
 * debounced clicks to the fragment's handler methods. unbind reverses this: it clears the fragment
 * fields, detaches every listener, and drops the stored views. Each view that gets a listener is
 * kept in its own field so unbind can reach it after the fragment fields are gone. A missing ID
 * makes construction throw, with the description string naming the field or method that needed it.
 */
package com.calleto.simple.uis.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseFragment_ViewBinding;

public class AccountSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private AccountSettingsFragment target;

  /**
   * These fields hold only views that carry listeners, so unbind can detach them.
   */
  private View viewSwitchDriveDetection;

  private View viewUnitMiles;

  private View viewMembershipPlanPremium;

  private View viewMembershipPlan;

  private View viewUpgradePlan;

  private View viewToLanguage;

  private View viewToCurrency;

  private View viewToTheme;

  private View viewVehicle;

  private View viewCustomPurpose;

  private View viewSupport;

  private View viewMileageRate;

  private View viewSignOut;

  private View viewRate;

  public AccountSettingsFragment_ViewBinding(final AccountSettingsFragment target, View source) {
    // The base binding handles the views that BaseFragment_ViewBinding owns before the fragment's
    // own fields are bound.
    super(target, source);

    this.target = target;

    // Reused for each view that needs a listener, and copied into the matching field before the
    // next lookup.
    View view;
    target.txtEmailUser = Utils.findRequiredViewAsType(source, R.id.txt_email_user, "field 'txtEmailUser'", TextView.class);
    target.txtVersionNumber = Utils.findRequiredViewAsType(source, R.id.txt_version_number, "field 'txtVersionNumber'", TextView.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txtLanguage'", TextView.class);
    target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'imgColor'", ImageView.class);
    target.txtValueVehicle = Utils.findRequiredViewAsType(source, R.id.txt_value_vehicle, "field 'txtValueVehicle'", TextView.class);
    // The lookup and the cast are separate steps, so the raw View can be stored for unbind and
    // then cast to Switch for the field.
    view = Utils.findRequiredView(source, R.id.switch_drive_detection, "field 'switchDetection' and method 'onCheckedChangeSwitch'");
    target.switchDetection = Utils.castView(view, R.id.switch_drive_detection, "field 'switchDetection'", Switch.class);
    viewSwitchDriveDetection = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangeSwitch(isChecked);
      }
    });
    // Same pattern as the tracking switch: any change of state, including setChecked from code,
    // reaches onMetricsSwitch.
    view = Utils.findRequiredView(source, R.id.tg_unit_miles, "field 'switchMetrics' and method 'onMetricsSwitch'");
    target.switchMetrics = Utils.castView(view, R.id.tg_unit_miles, "field 'switchMetrics'", Switch.class);
    viewUnitMiles = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onMetricsSwitch(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_membership_plan_premium, "field 'layoutMembershipPlanPremium' and method 'onMembershipPremiumClick'");
    target.layoutMembershipPlanPremium = Utils.castView(view, R.id.layout_membership_plan_premium, "field 'layoutMembershipPlanPremium'", RelativeLayout.class);
    viewMembershipPlanPremium = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMembershipPremiumClick();
      }
    });
    target.membershipPlanPremiumTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_membership_plan_premium, "field 'membershipPlanPremiumTitle'", TextView.class);
    // Clicks here go to onMembershipPlanClick, whose body in the fragment is empty.
    view = Utils.findRequiredView(source, R.id.layout_membership_plan, "field 'layoutMembershipPlan' and method 'onMembershipPlanClick'");
    target.layoutMembershipPlan = Utils.castView(view, R.id.layout_membership_plan, "field 'layoutMembershipPlan'", RelativeLayout.class);
    viewMembershipPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMembershipPlanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upgrade_plan, "field 'layoutUpgradPlan' and method 'onUpgradePlanClick'");
    target.layoutUpgradPlan = Utils.castView(view, R.id.layout_upgrade_plan, "field 'layoutUpgradPlan'", RelativeLayout.class);
    viewUpgradePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpgradePlanClick();
      }
    });
    target.icMembershipPremiumDetails = Utils.findRequiredViewAsType(source, R.id.ic_membership_premium_details, "field 'icMembershipPremiumDetails'", ImageView.class);
    // Bound as a plain View, so no cast is needed.
    target.premiumSeparator = Utils.findRequiredView(source, R.id.premium_separator, "field 'premiumSeparator'");
    target.txtFreemiumPlanInfo = Utils.findRequiredViewAsType(source, R.id.txt_membership_plan, "field 'txtFreemiumPlanInfo'", TextView.class);
    // From here on the views only need click handlers, so they are stored for unbind but never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.layout_to_language, "method 'onLanguageClick'");
    viewToLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLanguageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_currency, "method 'onCurrencyClick'");
    viewToCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCurrencyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_theme, "method 'onThemeClick'");
    viewToTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vehicle, "method 'onVehicleClick'");
    viewVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVehicleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_custom_purpose, "method 'onCustomPurposeClick'");
    viewCustomPurpose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCustomPurposeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_support, "method 'onSupportSimpleClick'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSupportSimpleClick();
      }
    });
    // Opens MileageRatesActivity through the fragment's onMileageRateClick.
    view = Utils.findRequiredView(source, R.id.layout_mileage_rate, "method 'onMileageRateClick'");
    viewMileageRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMileageRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign_out, "method 'onSignOutClick'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignOutClick();
      }
    });
    // The last lookup; after this every required view is found and wired, or construction has
    // already thrown.
    view = Utils.findRequiredView(source, R.id.layout_rate, "method 'onRatingClick'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRatingClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields keeps the fragment from holding on to views of a layout that is
    // gone.
    target.txtEmailUser = null;
    target.txtVersionNumber = null;
    target.txtLanguage = null;
    target.txtCurrency = null;
    target.imgColor = null;
    target.txtValueVehicle = null;
    target.switchDetection = null;
    target.switchMetrics = null;
    target.layoutMembershipPlanPremium = null;
    target.membershipPlanPremiumTitle = null;
    target.layoutMembershipPlan = null;
    target.layoutUpgradPlan = null;
    target.icMembershipPremiumDetails = null;
    target.premiumSeparator = null;
    target.txtFreemiumPlanInfo = null;

    ((CompoundButton) viewSwitchDriveDetection).setOnCheckedChangeListener(null);
    viewSwitchDriveDetection = null;
    ((CompoundButton) viewUnitMiles).setOnCheckedChangeListener(null);
    viewUnitMiles = null;
    viewMembershipPlanPremium.setOnClickListener(null);
    viewMembershipPlanPremium = null;
    viewMembershipPlan.setOnClickListener(null);
    viewMembershipPlan = null;
    viewUpgradePlan.setOnClickListener(null);
    viewUpgradePlan = null;
    viewToLanguage.setOnClickListener(null);
    viewToLanguage = null;
    viewToCurrency.setOnClickListener(null);
    viewToCurrency = null;
    viewToTheme.setOnClickListener(null);
    viewToTheme = null;
    viewVehicle.setOnClickListener(null);
    viewVehicle = null;
    viewCustomPurpose.setOnClickListener(null);
    viewCustomPurpose = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewMileageRate.setOnClickListener(null);
    viewMileageRate = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewRate.setOnClickListener(null);
    viewRate = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
