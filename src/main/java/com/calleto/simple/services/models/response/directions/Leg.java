/*
 * Gson maps one route leg: start and end address strings plus distance and duration, each a text
 * and value pair. Only distance and duration have getters.
 */
package com.calleto.simple.services.models.response.directions;

import com.google.gson.annotations.SerializedName;

public class Leg {

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("distance")
    private TextValue distance;

    @SerializedName("duration")
    private TextValue duration;

    @SerializedName("start_address")
    private String startAddress;

    public TextValue getDistance() {
        return distance;
    }

    public TextValue getDuration() {
        return duration;
    }
}
