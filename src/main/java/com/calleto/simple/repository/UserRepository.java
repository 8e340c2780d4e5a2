/*
 * Contract for account operations: settings, profile, password, login and sign-up, push
 * registration, membership, subscription changes and tipping. Most calls return a Single wrapped
 * in Resource or ApiResponse. getLiveDataUserInfo exposes the profile as LiveData instead.
 */
package com.calleto.simple.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.models.Membership;
import com.calleto.simple.models.PlanChangeRequest;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.services.models.response.ForgotPasswordResponse;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.services.models.response.User;

import io.reactivex.Single;

import java.util.List;

public interface UserRepository {
    Single<Resource<UserSettings>> fetchCustomizeSetting();

    Single<Resource<UserSettings>> updateCustomizeSetting(UserSettings userSettings);

    Single<Resource<com.calleto.simple.model.UserProfile>> fetchInfoUser();

    Single<ApiResponse<Profile>> updateProfile(BaseRequest request);

    /**
     * Takes the user id and both the old and new passwords, and returns the same
     * ForgotPasswordResponse type as requestResetPassword.
     */
    Single<ApiResponse<ForgotPasswordResponse>> updatePassword(int userId, String oldPassword, String newPassword);

    Single<Resource<Profile>> getProfile();

    Single<ApiResponse<User>> login(String username, String password);

    Single<ApiResponse<User>> signUp(String username, String password, String firstName, String lastName, String email);

    /**
     * All four arguments, including userId, are Strings here, unlike the int userId taken by
     * updatePassword.
     */
    Single<ApiResponse<Object>> registerPnsService(String userId, String appKey, String deviceToken, String platform);

    /**
     * Unlike the other calls, this one needs a Context and returns io.reactivex.Completable.
     */
    io.reactivex.Completable syncLocalTrip(Context context);

    /**
     * The only LiveData in this interface; the profile can also be fetched once through
     * fetchInfoUser.
     */
    LiveData<com.calleto.simple.model.UserProfile> getLiveDataUserInfo();

    Single<Resource<Membership>> getUserMembershipInfo();

    /**
     * The trip is given by int id, while both the tip type and the amount are passed as Strings.
     */
    Single<Resource<Badges>> addTipping(int tripId, String tipType, String amount);

    /**
     * Tips history returns io.reactivex.Flowable of a list, not a single Single result.
     */
    io.reactivex.Flowable<Resource<List<Badges>>> getTipsHistory();

    Single<ApiResponse<ForgotPasswordResponse>> requestResetPassword(String email);

    /**
     * The three subscription calls return Resource<Object>, so a success carries no typed payload.
     */
    Single<Resource<Object>> stripeSubscribe(PurchaseRequest request);

    Single<Resource<Object>> updateSubscribtion(PlanChangeRequest request);

    Single<Resource<Object>> cancelSubscription();
}
