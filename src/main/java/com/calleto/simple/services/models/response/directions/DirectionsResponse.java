/*
 * Gson maps the top level of a directions JSON reply to its list of routes, null when absent.
 */
package com.calleto.simple.services.models.response.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsResponse {

    @SerializedName("routes")
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
