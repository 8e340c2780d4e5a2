/*
 * Login body that does not extend BaseRequest and reads nothing from SessionManager, so email,
 * password, platform and timezone stay null until the caller sets them. It is the parent of
 * RegistrationRequest, which sends these same four keys.
 */
package com.calleto.simple.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoginRequest implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("platform")
    private String platform;

    @SerializedName("password")
    private String password;

    @SerializedName("timezone")
    private String timezone;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
