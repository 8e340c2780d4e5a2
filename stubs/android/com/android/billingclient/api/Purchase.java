// Stand-in for Play Billing's purchase (see BillingClient): this client never reports one.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    private final String sku;
    private final String purchaseToken;

    /**
     * Built from a product id and a token, while Play Billing's Purchase is parsed from the
     * purchase JSON and its signature.
     */
    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
