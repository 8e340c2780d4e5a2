/*
 * Exposes place search and route lookups from the map repository, and a trip update from the trip
 * repository, to the location search screen. Searches come back as LiveData. The other two calls
 * hand back the repositories' Single results unchanged for the caller to subscribe to.
 */
package com.calleto.simple.uis.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.repository.MapRepository;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.directions.DirectionsResponse;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.BackpressureStrategy;

import java.util.List;

public class SearchLocationViewModel extends BaseViewModel {

    private TripRepository tripRepository;
    private MapRepository placesRepository;

    public SearchLocationViewModel(
            TripRepository tripRepository,
            MapRepository placesRepository) {
        this.tripRepository = tripRepository;
        this.placesRepository = placesRepository;
    }

    public Single<Resource<DirectionsResponse>> directionMap(String origin, String destination) {
        return placesRepository.directionMap(origin, destination);
    }

    public LiveData<List<PlaceItem>> getPlaces(String address, boolean forceReload) {

        // Each call builds a new LiveData that subscribes to the repository stream while it has
        // active observers and unsubscribes when they stop. toFlowable adapts the stream to the
        // Publisher that fromPublisher needs, and an error from the stream is rethrown as a
        // RuntimeException on the main thread.
        return LiveDataReactiveStreams.fromPublisher(
                placesRepository
                        .getPlaces(address, forceReload)
                        .toFlowable(BackpressureStrategy.DROP)
        );
    }

    public Single<Resource<Trip>> updateAddressByUserId(Trip trip) {
        return tripRepository.categorizeTrip(-1, trip);
    }
}
