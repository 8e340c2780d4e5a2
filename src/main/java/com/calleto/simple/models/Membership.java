/*
 * Holds a user's plan state as read from JSON and answers plan and quota questions from it. The
 * plan kind comes from membershipType, while isPremium reads the separate is_premium flag, so the
 * two can disagree. The quota checks combine monthlyTripQuota and tripTracked.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calleto.simple.services.models.response.ProductResponse;

public class Membership {
    @SerializedName("membership_type")
    @Expose
    private int membershipType;

    @SerializedName("plan_requested")
    @Expose
    private int planRequested;

    @SerializedName("user_id")
    @Expose
    private long userId;

    /**
     * Gson builds this class through its no-argument constructor, so -1 remains when
     * subscription_type is missing from the JSON.
     */
    @SerializedName("subscription_type")
    @Expose
    private int subscriptionType = -1;

    @SerializedName("monthly_plan_quota")
    @Expose
    private int monthlyPlanQuota;

    @SerializedName("trip_tracked")
    @Expose
    private int tripTracked;

    @SerializedName("map_quota")
    @Expose
    private int mapQuota;

    @SerializedName("is_premium")
    @Expose
    private boolean premium;

    @SerializedName("trial_expiration_date")
    @Expose
    private String trialExpirationDate;

    @SerializedName("monthly_trip_quota")
    @Expose
    private int monthlyTripQuota;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("iap_plan")
    private ProductResponse iapPlan;

    public int getMembershipType() {
        return membershipType;
    }

    public int getMonthlyTripQuota() {
        return monthlyTripQuota;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public int getTripTracked() {
        return tripTracked;
    }

    public boolean isFreemium() {
        return membershipType == 0;
    }

    public boolean isMonthlyPremium() {
        return membershipType == 1;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Premium users never hit the quota. Otherwise, with a quota of 10, 10 tracked trips leave 0
     * and return true, while 9 leave 1 and return false.
     */
    public boolean isTripsQuotaHit() {
        if (premium) return false;
        return (monthlyTripQuota - tripTracked) <= 0;
    }

    /**
     * True for any type other than 0 or 1, so 2 and also an unexpected -1 both count as yearly.
     */
    public boolean isYearlyPremium() {
        return !(isFreemium() || isMonthlyPremium());
    }

    /**
     * Clamped at zero and blind to premium: a quota of 10 with 12 tracked gives max(-2, 0) = 0.
     */
    public int remainingTripCount() {
        return Math.max(monthlyTripQuota - tripTracked, 0);
    }

    @Override
    public String toString() {
        return "Membership{" +
                "membershipType=" + membershipType +
                ", planRequested=" + planRequested +
                ", userId=" + userId +
                ", subscriptionType=" + subscriptionType +
                ", monthlyPlanQuota=" + monthlyPlanQuota +
                ", tripTracked=" + tripTracked +
                ", mapQuota=" + mapQuota +
                ", isPremium=" + premium +
                ", trialExpirationDate='" + trialExpirationDate + '\'' +
                ", monthlyTripQuota='" + monthlyTripQuota + '\'' +
                ", id=" + id +
                '}';
    }
}
