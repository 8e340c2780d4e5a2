/*
 * Base body for most API requests here. Each instance carries the session's user id and API key,
 * the platform and the local timezone name, all read once as fields are initialised at
 * construction. It also holds optional profile fields that stay null until set. Subclasses add
 * their own @SerializedName fields, and Gson writes inherited and added fields into one JSON
 * object.
 */
package com.calleto.simple.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.repository.SessionManager;

public class BaseRequest implements Serializable {
    @SerializedName("userId")
    private int userId = SessionManager.getInstance().getSessionUserId();
    @SerializedName("apiKey")
    private String apiKey = SessionManager.getInstance().getSessionAPIKey();
    @SerializedName("platform")
    private String platform = "Android";
    @SerializedName("timezone")
    private String timezone = DateUtils.getNameTimezoneLocal();

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("password")
    private String password;

    @SerializedName("dump")
    private String dump;

    public int getUserId() {
        return userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDump(String dump) {
        this.dump = dump;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
