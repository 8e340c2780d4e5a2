/*
 * Gson holds the encoded polyline string read from the JSON "points" field.
 */
package com.calleto.simple.services.models.response.directions;

import com.google.gson.annotations.SerializedName;

public class Polyline {
    @SerializedName("points")
    private String points;

    public String getPoints() {
        return points;
    }
}
