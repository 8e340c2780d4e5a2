/*
 * Contract for trip data. LiveData getters expose observable state: categories, vehicles, unknown
 * trips, the viewed date, a count, the business tax total and a pending manual trip request.
 * Matching setters change part of that state. Flowable and Single methods fetch or change trips,
 * summaries, rates, vehicles and engine tracking on demand.
 */
package com.calleto.simple.repository;

import androidx.lifecycle.LiveData;

import com.calleto.simple.models.UserRate;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Activation;
import com.calleto.simple.services.models.response.VehicleResponse;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.addtrip.ManualTripRequest;
import com.calleto.simple.uis.vehicledetail.Odometer;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface TripRepository {
    LiveData<com.calleto.simple.model.TripCategories> getCategoriesData();

    LiveData<List<Vehicle>> getUserVehicleData();

    LiveData<List<Trip>> getUnknowTripsLiveData();

    LiveData<Date> getCurrentDateTripView();

    LiveData<Integer> getCurrentUnknowTripCount();

    LiveData<Double> getTotalBusinessTax();

    LiveData<ManualTripRequest> getManualTripRequest();

    void setCurrentTimeTripView(int year, int month);

    void setTodayTimeTripView();

    /**
     * One of two overloads: this one takes only a year, and the other adds a month and an
     * include_text_summary flag. Both return a Flowable, which can emit more than one
     * Resource-wrapped summary list.
     */
    io.reactivex.Flowable<Resource<List<com.calleto.simple.model.TripSummary>>> fetchTripSummary(int year);

    io.reactivex.Flowable<Resource<List<Trip>>> getAllTrips(int year, int month, int type);

    io.reactivex.Flowable<Resource<List<com.calleto.simple.model.TripSummary>>> fetchTripSummary(int year, int month, boolean include_text_summary);

    io.reactivex.Flowable<Resource<List<Trip>>> getAllUnknownTrips(int year, int month);

    Single<Resource<Trip>> categorizeTrip(int tripId, Trip updatingTrip);

    io.reactivex.Completable orderCategory(int year, String category);

    Single<Resource<RateResponse>> getIRSRate();

    Single<Resource<Boolean>> resetTripCategorized(Trip unCategorizedTrip);

    /**
     * Some calls return ApiResponse and others return Resource, so callers must unwrap whichever
     * type the signature names.
     */
    Single<ApiResponse<Trip>> addManualTrip(ManualTripRequest request);

    Single<Resource<Object>> sendEmailReport(String email, String emailMessage, com.calleto.simple.model.UserProfile user);

    Single<Resource<Boolean>> deleteTrips(Trip splitActionTrip);

    Single<ApiResponse<Activation>> enableEngineTracking(boolean isEnableEngineTracking);

    Single<ApiResponse<Activation>> getUserConfigurationStatus();

    Single<Resource<List<Vehicle>>> getUserVehiclesLiveData();

    Single<Resource<UserRate>> saveCustomizedRates(UserRate userRate);

    Single<ApiResponse<Object>> updateEngineDumpLog(String base64Content);

    Single<Resource<Object>> removeVehicleById(int vehicleId);

    Single<Resource<VehicleResponse>> addVehicle(String make, String model, String start_date, List<Odometer> odometers, String nick_name, int fuel_efficiency, String calendar_name);

    /**
     * Takes the same fields as addVehicle plus the vehicle id, but reports only a Boolean instead
     * of a VehicleResponse.
     */
    Single<Resource<Boolean>> updateVehicle(int vehicleId, String make, String model, String start_date, List<Odometer> odometers, String nick_name, int fuel_efficiency, String calendar_name);

    Single<Resource<Boolean>> resetListTrips(List<Trip> trips);

    Single<Resource<com.calleto.simple.model.TripCategories>> fetchCategories();

    void clearLocalDataCache();

    /**
     * Paired with getCurrentMenuIndexSelected. The value is a plain int rather than LiveData, so
     * changes cannot be observed through this interface.
     */
    void setCurrentMenuIndexSelected(int menuIndex);

    int getCurrentMenuIndexSelected();

    void setManualTripRequest(ManualTripRequest manualTripRequest);
}
