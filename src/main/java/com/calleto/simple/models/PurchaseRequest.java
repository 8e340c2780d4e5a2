/*
 * Adds purchase details to BaseRequest: plan, email, plan_description and stripe_token, all null
 * until set. getPlan is the only getter, so other code can read the chosen plan back; the other
 * fields can only be written here.
 */
package com.calleto.simple.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PurchaseRequest extends BaseRequest implements Serializable {
    @SerializedName("plan")
    private String plan;

    @SerializedName("email")
    private String email;

    @SerializedName("plan_description")
    private String planDescription;

    @SerializedName("stripe_token")
    private String stripeToken;

    public String getPlan() {
        return plan;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }
}
