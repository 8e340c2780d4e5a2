/*
 * Gives the add-manual-trip screen access to TripRepository operations, mostly by forwarding calls
 * straight through. Vehicle and category fetches are turned into Flowables and then into LiveData,
 * so the UI can observe them with its lifecycle. addManualTrip and getMileageRate return Singles
 * for the caller to subscribe to. The in-progress ManualTripRequest lives in the repository, so
 * its getter and setter share state kept there rather than in this object.
 */
package com.calleto.simple.uis.addtrip;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.model.TripCategories;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

import java.util.List;

public class AddManualTripViewModel extends BaseViewModel {

    private TripRepository repository;


    public AddManualTripViewModel(TripRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource<List<Vehicle>>> getUserVehicles() {
        // fromPublisher subscribes only while the LiveData has active observers, and each call
        // builds a new LiveData with its own subscription.
        return LiveDataReactiveStreams.fromPublisher(repository.getUserVehiclesLiveData().toFlowable());
    }


    public Single<ApiResponse<Trip>> addManualTrip(ManualTripRequest manualTripRequest) {
        return repository.addManualTrip(manualTripRequest);
    }

    public LiveData<ManualTripRequest> getManualTripRequest() {
        return repository.getManualTripRequest();
    }

    public void setManualTripRequest(ManualTripRequest manualTrip) {
        repository.setManualTripRequest(manualTrip);
    }

    public LiveData<Resource<TripCategories>> fetchCategories() {
        return LiveDataReactiveStreams.fromPublisher(repository.fetchCategories().toFlowable());
    }

    public Single<Resource<RateResponse>> getMileageRate() {
        return repository.getIRSRate();
    }


}
