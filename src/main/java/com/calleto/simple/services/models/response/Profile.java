/*
 * Holds a user profile that Gson fills from snake_case JSON keys. Lombok adds getters, equals and
 * hashCode, and the nested User is compared by reference because User defines no equals.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class Profile {
    @SerializedName(value = "city")
    private String city;
    @SerializedName(value = "country")
    private String country;
    @SerializedName(value = "profile_image")
    private String profileImage;
    @SerializedName(value = "zipcode")
    private String zipCode;
    @SerializedName(value = "state")
    private String state;
    @SerializedName(value = "referer")
    private String referer;
    @SerializedName(value = "user")
    private User user;
    @SerializedName(value = "referral_code")
    private String referralCode;
    @SerializedName(value = "id")
    private int id;

    /**
     * Written by hand so the text carries the label ProfileResponse; the user part prints User's
     * default Object text.
     */
    @Override
    public String toString() {
        return "ProfileResponse(city=" + getCity() + ", country=" + getCountry() + ", profileImage=" + getProfileImage()
                + ", zipCode=" + getZipCode() + ", state=" + getState() + ", referer=" + getReferer() + ", user="
                + getUser() + ", referralCode=" + getReferralCode() + ", id=" + getId() + ")";
    }
}
