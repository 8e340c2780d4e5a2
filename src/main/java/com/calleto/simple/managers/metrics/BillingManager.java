/*
 * Holds one billing client per screen and passes its callbacks to a single BillingListener. The
 * constructor connects at once. When setup finishes, it stores the response code and, on OK, loads
 * the purchases the user already owns. Purchases reach the listener by two paths: that startup
 * query and the client's update callback after a purchase flow. Both paths forward only OK
 * results. A purchase first needs the product details, so initiatePurchaseFlow looks them up and
 * only then launches the flow.
 */
package com.calleto.simple.managers.metrics;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Wraps the Play Billing client for one screen: connects on creation, and reports readiness,
 * purchases and consumptions to the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * onPurchasesUpdated can receive the same purchases twice: once from the startup query and
     * again after a later flow or a repeated queryPurchases call.
     */
    public interface BillingListener {
        void onManagerReady();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onConsumeFinished(String token, @BillingClient.BillingResponseCode int result);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient billingClient;
    /**
     * Reads as unavailable until setup answers, and again after a disconnect, so callers checking
     * it early see BILLING_UNAVAILABLE.
     */
    private int billingClientResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Registers this object as the purchases listener, so the results of launched flows come
        // back through onPurchasesUpdated at the end of the class.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingClientResponseCode = billingResult.getResponseCode();
                // Ready whatever the answer: the screen's product query reports an unavailable
                // client (GetBadgesActivity.showBillingError).
                listener.onManagerReady();
                if (billingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    // The owned-purchases query runs only on OK, since it needs a connected
                    // client.
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the stored code changes here; the listener is not told of the disconnect.
                billingClientResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
            }
        });
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public void queryPurchases() {
        // The query is synchronous and covers in-app items only; a non-OK result is dropped
        // without any callback.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    public void querySkuDetailsAsync(String itemType, List<String> skus, SkuDetailsResponseListener responseListener) {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(itemType).build(),
                responseListener);
    }

    public void initiatePurchaseFlow(String sku, String skuType) {
        // A flow can only be launched from product details. An error or an empty list leaves the
        // flow unlaunched, and no listener hears about it.
        querySkuDetailsAsync(skuType, Collections.singletonList(sku), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                // Only one SKU was asked for, so the first entry is the product to buy.
                billingClient.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
            }
        });
    }

    public void consumeAsync(String purchaseToken) {
        // Every result, failed or not, goes to the listener with the token the client hands back.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                (billingResult, token) -> listener.onConsumeFinished(token, billingResult.getResponseCode()));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed flows and null lists are not forwarded.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        }
    }
}
