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

import i.f.w;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for account, vehicle, category, membership and tipping calls. Every call is a
 * POST with a request body, and each reply is wrapped in ApiResponse inside w. Paths are relative
 * to the Retrofit base URL.
 */
public interface APIService {

    @POST("m/login/")
    w<ApiResponse<User>> login(@Body LoginRequest loginRequest);

    @POST("m/signup/")
    w<ApiResponse<User>> signUp(@Body RegistrationRequest registrationRequest);

    /**
     * The reply is typed Object, so its body is not mapped to a model.
     */
    @POST("m/engine/dump/")
    w<ApiResponse<Object>> engineDump(@Body BaseRequest baseRequest);

    /**
     * user_id is filled into the path from the int argument. The body still carries the
     * BaseRequest fields.
     */
    @POST("m/user/{user_id}/profile/")
    w<ApiResponse<Profile>> getProfile(@Path("user_id") int userId, @Body BaseRequest baseRequest);

    @POST("m/user/{user_id}/profile/update/")
    w<ApiResponse<Profile>> updateProfile(@Path("user_id") int userId, @Body BaseRequest baseRequest);

    @POST("m/user/vehicle/add/")
    w<ApiResponse<VehicleResponse>> addVehicle(@Body VehicleRequest vehicleRequest);

    /**
     * Add, remove and update all send the same VehicleRequest type. Remove returns no typed
     * result.
     */
    @POST("m/user/vehicle/remove/")
    w<ApiResponse<Object>> removeVehicle(@Body VehicleRequest vehicleRequest);

    @POST("m/user/vehicle/update/")
    w<ApiResponse<Vehicle>> updateVehicle(@Body VehicleRequest vehicleRequest);

    @POST("m/user/vehicle/list/")
    w<ApiResponse<List<Vehicle>>> getVehicleInfo(@Body BaseRequest baseRequest);

    /**
     * This path starts with "/", so Retrofit resolves it from the host root and drops any path
     * segment of the base URL, unlike the other endpoints.
     */
    @POST("/m/user/membership/")
    w<ApiResponse<Membership>> getMembershipInfo(@Body BaseRequest baseRequest);

    /**
     * Changes an existing Stripe subscription; stripeSubscribe creates one and cancelSubscription
     * ends it.
     */
    @POST("m/user/membership/stripe/subscription/update/")
    w<ApiResponse<Object>> updateSubscription(@Body PlanChangeRequest planChangeRequest);

    /**
     * The same UserRate type is used for both the request and the reply.
     */
    @POST("m/user/rate/customize/")
    w<ApiResponse<UserRate>> customizeUserRates(@Body UserRate userRate);

    @POST("m/user/rate/")
    w<ApiResponse<RateResponse>> getIRSRate(@Body BaseRequest baseRequest);

    @POST("m/user/{user_id}/trip/report/")
    w<ApiResponse<Object>> sendEmailReport(@Path("user_id") int userId, @Body ReportRequest reportRequest);

    // get status
    @POST("m/user/{user_id}/status/")
    w<ApiResponse<Activation>> getUserConfigurationStatus(@Path("user_id") int userId, @Body BaseRequest baseRequest);

    // activate tracking
    @POST("m/user/{user_id}/zendrive/activate/")
    w<ApiResponse<Activation>> activateTracking(@Path("user_id") int userId, @Body DriverRequest driverRequest);

    // deactivate tracking
    @POST("m/user/{user_id}/zendrive/deactivate/")
    w<ApiResponse<Activation>> deactivateTracking(@Path("user_id") int userId, @Body DriverRequest driverRequest);

    @POST("m/user/category/add/")
    w<ApiResponse<Object>> addCategory(@Body CategoryRequest categoryRequest);

    @POST("m/user/category/remove/")
    w<ApiResponse<Object>> removeCategory(@Body CategoryRequest categoryRequest);

    @POST("m/user/category/list/")
    w<ApiResponse<TripCategories>> getCategories(@Body BaseRequest baseRequest);

    @POST("m/user/category/order/")
    w<ApiResponse<Object>> orderCategories(@Body CategoryListRequest categoryListRequest);

    /**
     * The first step of the password reset only requests it; updatePassword then sends the new
     * password with a ResetPasswordRequest.
     */
    @POST("m/user/password/reset/request/")
    w<ApiResponse<ForgotPasswordResponse>> requestResetPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @POST("m/user/password/reset/")
    w<ApiResponse<ForgotPasswordResponse>> updatePassword(@Body ResetPasswordRequest resetPasswordRequest);

    @POST("m/service/pns/register/")
    w<ApiResponse<Object>> registerPnsService(@Body DeviceRequest deviceRequest);

    /**
     * Both in-app purchase saving and addTipping take a TippingRequest and return Badges.
     */
    @POST("m/user/iap/android/save/")
    w<ApiResponse<Badges>> addIAPBadges(@Body TippingRequest tippingRequest);

    @POST("m/user/tipping/history/")
    w<ApiResponse<List<Badges>>> getTipHistory(@Body BaseRequest baseRequest);

    @POST("m/user/tipping/add/")
    w<ApiResponse<Badges>> addTipping(@Body TippingRequest tippingRequest);

    @POST("m/app/customize/")
    w<ApiResponse<CustomizeSettingResponse>> fetchCustomizeSetting(@Body BaseRequest baseRequest);

    @POST("m/app/customize/update/")
    w<ApiResponse<CustomizeSettingResponse>> updateCustomizeSetting(@Body PreferencesRequest preferencesRequest);

    @POST("m/user/membership/stripe/subscribe/")
    w<ApiResponse<Object>> stripeSubscribe(@Body PurchaseRequest purchaseRequest);

    @POST("m/user/membership/stripe/subscription/cancel/")
    w<ApiResponse<Object>> cancelSubscription(@Body BaseRequest baseRequest);

}
