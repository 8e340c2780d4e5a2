/*
 * Standalone reset body with Lombok accessors; it reads nothing from the session, so the caller
 * sets userId, platform and timezone too.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ResetPasswordRequest {

    @SerializedName("userId")
    private int userId;

    @SerializedName("accessCode")
    private String accessCode;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("platform")
    private String platform;

}
