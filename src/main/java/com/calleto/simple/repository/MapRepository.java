package com.calleto.simple.repository;

import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.directions.DirectionsResponse;
import com.calleto.simple.uis.location.PlaceItem;

import i.f.n_2;
import i.f.w;

import java.util.List;

/**
 * Place search yields a list of items, and directions come back wrapped in a Resource.
 */
public interface MapRepository {
    n_2<List<PlaceItem>> getPlaces(String tourString, boolean isFirst);

    w<Resource<DirectionsResponse>> directionMap(String destination, String alt);
}
