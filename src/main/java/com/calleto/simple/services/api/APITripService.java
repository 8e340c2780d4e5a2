/*
 * Declares the trip REST calls as Retrofit methods returning RxJava Single. Each call posts a body
 * to a path built from the user id and, for single-trip calls, a trip id. Two methods post to the
 * same trips path but decode the reply into different Trip classes.
 */
package com.calleto.simple.services.api;

import com.calleto.simple.model.TripSummary;
import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.models.MonthlyReportRequest;
import com.calleto.simple.models.TripDetailsRequest;
import com.calleto.simple.models.TripIdsRequest;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.uis.addtrip.ManualTripRequest;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface APITripService {

    /**
     * fetchNewTrips and fetchMileagerips hit the identical path with a MonthlyReportRequest. The
     * first decodes into the response Trip model, the second into com.calleto.simple.model.Trip.
     */
    @POST("m/user/{user_id}/trips/")
    Single<ApiResponse<List<Trip>>> fetchNewTrips(@Path("user_id") int userId, @Body MonthlyReportRequest tripRequest);

    /**
     * fetchTripSummary uses the same request type as the trip fetches but returns TripSummary
     * entries.
     */
    @POST("m/user/{user_id}/trip/summary/")
    Single<ApiResponse<List<TripSummary>>> fetchTripSummary(@Path("user_id") int userId, @Body MonthlyReportRequest monthlyReportRequest);


    @POST("m/user/{user_id}/trips/")
    Single<ApiResponse<List<com.calleto.simple.model.Trip>>> fetchMileagerips(@Path("user_id") int userId,@Body MonthlyReportRequest monthlyReportRequest);

    @POST("m/user/{user_id}/trip/manual/add/")
    Single<ApiResponse<Trip>>addManualTrip(@Path("user_id") int userId,@Body ManualTripRequest manualTripRequest);

    /**
     * saveNewTrips and deleteTrip take a long user id while the others take int; Retrofit writes
     * either into the path as a decimal string.
     */
    @POST("m/user/{user_id}/trip/save/")
    Single<ApiResponse<Trip>> saveNewTrips(@Path("user_id") long userId, @Body Trip trip);

    /**
     * resetTrips sends several trip ids in one TripIdsRequest and returns a list of Trip.
     */
    @POST("m/user/{user_id}/trips/reset/")
        Single<ApiResponse<List<Trip>>>resetTrips(@Path("user_id") int userId,@Body TripIdsRequest tripIdsRequest);

    /**
     * The trip_id segment selects the trip. categorizeTrip and undoTrip send a TripDetailsRequest,
     * while deleteTrip sends only a BaseRequest.
     */
    @POST("m/user/{user_id}/trip/{trip_id}/update/")
    Single<ApiResponse<Trip>> categorizeTrip(@Path("user_id")int userId,@Path("trip_id") long trip_id,@Body TripDetailsRequest tripDetailsRequest);

    @POST("m/user/{user_id}/trip/{trip_id}/delete/")
    Single<ApiResponse<Trip>> deleteTrip(@Path("user_id")long userId,@Path("trip_id") long trip_id,@Body BaseRequest baseRequest);

    @POST("m/user/{user_id}/trip/{trip_id}/reset/")
    Single<ApiResponse<Object>> undoTrip(@Path("user_id")int userId,@Path("trip_id") long trip_id,@Body TripDetailsRequest tripDetailsRequest);

}
