/*
 * View model for the vehicle form. Each method passes its arguments straight to TripRepository,
 * turns the result into a Flowable, and wraps it with LiveDataReactiveStreams. The returned
 * LiveData subscribes to the Flowable when it gets an active observer and cancels the subscription
 * when it becomes inactive. Each call returns a new LiveData, so callers observe it once per
 * request.
 */
package com.calleto.simple.uis.vehicledetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.VehicleResponse;
import com.calleto.simple.uis.base.BaseViewModel;

import java.util.List;

public class VehicleDetailViewModel extends BaseViewModel {

    private TripRepository repository;

    public VehicleDetailViewModel(TripRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource<VehicleResponse>> addVehicle(String makerStr, String modelStr, String yearStr,
                                                   List<Odometer> odometers, String note, int primary, String nickname) {
        // The repository call is made as soon as addVehicle is called; only the subscription waits
        // for an active observer.
        return LiveDataReactiveStreams.fromPublisher(repository.addVehicle(makerStr, modelStr, yearStr,
                odometers, note, primary, nickname).toFlowable());
    }

    public LiveData<Resource<Boolean>> updateVehicle(int id, String maker, String model, String year,
                                              List<Odometer> odometers, String note, int primary,
                                              String nickname) {
        return LiveDataReactiveStreams.fromPublisher(repository.updateVehicle(id, maker, model, year,
                odometers, note, primary, nickname).toFlowable());
    }

    public LiveData<Resource<Object>> removeVehicleById(int id) {
        // The id is passed as it is; the activity supplies the id of the vehicle it is editing.
        return LiveDataReactiveStreams.fromPublisher(repository.removeVehicleById(id).toFlowable());
    }

}
