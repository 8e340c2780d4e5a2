/*
 * Standalone email and timezone body with Lombok-generated accessors and no session fields.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ForgotPasswordRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("timezone")
    private String timezone;

}
