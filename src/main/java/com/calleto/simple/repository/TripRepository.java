package com.calleto.simple.repository;

import androidx.lifecycle.LiveData;

import com.calleto.simple.models.UserRate;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Activation;
import com.calleto.simple.services.models.response.AddVehicleResponse;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.addtrip.ManualTripRequest;
import com.calleto.simple.uis.vehicledetail.Odometer;

import i.f.w;

import java.util.Date;
import java.util.List;

/**
 * LiveData getters expose observable state, and the other calls return deferred results.
 */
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
     * This overload takes a year only, while the one below also takes a month and
     * include_text_summary.
     */
    i.f.f_2<Resource<List<com.calleto.simple.model.TripSummary>>> fetchTripSummary(int year);

    i.f.f_2<Resource<List<Trip>>> getAllTrips(int year, int month, int type);

    i.f.f_2<Resource<List<com.calleto.simple.model.TripSummary>>> fetchTripSummary(int year, int month, boolean include_text_summary);

    i.f.f_2<Resource<List<Trip>>> getAllUnknownTrips(int year, int month);

    w<Resource<Trip>> categorizeTrip(int tripId, Trip updatingTrip);

    i.f.b_2 orderCategory(int year, String category);

    w<Resource<RateResponse>> getIRSRate();

    w<Resource<Boolean>> resetTripCategorized(Trip unCategorizedTrip);

    /**
     * addManualTrip, enableEngineTracking, getUserConfigurationStatus and updateEngineDumpLog
     * return ApiResponse rather than Resource, so callers unwrap them differently.
     */
    w<ApiResponse<Trip>> addManualTrip(ManualTripRequest request);

    w<Resource<Object>> sendEmailReport(String email, String emailMessage, com.calleto.simple.model.UserProfile user);

    w<Resource<Boolean>> deleteTrips(Trip splitActionTrip);

    w<ApiResponse<Activation>> enableEngineTracking(boolean isEnableEngineTracking);

    w<ApiResponse<Activation>> getUserConfigurationStatus();

    w<Resource<List<Vehicle>>> getUserVehiclesLiveData();

    w<Resource<UserRate>> saveCustomizedRates(UserRate userRate);

    w<ApiResponse<Object>> updateEngineDumpLog(String base64Content);

    w<Resource<Object>> removeVehicleById(int vehicleId);

    /**
     * addVehicle and updateVehicle take the same fields, but update also needs vehicleId and
     * returns only a Boolean result.
     */
    w<Resource<AddVehicleResponse>> addVehicle(String make, String model, String start_date, List<Odometer> odometers, String nick_name, int fuel_efficiency, String calendar_name);

    w<Resource<Boolean>> updateVehicle(int vehicleId, String make, String model, String start_date, List<Odometer> odometers, String nick_name, int fuel_efficiency, String calendar_name);

    w<Resource<Boolean>> resetListTrips(List<Trip> trips);

    w<Resource<com.calleto.simple.model.TripCategories>> fetchCategories();

    /**
     * Clears local cached data only, with no call to the server.
     */
    void clearLocalDataCache();

    void setCurrentMenuIndexSelected(int menuIndex);

    int getCurrentMenuIndexSelected();

    void setManualTripRequest(ManualTripRequest manualTripRequest);
}
