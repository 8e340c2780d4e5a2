/*
 * Passes trip data from TripRepository to the trip screens. The two fetch methods turn repository
 * publishers into LiveData. The date, business-tax and reset calls return the repository's values
 * unchanged. The view model keeps no state besides the repository, so every fetch call builds a
 * fresh LiveData with its own subscription.
 */
package com.calleto.simple.uis.trip;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.model.TripSummary;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public class TripViewModel extends BaseViewModel {

    private TripRepository tripRepository;

    public TripViewModel(TripRepository tripRepository) {
        this.tripRepository = tripRepository;
    }

    /**
     * LiveDataReactiveStreams subscribes only while the LiveData has an active observer, and it
     * rethrows a publisher error on the main thread, so failures have to arrive here wrapped in
     * Resource.
     */
    public LiveData<Resource<List<Trip>>> fetchMileageTrip(final int month,
                                                                  final int year,
                                                                  final int trackingType) {
        return LiveDataReactiveStreams.fromPublisher(tripRepository.getAllTrips(
                month,
                year,
                trackingType));
    }

    public LiveData<Resource<List<TripSummary>>> fetchTripSummary(final int month,
                                                                 final int year) {
        return LiveDataReactiveStreams.fromPublisher(tripRepository.fetchTripSummary(month,
                year,
                true));

    }

    public LiveData<Date> getCurrentDateTripView() {
        return this.tripRepository.getCurrentDateTripView();
    }

    /**
     * Returns a cold Single, so nothing is reset until the caller subscribes.
     */
    public Single<Resource<Boolean>> resetTrips(final List<Trip> tripList) {
        return this.tripRepository.resetListTrips(tripList);
    }

    public LiveData<Double> getTotalBusinessTax() {
        return this.tripRepository.getTotalBusinessTax();
    }
}
