/*
 * Declares the account-side REST calls as Retrofit methods returning RxJava Single. Each call
 * sends nothing until subscribed, then emits one ApiResponse or an error. Request bodies are
 * request models, and a few calls also put the user id into the path. Payload types range from
 * specific response models to Object where no model is declared.
 */
package com.calleto.simple.services.api;

import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.models.CategoryListRequest;
import com.calleto.simple.models.CategoryRequest;
import com.calleto.simple.models.DeviceRequest;
import com.calleto.simple.models.DriverRequest;
import com.calleto.simple.models.ForgotPasswordRequest;
import com.calleto.simple.models.LoginRequest;
import com.calleto.simple.models.Membership;
import com.calleto.simple.models.PlanChangeRequest;
import com.calleto.simple.models.PreferencesRequest;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.models.RegistrationRequest;
import com.calleto.simple.models.ReportRequest;
import com.calleto.simple.models.ResetPasswordRequest;
import com.calleto.simple.models.TippingRequest;
import com.calleto.simple.models.UserRate;
import com.calleto.simple.models.VehicleRequest;
import com.calleto.simple.model.TripCategories;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.models.response.Activation;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.services.models.response.CustomizeSettingResponse;
import com.calleto.simple.services.models.response.ForgotPasswordResponse;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.services.models.response.VehicleResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for account, vehicle, category, membership and tipping calls. Every call is a
 * POST with a request body, and each reply is wrapped in ApiResponse inside Single. Paths are relative
 * to the Retrofit base URL.
 */
public interface APIService {

    /**
     * login and signUp both answer with the User model.
     */
    @POST("m/login/")
    Single<ApiResponse<User>> login(@Body LoginRequest loginRequest);

    @POST("m/signup/")
    Single<ApiResponse<User>> signUp(@Body RegistrationRequest registrationRequest);

    /**
     * engineDump sends only the base request and declares Object as its payload.
     */
    @POST("m/engine/dump/")
    Single<ApiResponse<Object>> engineDump(@Body BaseRequest baseRequest);

    /**
     * Retrofit replaces {user_id} with the string form of userId; getProfile and updateProfile
     * both send a BaseRequest and return Profile.
     */
    @POST("m/user/{user_id}/profile/")
    Single<ApiResponse<Profile>> getProfile(@Path("user_id") int userId, @Body BaseRequest baseRequest);

    @POST("m/user/{user_id}/profile/update/")
    Single<ApiResponse<Profile>> updateProfile(@Path("user_id") int userId, @Body BaseRequest baseRequest);

    /**
     * Vehicle add, remove and update all take a VehicleRequest but return different payloads:
     * VehicleResponse, Object and Vehicle respectively.
     */
    @POST("m/user/vehicle/add/")
    Single<ApiResponse<VehicleResponse>> addVehicle(@Body VehicleRequest vehicleRequest);

    @POST("m/user/vehicle/remove/")
    Single<ApiResponse<Object>> removeVehicle(@Body VehicleRequest vehicleRequest);

    @POST("m/user/vehicle/update/")
    Single<ApiResponse<Vehicle>> updateVehicle(@Body VehicleRequest vehicleRequest);

    /**
     * The payload is a List of Vehicle models rather than a single one.
     */
    @POST("m/user/vehicle/list/")
    Single<ApiResponse<List<Vehicle>>> getVehicleInfo(@Body BaseRequest baseRequest);

    @POST("/m/user/membership/")
    Single<ApiResponse<Membership>> getMembershipInfo(@Body BaseRequest baseRequest);

    /**
     * updateSubscription sends a PlanChangeRequest and declares Object as its payload.
     */
    @POST("m/user/membership/stripe/subscription/update/")
    Single<ApiResponse<Object>> updateSubscription(@Body PlanChangeRequest planChangeRequest);

    /**
     * The same UserRate type serves as both the request body and the response payload.
     */
    @POST("m/user/rate/customize/")
    Single<ApiResponse<UserRate>> customizeUserRates(@Body UserRate userRate);

    /**
     * getIRSRate posts only a BaseRequest and decodes the reply into RateResponse.
     */
    @POST("m/user/rate/")
    Single<ApiResponse<RateResponse>> getIRSRate(@Body BaseRequest baseRequest);

    /**
     * The user id goes in the path, while the report parameters travel in the ReportRequest body.
     */
    @POST("m/user/{user_id}/trip/report/")
    Single<ApiResponse<Object>> sendEmailReport(@Path("user_id") int userId, @Body ReportRequest reportRequest);

    // get status
    @POST("m/user/{user_id}/status/")
    Single<ApiResponse<Activation>> getUserConfigurationStatus(@Path("user_id") int userId, @Body BaseRequest baseRequest);

    // activate tracking
    @POST("m/user/{user_id}/zendrive/activate/")
    Single<ApiResponse<Activation>> activateTracking(@Path("user_id") int userId, @Body DriverRequest driverRequest);

    // deactivate tracking
    @POST("m/user/{user_id}/zendrive/deactivate/")
    Single<ApiResponse<Activation>> deactivateTracking(@Path("user_id") int userId, @Body DriverRequest driverRequest);

    /**
     * Category add and remove share CategoryRequest and both declare Object as their payload.
     */
    @POST("m/user/category/add/")
    Single<ApiResponse<Object>> addCategory(@Body CategoryRequest categoryRequest);

    @POST("m/user/category/remove/")
    Single<ApiResponse<Object>> removeCategory(@Body CategoryRequest categoryRequest);

    /**
     * The reply decodes into TripCategories from the model package, not the models package used
     * for request bodies.
     */
    @POST("m/user/category/list/")
    Single<ApiResponse<TripCategories>> getCategories(@Body BaseRequest baseRequest);

    /**
     * orderCategories sends the whole category list at once in a CategoryListRequest.
     */
    @POST("m/user/category/order/")
    Single<ApiResponse<Object>> orderCategories(@Body CategoryListRequest categoryListRequest);

    /**
     * Both password calls reply with ForgotPasswordResponse but take different request bodies,
     * ForgotPasswordRequest here and ResetPasswordRequest below.
     */
    @POST("m/user/password/reset/request/")
    Single<ApiResponse<ForgotPasswordResponse>> requestResetPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @POST("m/user/password/reset/")
    Single<ApiResponse<ForgotPasswordResponse>> updatePassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * registerPnsService posts a DeviceRequest and declares Object as its payload.
     */
    @POST("m/service/pns/register/")
    Single<ApiResponse<Object>> registerPnsService(@Body DeviceRequest deviceRequest);

    /**
     * addIAPBadges and addTipping both take a TippingRequest and return one Badges, while
     * getTipHistory returns a list of them.
     */
    @POST("m/user/iap/android/save/")
    Single<ApiResponse<Badges>> addIAPBadges(@Body TippingRequest tippingRequest);

    @POST("m/user/tipping/history/")
    Single<ApiResponse<List<Badges>>> getTipHistory(@Body BaseRequest baseRequest);

    @POST("m/user/tipping/add/")
    Single<ApiResponse<Badges>> addTipping(@Body TippingRequest tippingRequest);

    /**
     * Fetching and updating customize settings both return CustomizeSettingResponse; the update
     * sends a PreferencesRequest instead of the base request.
     */
    @POST("m/app/customize/")
    Single<ApiResponse<CustomizeSettingResponse>> fetchCustomizeSetting(@Body BaseRequest baseRequest);

    @POST("m/app/customize/update/")
    Single<ApiResponse<CustomizeSettingResponse>> updateCustomizeSetting(@Body PreferencesRequest preferencesRequest);

    /**
     * stripeSubscribe takes a PurchaseRequest, while cancelSubscription needs only the base
     * request; both declare Object.
     */
    @POST("m/user/membership/stripe/subscribe/")
    Single<ApiResponse<Object>> stripeSubscribe(@Body PurchaseRequest purchaseRequest);

    @POST("m/user/membership/stripe/subscription/cancel/")
    Single<ApiResponse<Object>> cancelSubscription(@Body BaseRequest baseRequest);

}
