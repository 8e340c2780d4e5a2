/*
 * Adds a long driverId, sent under driverId, to the session fields of BaseRequest.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class DriverRequest extends BaseRequest {

    @SerializedName("driverId")
    private long driverId;

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }
}
