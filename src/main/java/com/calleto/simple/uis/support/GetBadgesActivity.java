/*
 * Lets the user pick one of three badge tiers, buy it through in-app billing, and record the
 * purchase on the server. A tier pick sets selectedSku and selectedPrice. skuDetails is filled by
 * querySkuDetails, which is reached through onManagerReady, and onBuyBadgeClick starts the
 * purchase flow for the picked sku. When purchases reach onPurchasesUpdated, the token matching
 * the picked sku goes to applyLocale, which posts it through the view model. On a reply with data,
 * pushSuccess clears the selection, thanks the user, consumes the token and tracks the event.
 */
package com.calleto.simple.uis.support;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.mindorks.placeholderview.Utils;
import com.calleto.simple.R;
import com.calleto.simple.managers.metrics.BillingManager;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GetBadgesActivity extends BaseActivity<SupportViewModel> implements BillingManager.BillingListener {

    private static final String TAG = GetBadgesActivity.class.getSimpleName();

    @BindView(R.id.layout_diamond)
    ConstraintLayout layoutDiamond;
    @BindView(R.id.img_diamond)
    ImageView imgDiamond;
    @BindView(R.id.txt_title_diamond)
    TextView txtTitleDiamond;
    @BindView(R.id.txt_number_diamond)
    TextView txtNumberDiamond;

    @BindView(R.id.layout_gold)
    ConstraintLayout layoutGold;
    @BindView(R.id.img_gold)
    ImageView imgGold;
    @BindView(R.id.txt_title_gold)
    TextView txtTitleGold;
    @BindView(R.id.txt_number_gold)
    TextView txtNumberGold;

    @BindView(R.id.layout_silver)
    ConstraintLayout layoutSilver;
    @BindView(R.id.img_silver)
    ImageView imgSilver;
    @BindView(R.id.txt_title_silver)
    TextView txtTitleSilver;
    @BindView(R.id.txt_number_silver)
    TextView txtNumberSilver;

    @BindView(R.id.layout_buy_badges)
    Button layoutGetBadges;

    private BillingManager billingManager;

    /**
     * Sku of the picked tier. It is null before any pick and after resetSelection, and
     * onPurchasesUpdated ignores purchases while it is null or empty.
     */
    private String selectedSku;
    /**
     * Stays null until a query returns a non-empty list. Until then launchPurchase does nothing
     * and a purchases update triggers another query.
     */
    private List<SkuDetails> skuDetails;
    /**
     * Token of the purchase being sent to the server. While it is non-null, onPurchasesUpdated
     * starts no new request, and pushSuccess clears it only when the server returns data.
     */
    private String purchaseToken = null;
    /**
     * Kept in hundredths of the displayed amount: 1500 is shown as 15 on the button.
     */
    private int selectedPrice = 0;
    /**
     * Tier number read from the intent. It stays 0 when the extra is absent.
     */
    private int selectedBadgeOption = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both the context and the listener, so billing callbacks arrive in this
        // class.
        billingManager = new BillingManager(this, this);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.title_support_badges));
        showIconBack();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_badges;
    }

    @Override
    public SupportViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SupportViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume with a client whose response code is OK, purchases are queried again, and
        // the answer is handled by onPurchasesUpdated.
        if (billingManager != null && billingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingManager.queryPurchases();
        }
    }

    private void initViews() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // getInt returns 0 when the key is missing, which falls through to the disabled-button
            // branch below.
            selectedBadgeOption = extra.getInt("EXTRA_BADGES");
        }
        // 4 = diamond, 3 = gold, 2 = silver
        if (selectedBadgeOption == 4) {
            // performClick runs the same bound handler as a real tap, so a preselected tier gets
            // the same sku, price, button text and styling. This needs the views to be bound
            // before initViews runs.
            layoutDiamond.performClick();
        } else if (selectedBadgeOption == 3) {
            layoutGold.performClick();
        } else if (selectedBadgeOption == 2) {
            layoutSilver.performClick();
        } else {
            // With no known tier, the buy button stays disabled until the user picks one.
            setBuyButtonEnabled(false);
        }
    }

    // Sends the purchase to the server and consumes it once the server has accepted it
    private void applyLocale(String purchaseToken) {
        showIndicator(true);

        // The request runs on the io scheduler and the result is handled on the main thread
        // because pushSuccess touches views. The disposable is added to disposables so it is
        // cleared along with the others.
        disposables.add(viewModel.addTippingBadges(
                selectedPrice,
                selectedSku,
                purchaseToken
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> pushSuccess(resource, purchaseToken)));
    }

    private void pushSuccess(Resource<Badges> resource, String purchaseToken) {
        // If the resource failed or has no data, only the indicator is hidden, and the selection
        // and purchaseToken stay as they were.
        showIndicator(false);

        if (resource.isSucceed()) {
            Badges data = resource.data;
            if (data != null) {
                // The price is copied before resetSelection sets selectedPrice to 0, so tracking
                // still gets the real amount.
                int price = selectedPrice;
                resetSelection();
                // The tier named in the dialog and in tracking comes from the server's reply, not
                // from the local selection.
                int badge = data.getTippingOption();
                ThemeUtils.showOkAlertDialog(this,
                        getString(R.string.txt_thank_you),
                        String.format(getString(R.string.txt_description_get_badges_success),
                                getString(Badges.getNameTipByOption(badge))),
                        (dialog, i) -> dialog.dismiss());
                this.purchaseToken = null;
                if (billingManager != null) {
                    // This consumes the token passed in as the parameter, not the field that was
                    // just nulled.
                    billingManager.consumeAsync(purchaseToken);
                }
                // For example, price 1000 is tracked as 1000 with the label currency symbol
                // followed by "1000".
                trackingService.trackGetBadge(price,
                        ResourceHelper.getCurrencySymbol(this) + price,
                        String.valueOf(badge));
            }
        }
    }

    @OnClick(R.id.layout_diamond)
    public void onDiamondClick() {
        setBuyButtonEnabled(true);
        this.selectedSku = "simple_diamond_badge";
        this.selectedPrice = 1500;
        // Integer division: 1500 / 100 puts 15 into the button text.
        layoutGetBadges.setText(String.format(getString(R.string.txt_get_badge_button),
                getString(R.string.txt_diamond),
                this.selectedPrice / 100));
        // Exactly one tier is styled as selected, and the other two are restyled as unselected.
        styleBadgeOption(true, layoutDiamond, imgDiamond, txtTitleDiamond, txtNumberDiamond);
        styleBadgeOption(false, layoutGold, imgGold, txtTitleGold, txtNumberGold);
        styleBadgeOption(false, layoutSilver, imgSilver, txtTitleSilver, txtNumberSilver);
    }

    @OnClick(R.id.layout_gold)
    public void onGoldClick() {
        setBuyButtonEnabled(true);
        this.selectedSku = "simple_gold_badge";
        this.selectedPrice = 1000;
        layoutGetBadges.setText(String.format(getString(R.string.txt_get_badge_button),
                getString(R.string.txt_gold),
                this.selectedPrice / 100));
        styleBadgeOption(false, layoutDiamond, imgDiamond, txtTitleDiamond, txtNumberDiamond);
        styleBadgeOption(true, layoutGold, imgGold, txtTitleGold, txtNumberGold);
        styleBadgeOption(false, layoutSilver, imgSilver, txtTitleSilver, txtNumberSilver);
    }

    @OnClick(R.id.layout_silver)
    public void onSilverClick() {
        setBuyButtonEnabled(true);
        this.selectedSku = "simple_silver_badge";
        this.selectedPrice = 500;
        layoutGetBadges.setText(String.format(getString(R.string.txt_get_badge_button),
                getString(R.string.txt_silver),
                this.selectedPrice / 100));
        styleBadgeOption(false, layoutDiamond, imgDiamond, txtTitleDiamond, txtNumberDiamond);
        styleBadgeOption(false, layoutGold, imgGold, txtTitleGold, txtNumberGold);
        styleBadgeOption(true, layoutSilver, imgSilver, txtTitleSilver, txtNumberSilver);
    }

    /**
     * Both the enabled and the clickable state are switched together.
     */
    private void setBuyButtonEnabled(boolean enable) {
        layoutGetBadges.setEnabled(enable);
        layoutGetBadges.setClickable(enable);
    }

    /**
     * A selected tier gets a gradient background, 10dp elevation, and a white icon and text. An
     * unselected tier gets a white circle, no elevation, the theme iconColor, and a black number.
     */
    private void styleBadgeOption(boolean isSelected, ConstraintLayout badgeOption, ImageView icon, TextView name, TextView number) {
        badgeOption.setBackground(getDrawable(isSelected ? R.drawable.gradient_circle_bg : R.drawable.bg_circle_white));
        badgeOption.setElevation(isSelected ? Utils.dpToPx(10f) : 0);
        icon.setColorFilter(isSelected ? ContextCompat.getColor(this, android.R.color.white) :
                ThemeUtils.getAttrColor(this, R.attr.iconColor));
        name.setTextColor(isSelected ? ContextCompat.getColor(this, android.R.color.white) :
                ThemeUtils.getAttrColor(this, R.attr.iconColor));
        number.setTextColor(ContextCompat.getColor(this, isSelected ? android.R.color.white : R.color.colorBlack));
    }

    /**
     * Runs from the buy button through the binding class. It has no effect while skuDetails is
     * empty or lacks the picked sku.
     */
    public void onBuyBadgeClick() {
        launchPurchase(selectedSku);
    }

    ////// Billing manager //////////
    public void onManagerReady() {
        querySkuDetails();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Without product details, an update only starts a details query and returns. Purchases in
        // this update are handled only on a later update, for example one triggered from onResume.
        if (skuDetails == null || skuDetails.isEmpty()) {
            onManagerReady();
            return;
        }
        if (selectedSku == null || selectedSku.isEmpty())
            return;

        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        // If several purchases share the sku, the loop keeps the last matching token.
        if (purchaseToken == null) {
            for (Purchase purchase : purchases) {
                if (selectedSku.equals(purchase.getSku())) {
                    purchaseToken = purchase.getPurchaseToken();
                }
            }
            if (purchaseToken != null) {
                // The server call starts only when a matching purchase was found.
                applyLocale(purchaseToken);
            }
        }
    }

    @Override
    public void onConsumeFinished(String token, @BillingClient.BillingResponseCode int result) {
        final String purchaseResult = "Consumption finished. Purchase token: " + token + ", result: "
                + result;
        // Only a non-OK result shows a dialog, which includes the response code. A successful
        // consume shows nothing.
        if (result != BillingClient.BillingResponseCode.OK) {
            ThemeUtils.showOkAlertDialog(this,
                    getString(R.string.txt_error),
                    getString(R.string.alert_error_consuming, String.valueOf(result)),
                    null);
        }
    }

    // Launch the in-app purchase of the given sku
    private void launchPurchase(String skuId) {
        if (skuDetails == null || skuDetails.isEmpty()) return;
        SkuDetails selectedSkuDetails = null;
        // Linear scan over the loaded details, where the last entry with a matching sku wins.
        for (SkuDetails details : skuDetails) {
            if (details.getSku().equals(skuId)) {
                selectedSkuDetails = details;
            }
        }
        if (selectedSkuDetails != null) {
            // Launch the purchase flow.
            billingManager.initiatePurchaseFlow(selectedSkuDetails.getSku(),
                    selectedSkuDetails.getType());
        }
    }

    /**
     * Queries the SkuDetails of all badge products and keeps them for later purchases.
     * Shows an error when no products come back.
     */
    private void querySkuDetails() {
        // These three skus must match the ones set by the tier click handlers, so adding a tier
        // means changing both places.
        final List<String> skuList = new ArrayList<>();
        skuList.add("simple_diamond_badge");
        skuList.add("simple_gold_badge");
        skuList.add("simple_silver_badge");
        // A non-OK response leaves skuDetails unchanged and shows nothing. An OK response with an
        // empty or null list shows the billing error. A non-empty list replaces skuDetails.
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList,
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        String message = "Unsuccessful query for type: " + BillingClient.SkuType.INAPP
                                + ". Error code: " + billingResult;
                    } else if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String message = "Adding sku: " + skuDetails;
                        }
                        // Inside the loop above the name skuDetails is the loop variable, but here
                        // it is the activity field.
                        skuDetails = skuDetailsList;
                    } else {
                        showBillingError();
                    }
                });
    }

    private void showBillingError() {
        String error = getString(R.string.txt_error);
        Context context = GetBadgesActivity.this;
        String message = context.getString(R.string.error_billing_default);
        // An OK code here means the client answered but returned no products, so error_no_skus is
        // shown. BILLING_UNAVAILABLE gets its own text, and any other code keeps the default
        // message.
        int response = billingManager.getBillingClientResponseCode();
        switch (response) {
            case BillingClient.BillingResponseCode.OK:
                message = context.getString(R.string.error_no_skus);
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                message = context.getString(R.string.error_billing_unavailable);
                break;
        }
        ThemeUtils.showOkAlertDialog(this, error, message, null);
    }

    ////// Billing manager //////////

    private void resetSelection() {
        selectedSku = null;
        selectedPrice = 0;
        styleBadgeOption(false, layoutDiamond, imgDiamond, txtTitleDiamond, txtNumberDiamond);
        styleBadgeOption(false, layoutGold, imgGold, txtTitleGold, txtNumberGold);
        styleBadgeOption(false, layoutSilver, imgSilver, txtTitleSilver, txtNumberSilver);
        // The buy button is disabled, so a further purchase needs a new tier pick.
        setBuyButtonEnabled(false);
    }
}
