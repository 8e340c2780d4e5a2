/*
 * Gson maps one route to its legs, in JSON array order, and its overview polyline. Either stays
 * null when the JSON omits its key.
 */
package com.calleto.simple.services.models.response.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {

    @SerializedName("legs")
    private List<Leg> legs;

    @SerializedName("overview_polyline")
    private Polyline overviewPolyline;

    public List<Leg> getLegs() {
        return legs;
    }

    public Polyline getOverviewPolyline() {
        return overviewPolyline;
    }
}
