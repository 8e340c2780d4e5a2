/*
 * Shows three plan cards and lets the user move between the free, monthly and yearly memberships.
 * Tapping a card stores a plan index in the view model (0 free, 1 monthly, 2 yearly). initViews
 * then compares that index with the membership type held in SessionManager and does one of three
 * things: opens PremiumActivity for a purchase, cancels the subscription, or sends a plan change
 * request. A successful cancel, plan change or purchase ends in refreshMembership, which stores
 * the new membership and finishes the screen. A purchase made in PremiumActivity comes back
 * through onActivityResult under request code 9999 and is submitted by stripeSubscription.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.models.Membership;
import com.calleto.simple.models.PlanChangeRequest;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.uis.base.BaseActivity;

public class SimpleUpgradeActivity extends BaseActivity<SimpleUpgradeViewModel> {

    /**
     * These view fields are package-private so SimpleUpgradeActivity_ViewBinding can assign them
     * from layout ids, and unbind sets them back to null.
     */
    SimpleUpgradeCheckBox cbFreeMium;

    SimpleUpgradeCheckBox cbPremiumMonthly;

    SimpleUpgradeCheckBox cbPremiumYearly;

    Button btnRestorePurchase;

    View termsOfUse;

    View privacyPolicy;

    ViewGroup rootView;

    /**
     * One listener serves all five clickable views and dispatches on the view id. A plan tap
     * checks exactly one card and stores its index. A terms or privacy tap builds an ACTION_VIEW
     * intent for the configured URL. Any other id returns with no effect.
     */
    private View.OnClickListener planClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.chb_freeMium:
                    cbFreeMium.setChecked(true);
                    cbPremiumYearly.setChecked(false);
                    cbPremiumMonthly.setChecked(false);
                    viewModel.setSelectedPlan(0);
                    break;
                case R.id.chb_premium_monthly:
                    cbFreeMium.setChecked(false);
                    cbPremiumYearly.setChecked(false);
                    cbPremiumMonthly.setChecked(true);
                    viewModel.setSelectedPlan(1);
                    break;
                case R.id.chb_premium_yearly:
                    cbFreeMium.setChecked(false);
                    cbPremiumYearly.setChecked(true);
                    cbPremiumMonthly.setChecked(false);
                    viewModel.setSelectedPlan(2);
                    break;
                case R.id.tv_terms_of_use:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use_url)));
                    break;
                case R.id.tv_privacy_policy:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
                    break;
                default:
                    return;
            }

            // Only the two link taps set an intent. A plan tap leaves it null, so the else branch
            // applies the new choice at once, without a confirm step.
            if (intent != null)
                startActivity(intent);
            else {
                initViews();
            }
        }
    };


    // Applies the selected plan when it differs from the current membership.
    private void initViews() {
        // The current type is read from SessionManager on every call, not from the membership the
        // view model captured when it was built.
        Membership membership = SessionManager.getInstance().getUserMembership();
        int currentSubscription = membership.getMembershipType();
        int selectedSubscription = viewModel.getSelectedPlan();
        if (selectedSubscription == currentSubscription) { // If subscription is not changed just return.
            return;
        }
        // For example, current 0 with selection 2 opens the purchase page for plan 2. Current 1
        // with selection 2 sends an annual plan change, and current 1 with selection 0 cancels. A
        // current type other than 0, 1 or 2 does nothing.
        switch (currentSubscription) {
            // Current selection is free
            case 0:
                openPremiumPage();
                break;
            case 1:
                // We need to update user's monthly subscription
                subscribeYearly();
                break;
            case 2:
                // We need to update user's yearly subscription
                subscribeMonthly();
                break;
        }
    }

    /**
     * The indicator is hidden as soon as any result arrives. On success, refreshMembership shows
     * it again until the screen closes. On failure or a null result, the screen stays open with
     * the tapped card still checked.
     */
    private void cancelMembership() {
        showIndicator(true);
        viewModel.cancelSubscription().observe(this, result -> {
            showIndicator(false);
            if (result != null && result.isSucceed()) {
                refreshMembership();
            }
        });
    }

    /**
     * Fetches the profile on the computation scheduler and handles it on the main thread. Errors
     * become Resource.notFound() instead of reaching subscribe. Only a resource with non-null data
     * is stored, and that stored profile is what getUserEmail later reads. The subscription is
     * added to disposables.
     */
    private void loadUserInfo() {
        disposables.add(
                viewModel.fetchInfoUser()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .onErrorReturn(error -> Resource.notFound())
                        .subscribe(userProfileResource -> {
                            if (userProfileResource != null && userProfileResource.data != null) {
                                UserProfile userProfile = userProfileResource.data;
                                viewModel.setUserInfo(userProfile);
                            }
                        })
        );
    }

    /**
     * Stores the fresh membership in the session, resets the selection to -1 and closes the
     * screen. A null resource or one without data leaves the indicator showing and the screen open.
     */
    private void refreshMembership() {
        showIndicator(true);
        viewModel.fetchUserMembershipInfo().observe(this, membershipInfoResource -> {
            if (membershipInfoResource != null && membershipInfoResource.data != null) {
                SessionManager.getInstance().setUserMembership(membershipInfoResource.data);
                Membership membership = membershipInfoResource.data;
                viewModel.setSelectedPlan(-1);
                showIndicator(false);
                finish();
            }
        });
    }

    /**
     * The email extra comes from the loaded profile. It is null if loadUserInfo has not delivered
     * yet. Request code 9999 must match the check in onActivityResult.
     */
    private void openPremiumPage() {
        Intent intent = new Intent(this, PremiumActivity.class);
        intent.putExtra("selected_plan", viewModel.getSelectedPlan());
        intent.putExtra("subscribe", true);
        intent.putExtra("email", viewModel.getUserEmail());
        startActivityForResult(intent, 9999);
    }

    /**
     * Reached only when the current type is 1. Selection 1 never gets here, because initViews
     * returns early when the selection equals the current type. Selection 0 cancels, and selection
     * 2 requests the annual plan, tracked as an upgrade.
     */
    private void subscribeYearly() {
        switch (viewModel.getSelectedPlan()) {
            case 0: // free
                cancelMembership();
                break;
            case 1: // monthly
                break;
            case 2: // yearly
                PlanChangeRequest planChangeRequest = new PlanChangeRequest();
                planChangeRequest.newPlan = "annual_membership";
                planChangeRequest.setPlanDescription("Simple Yearly Membership");
                // No indicator is shown for this call. Only a successful result refreshes and
                // closes the screen; otherwise nothing changes.
                viewModel.updateSubscription(planChangeRequest, true).observe(this, booleanResource -> {
                    if (booleanResource != null && booleanResource.isSucceed()) {
                        refreshMembership();
                    }
                });
                break;
        }
    }

    /**
     * Reached only when the current type is 2. Selection 0 cancels, and selection 1 requests the
     * monthly plan with upgrade set to false, so it is tracked as a downgrade.
     */
    private void subscribeMonthly() {
        switch (viewModel.getSelectedPlan()) {
            case 0: // free
                cancelMembership();
                break;
            case 1: // monthly
                PlanChangeRequest planChangeRequest = new PlanChangeRequest();
                planChangeRequest.newPlan = "monthly_membership";
                planChangeRequest.setPlanDescription("Simple Monthly Membership");
                viewModel.updateSubscription(planChangeRequest, false).observe(this, booleanResource -> {
                    if (booleanResource != null && booleanResource.isSucceed()) {
                        refreshMembership();
                    }
                });
                break;
            case 2: // yearly
                break;
        }
    }

    /**
     * Runs from the close button wired in the view binding. RESULT_CANCELED tells the caller that
     * no membership change was made on this path.
     */
    public void closeUpgradePlan() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.overlay_color));
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_upgrade_layout;
    }

    @Override
    public SimpleUpgradeViewModel getViewModel() {
        // viewModelFactory builds the instance through SimpleUpgradeViewModel_Factory.
        // ViewModelProviders then returns that same instance for this activity across
        // configuration changes.
        return ViewModelProviders.of(this, viewModelFactory).get(SimpleUpgradeViewModel.class);
    }

    /**
     * Fills each card's texts; the freemium footer is formatted with the monthly trip quota of the
     * view model's membership. It then checks the card for the current plan and attaches the
     * shared click listener. It dereferences the bound card fields, so it can run only after
     * binding.
     */
    public void initSimpleUpgradeLayout() {
        cbFreeMium.setHeaderText(getString(R.string.upgrade_plan_title_freemium));
        cbFreeMium.setFooterText(getString(R.string.upgrade_plan_text_freemium, viewModel.getMembership().getMonthlyTripQuota()));
        cbFreeMium.setPlanDurationText(getString(R.string.upgrade_plan_forever));
        cbFreeMium.setPlanText(getString(R.string.upgrade_plan_active));

        cbPremiumMonthly.setHeaderText(getString(R.string.upgrade_plan_title_premium_monthly));
        cbPremiumMonthly.setFooterText(getString(R.string.upgrade_plan_text_premium_monthly));
        cbPremiumMonthly.setPlanDurationText(getString(R.string.upgrade_plan_month));
        cbPremiumMonthly.setPlanText(getString(R.string.monthly_membership_cost));

        cbPremiumYearly.setHeaderText(getString(R.string.upgrade_plan_title_premium_yearly));
        cbPremiumYearly.setFooterText(getString(R.string.upgrade_plan_text_premium_yearly));
        cbPremiumYearly.setPlanDurationText(getString(R.string.upgrade_plan_year));
        cbPremiumYearly.setPlanText(getString(R.string.yearly_membership_cost));


        // The first matching flag wins, in the order free, monthly, yearly. If none matches, every
        // card keeps the unchecked look set when it was built.
        if (viewModel.isFreemium()) {
            cbFreeMium.setChecked(true);
        } else if (viewModel.isMonthlySubscription()) {
            cbPremiumMonthly.setChecked(true);
        } else if (viewModel.isYearlySubscription()) {
            cbPremiumYearly.setChecked(true);
        }

        cbFreeMium.setOnClickListener(planClickListener);
        cbPremiumMonthly.setOnClickListener(planClickListener);
        cbPremiumYearly.setOnClickListener(planClickListener);

        termsOfUse.setOnClickListener(planClickListener);
        privacyPolicy.setOnClickListener(planClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests from openPremiumPage are handled. A RESULT_OK with data submits the
        // PurchaseRequest stored under "subscription_body". Any other result code is ignored.
        if (requestCode == 9999) {
            if (resultCode == RESULT_OK && data != null) {
                PurchaseRequest purchaseRequest = (PurchaseRequest) data.getSerializableExtra("subscription_body");
                if (purchaseRequest != null) {
                    stripeSubscription(purchaseRequest);
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Undoes the tapped card: each card is re-checked from the view model's
                // membership. For example, a free user who taps yearly and then backs out of the
                // purchase sees the free card checked again.
                cbFreeMium.setChecked(viewModel.isFreemium());
                cbPremiumMonthly.setChecked(viewModel.isMonthlySubscription());
                cbPremiumYearly.setChecked(viewModel.isYearlySubscription());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the activity underneath show through around this
        // layout.
        setStatusBarColor(ThemeUtils.getAttrColor(this, R.attr.iconColorAlpha));
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        initSimpleUpgradeLayout();
        loadUserInfo();
        Membership membership = SessionManager.getInstance().getUserMembership();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On success, refreshMembership keeps the indicator visible until the new membership arrives
     * and then finishes the screen. A failed or null result hides the indicator and leaves the
     * screen open.
     */
    public void stripeSubscription(PurchaseRequest purchaseRequest) {
        showIndicator(true);
        viewModel.stripeSubscribe(purchaseRequest).observe(this, result -> {
            if (result != null && result.isSucceed()) {
                refreshMembership();
            } else {
                showIndicator(false);
            }
        });
    }
}
