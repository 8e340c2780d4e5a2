/*
 * Extends LoginRequest with first_name, last_name and referral, so one body carries the four login
 * keys plus these three. Like its parent, it takes nothing from the session.
 */
package com.calleto.simple.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest extends LoginRequest implements Serializable {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("referral")
    private String referral;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

}
