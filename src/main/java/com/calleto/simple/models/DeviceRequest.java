/*
 * Extends BaseRequest with device and carrier fields sent under device_ and carrier_ keys. Most
 * start with fixed defaults or empty strings, so a caller only overrides what it knows.
 * deviceToken has no default and stays null until setToken.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class DeviceRequest extends BaseRequest {
    @SerializedName("device_platform")
    private String devicePlatform = "Android";

    @SerializedName("device_platform_version")
    private String devicePlatformVersion = "";

    @SerializedName("device_maker")
    private String deviceMaker = "Google";

    @SerializedName("device_model")
    private String deviceModel = "";

    @SerializedName("device_token")
    private String deviceToken;

    @SerializedName("device_udid")
    private String deviceUdid = "";

    /**
     * Both carrier codes are fixed strings with no setter, so every instance sends the same
     * values.
     */
    @SerializedName("carrier_mnc")
    private String carrierMnc = "310";

    @SerializedName("carrier_mcc")
    private String carrierMcc = "001";

    public void setDeviceMaker(String deviceMaker) {
        this.deviceMaker = deviceMaker;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDevicePlatformVersion(String devicePlatformVersion) {
        this.devicePlatformVersion = devicePlatformVersion;
    }

    /**
     * Stores its argument in deviceUdid, which is sent as device_udid.
     */
    public void setDeviceUUID(String dumpPlace) {
        this.deviceUdid = dumpPlace;
    }

    public void setToken(String token) {
        this.deviceToken = token;
    }
}
