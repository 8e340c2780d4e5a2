/*
 * Adds new_plan and plan_description to BaseRequest; newPlan is a public field with no setter, so
 * callers assign it directly.
 */
package com.calleto.simple.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PlanChangeRequest extends BaseRequest implements Serializable {

    @SerializedName("new_plan")
    public String newPlan;

    @SerializedName("plan_description")
    private String planDescription;

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

}
