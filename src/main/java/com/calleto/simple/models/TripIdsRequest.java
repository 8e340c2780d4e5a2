/*
 * Adds a single tripIds string to BaseRequest; any list format is left to the caller.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class TripIdsRequest extends BaseRequest {
    @SerializedName("tripIds")
    private String tripIds;

    public void setTripIds(String tripIds) {
        this.tripIds = tripIds;
    }
}
