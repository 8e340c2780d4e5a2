/*
 * Shows the user's membership plans (freemium, premium monthly, premium yearly), marks the active
 * one, and lets the user pick another plan and subscribe, upgrade or downgrade. The view model
 * holds the loaded membership and the picked plan as an int: -1 none, 0 freemium, 1 monthly, 2
 * yearly. Selection handlers toggle each card's selected and unselected images and choose which
 * single action button shows. Action handlers either ask the view model to cancel or change the
 * plan, or start PremiumActivity, whose purchase comes back through onActivityResult. After a
 * successful change, membership is reloaded, the selection is reset, and a thanks panel may show.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.models.PlanChangeRequest;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MembershipUpgradeActivity
        extends BaseActivity<SimpleUpgradeViewModel> {

    Button btnFreemiumActive;
    Button btnPremiumMonthlyActive;
    Button btnPremiumYearlyActive;
    Button btnSubscribe;
    Button btnUpgrade;
    Button btnDowngrade;
    ImageView imgFreemiumSelected;
    ImageView imgFreemiumUnselected;
    ImageView imgPremiumMonthlySelected;
    ImageView imgPremiumMonthlyUnselected;
    ImageView imgPremiumYearlySelected;
    ImageView imgPremiumYearlyUnselected;
    TextView txtFreemiumPlanInfo;
    TextView txtAutomaticRenewInfo;
    RelativeLayout loadingLayout;
    ConstraintLayout layoutThanksForUpdating;
    ImageButton closeThanksForUpdatingLayoutBtn;
    Button btnBackToSimple;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_upgrade;
    }

    @Override
    public SimpleUpgradeViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SimpleUpgradeViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 matches onSubscribeButtonClick. Any other request, a non-OK result,
        // null data or a missing subscription_body is ignored.
        if (resultCode == RESULT_OK
                && requestCode == 999) {
            if (data != null) {
                PurchaseRequest body =
                        (PurchaseRequest) data.getSerializableExtra(
                                "subscription_body");
                if (body != null) {
                    stripeSubscription(body);
                }
            }
        }
    }

    private void initViews() {
        // Freemium info text shows the trips left this month and the quota; it is skipped while no
        // membership is loaded.
        if (viewModel.getMembership() != null) {
            txtFreemiumPlanInfo.setText(getString(R.string.txt_freemium_plan_info_membership_page,
                    remainingTrips(viewModel.getMembership().getTripTracked(),
                            viewModel.getMembership().getMonthlyTripQuota()),
                    viewModel.getMembership().getMonthlyTripQuota()));
        }
        // Only the first matching plan is shown as active: its button appears, both its images
        // hide, and the other two cards reset to unselected. Only the freemium branch touches the
        // action buttons, setting Subscribe; if no plan matches, the cards are left as they are.
        if (hasFreemiumPlan()) {
            btnFreemiumActive.setVisibility(View.VISIBLE);
            imgFreemiumSelected.setVisibility(View.GONE);
            imgFreemiumUnselected.setVisibility(View.GONE);
            showMonthlyUnselected();
            showYearlyUnselected();
            showSubscribeButton();
        } else if (hasMonthlyPlan()) {
            btnPremiumMonthlyActive.setVisibility(View.VISIBLE);
            imgPremiumMonthlySelected.setVisibility(View.GONE);
            imgPremiumMonthlyUnselected.setVisibility(View.GONE);
            showFreemiumUnselected();
            showYearlyUnselected();
        } else if (hasYearlyPlan()) {
            btnPremiumYearlyActive.setVisibility(View.VISIBLE);
            imgPremiumYearlySelected.setVisibility(View.GONE);
            imgPremiumYearlyUnselected.setVisibility(View.GONE);
            showFreemiumUnselected();
            showMonthlyUnselected();
        }
    }

    private int remainingTrips(int tripsTracked, int monthlyTripQuota) {
        // Clamped at zero: quota 10 with 3 tracked gives 7; with 12 tracked it gives 0, not -2.
        return Math.max(monthlyTripQuota - tripsTracked, 0);
    }

    /**
     * Reloads membership after a change, stores it in the session and the view model, redraws the
     * cards and resets the selection to -1. With isShowThanks, the thanks panel shows and the
     * status bar takes iconColorAlpha; otherwise the panel hides and the bar returns to
     * colorPrimaryDark. A null resource leaves the indicator showing.
     */
    private void loadMembershipAndShowThanks(final boolean isShowThanks) {
        showIndicator(true);
        viewModel.fetchUserMembershipInfo()
                .observe(this, membershipStatusResource -> {
                    if (membershipStatusResource != null) {
                        SessionManager.getInstance()
                                .setUserMembership(membershipStatusResource.data);
                        viewModel.setMembership(membershipStatusResource.data);
                        initViews();
                        viewModel.setSelectedPlan(-1);
                        showIndicator(false);
                        setStatusBarColor(ThemeUtils.getAttrColor(this,
                                isShowThanks ? R.attr.iconColorAlpha : R.attr.colorPrimaryDark));
                        layoutThanksForUpdating.setVisibility(isShowThanks ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void setupThanksDismissButton() {
        // Looked up inside the thanks panel, so layoutThanksForUpdating must be set before this
        // runs. The button hides the panel and restores the status bar colour, like
        // onCloseThanksForUpdatingBtnClick.
        btnBackToSimple = layoutThanksForUpdating.findViewById(R.id.btn_back_to_simple);
        btnBackToSimple.setOnClickListener(view -> {
            setStatusBarColor(ThemeUtils.getAttrColor(this, R.attr.colorPrimaryDark));
            layoutThanksForUpdating.setVisibility(View.GONE);
        });
    }

    private void setupPlanInfoLinks() {
        txtAutomaticRenewInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadUserInfo() {
        // Fetches on the computation scheduler and delivers on the main thread. onErrorReturn
        // turns any error into Resource.notFound(), so failures reach the same consumer, and
        // setUserInfo runs only when data is present.
        disposables.add(viewModel.fetchInfoUser()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> Resource.notFound())
                .subscribe(userInfo -> {
                    if (userInfo != null && userInfo.data != null) {
                        viewModel.setUserInfo(userInfo.data);
                    }
                }));
    }

    private void loadMembershipThenInit() {
        // Unlike loadMembershipAndShowThanks, this hides the indicator before the null check, so
        // it also clears on a null resource. The first full setup waits here until membership
        // arrives.
        viewModel.fetchUserMembershipInfo().observe(this, membershipStatusResource -> {
            showIndicator(false);
            if (membershipStatusResource != null) {
                SessionManager.getInstance().setUserMembership(membershipStatusResource.data);
                viewModel.setMembership(membershipStatusResource.data);

                // Same setup order as the cached path in onCreate.
                setupThanksDismissButton();
                initViews();
                setupPlanInfoLinks();
                loadUserInfo();
            }
        });
    }

    private boolean hasFreemiumPlan() {
        return viewModel.isFreemium();
    }

    private boolean hasMonthlyPlan() {
        return viewModel.isMonthlySubscription();
    }

    private boolean hasYearlyPlan() {
        return viewModel.isYearlySubscription();
    }

    private void showDowngradeButton() {
        btnDowngrade.setVisibility(View.VISIBLE);
        btnSubscribe.setVisibility(View.GONE);
        btnUpgrade.setVisibility(View.GONE);
    }

    private void showSubscribeButton() {
        btnSubscribe.setVisibility(View.VISIBLE);
        btnDowngrade.setVisibility(View.GONE);
        btnUpgrade.setVisibility(View.GONE);
    }

    private void showUpgradeButton() {
        btnUpgrade.setVisibility(View.VISIBLE);
        btnDowngrade.setVisibility(View.GONE);
        btnSubscribe.setVisibility(View.GONE);
    }

    private void showFreemiumUnselected() {
        btnFreemiumActive.setVisibility(View.GONE);
        imgFreemiumUnselected.setVisibility(View.VISIBLE);
        imgFreemiumSelected.setVisibility(View.GONE);
    }

    private void showMonthlyUnselected() {
        btnPremiumMonthlyActive.setVisibility(View.GONE);
        imgPremiumMonthlySelected.setVisibility(View.GONE);
        imgPremiumMonthlyUnselected.setVisibility(View.VISIBLE);
    }

    private void showYearlyUnselected() {
        btnPremiumYearlyActive.setVisibility(View.GONE);
        imgPremiumYearlyUnselected.setVisibility(View.VISIBLE);
        imgPremiumYearlySelected.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.membership_upgrade));
        showIconBack();

        // When the view model already holds a membership, e.g. after a configuration change, the
        // fetch is skipped and setup runs at once.
        if (viewModel.getMembership() == null) {
            showIndicator(true);
            loadMembershipThenInit();
        } else {
            setupThanksDismissButton();
            initViews();
            setupPlanInfoLinks();
            loadUserInfo();
        }
    }

    //------------------------ Handle UI Events ------------------------//

    public void onCloseThanksForUpdatingBtnClick() {
        // Undoes the status bar colour and panel that loadMembershipAndShowThanks set for the
        // thanks state.
        setStatusBarColor(ThemeUtils.getAttrColor(this, R.attr.colorPrimaryDark));
        layoutThanksForUpdating.setVisibility(View.GONE);
    }

    public void selectFreemiumActionPerformed() {
        // Picking freemium always offers Downgrade and resets the monthly and yearly cards, except
        // whichever one is the user's active plan.
        viewModel.setSelectedPlan(0);
        imgFreemiumUnselected.setVisibility(View.GONE);
        imgFreemiumSelected.setVisibility(View.VISIBLE);
        showDowngradeButton();
        if (!hasMonthlyPlan()) {
            showMonthlyUnselected();
        }
        if (!hasYearlyPlan()) {
            showYearlyUnselected();
        }
    }

    public void deselectFreemiumActionPerformed() {
        // Flips only the freemium images; the action button and the selected plan stay as they
        // were.
        imgFreemiumUnselected.setVisibility(View.VISIBLE);
        imgFreemiumSelected.setVisibility(View.GONE);
    }

    public void selectPremiumMonthlyActionPerformed() {
        viewModel.setSelectedPlan(1);
        imgPremiumMonthlySelected.setVisibility(View.VISIBLE);
        imgPremiumMonthlyUnselected.setVisibility(View.GONE);
        // Trace: a freemium user picking monthly gets Subscribe. A yearly user gets Downgrade,
        // which later goes through onUpgradeButtonClick with plan 1. A monthly user picking
        // monthly changes neither button.
        if (!hasFreemiumPlan()) {
            showFreemiumUnselected();
        } else {
            showSubscribeButton();
        }
        if (!hasYearlyPlan()) {
            showYearlyUnselected();
        } else {
            showDowngradeButton();
        }
    }

    public void deselectPremiumMonthlyActionPerformed() {
        showMonthlyUnselected();
    }

    public void selectPremiumYearlyActionPerformed() {
        viewModel.setSelectedPlan(2);
        imgPremiumYearlyUnselected.setVisibility(View.GONE);
        imgPremiumYearlySelected.setVisibility(View.VISIBLE);
        // A freemium user picking yearly gets Subscribe, and a monthly user gets Upgrade. For a
        // freemium user hasMonthlyPlan is false, so the monthly card is reset too.
        if (!hasFreemiumPlan()) {
            showFreemiumUnselected();
        } else {
            showSubscribeButton();
        }
        if (!hasMonthlyPlan()) {
            showMonthlyUnselected();
        } else {
            showUpgradeButton();
        }
    }

    public void deselectPremiumYearlyActionPerformed() {
        showYearlyUnselected();
    }

    public void onDowngradeButtonClick() {
        // Only plan 0 cancels the subscription. Any other selection, such as monthly picked by a
        // yearly user, goes through the plan-change path instead. On success, membership reloads
        // without the thanks panel.
        if (viewModel.getSelectedPlan() == 0) {
            showIndicator(true);
            viewModel.cancelSubscription()
                    .observe(this, resourceData -> {
                        showIndicator(false);
                        if (resourceData != null && resourceData.isSucceed()) {
                            loadMembershipAndShowThanks(false);
                        }
                    });
        } else {
            onUpgradeButtonClick();
        }
    }

    public void onSubscribeButtonClick() {
        // Nothing happens until a plan is picked. PremiumActivity gets the plan number, the
        // subscribe flag and the user's email; its result arrives in onActivityResult under 999.
        if (viewModel.getSelectedPlan() != -1) {
            Intent intent = new Intent(this, PremiumActivity.class);
            intent.putExtra("selected_plan", viewModel.getSelectedPlan());
            intent.putExtra("subscribe", true);
            intent.putExtra("email", viewModel.getUserEmail());
            startActivityForResult(intent, 999);
        }
    }

    public void onUpgradeButtonClick() {
        // Ignored while no plan is picked.
        if (viewModel.getSelectedPlan() != -1) {
            loadingLayout.setVisibility(View.VISIBLE);
            PlanChangeRequest request = new PlanChangeRequest();
            // Any selection other than 1 maps to the annual plan; e.g. 2 sends annual_membership
            // with the yearly description, and 1 sends the monthly pair.
            request.newPlan =
                    viewModel.getSelectedPlan() == 1
                            ? "monthly_membership"
                            : "annual_membership";
            request.setPlanDescription(
                    viewModel.getSelectedPlan() == 1
                            ? "Simple Monthly Membership"
                            : "Simple Yearly Membership");
            // This request is covered by loadingLayout rather than the shared indicator; success
            // reloads membership with the thanks panel.
            viewModel.updateSubscription(request, true)
                    .observe(this, resourceData -> {
                        loadingLayout.setVisibility(View.GONE);
                        if (resourceData != null && resourceData.isSucceed()) {
                            loadMembershipAndShowThanks(true);
                        }
                    });
        }
    }

    public void stripeSubscription(PurchaseRequest body) {
        // On success, membership reloads and the thanks panel shows; a failed or null result only
        // hides the indicator.
        showIndicator(true);
        viewModel.stripeSubscribe(body)
                .observe(this, resourceData -> {
                    showIndicator(false);
                    if (resourceData != null && resourceData.isSucceed()) {
                        loadMembershipAndShowThanks(true);
                    }
                });
    }

}
