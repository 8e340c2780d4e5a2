/*
 * Adds a tip purchase to BaseRequest: a product id, a purchase token, the amount and an option
 * code derived from that amount.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class TippingRequest extends BaseRequest {

    @SerializedName("productId")
    private String productId;

    @SerializedName("purchaseToken")
    private String purchaseToken;

    @SerializedName("tippingAmount")
    private int tippingAmount;

    @SerializedName("tippingOption")
    private int tippingOption;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /**
     * Stores the amount unchanged and sets tippingOption, which has no setter of its own. 500
     * gives 2, 1000 gives 3, 1500 gives 4, and any other amount, such as 750 or 0, falls back to
     * 2.
     */
    public void setTippingAmount(int tippingAmount) {
        this.tippingAmount = tippingAmount;

        switch (tippingAmount) {
            case 500:
                tippingOption = 2;
                break;
            case 1000:
                tippingOption = 3;
                break;
            case 1500:
                tippingOption = 4;
                break;
            default:
                tippingOption = 2;
                break;
        }
    }
}
