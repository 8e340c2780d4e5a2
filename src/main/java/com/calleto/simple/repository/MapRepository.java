/*
 * Contract for map data. getPlaces streams place lists for a string argument and a first-call
 * flag. directionMap returns one Resource-wrapped directions result for a destination and a second
 * string.
 */
package com.calleto.simple.repository;

import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.directions.DirectionsResponse;
import com.calleto.simple.uis.location.PlaceItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface MapRepository {
    Observable<List<PlaceItem>> getPlaces(String tourString, boolean isFirst);

    Single<Resource<DirectionsResponse>> directionMap(String destination, String alt);
}
