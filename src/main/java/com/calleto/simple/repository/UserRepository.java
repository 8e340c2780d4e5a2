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

import i.f.w;

import java.util.List;

/**
 * Login, sign-up, profile and password updates, push registration and reset requests return
 * ApiResponse, while the rest return Resource.
 */
public interface UserRepository {
    w<Resource<UserSettings>> fetchCustomizeSetting();

    w<Resource<UserSettings>> updateCustomizeSetting(UserSettings userSettings);

    w<Resource<com.calleto.simple.model.UserProfile>> fetchInfoUser();

    w<ApiResponse<Profile>> updateProfile(BaseRequest request);

    w<ApiResponse<ForgotPasswordResponse>> updatePassword(int userId, String oldPassword, String newPassword);

    w<Resource<Profile>> getProfile();

    w<ApiResponse<User>> login(String username, String password);

    w<ApiResponse<User>> signUp(String username, String password, String firstName, String lastName, String email);

    w<ApiResponse<Object>> registerPnsService(String userId, String appKey, String deviceToken, String platform);

    /**
     * Unlike the other calls, this one needs a Context and returns i.f.b_2.
     */
    i.f.b_2 syncLocalTrip(Context context);

    LiveData<com.calleto.simple.model.UserProfile> getLiveDataUserInfo();

    w<Resource<Membership>> getUserMembershipInfo();

    w<Resource<Badges>> addTipping(int tripId, String tipType, String amount);

    /**
     * Tips history returns i.f.f_2 of a list, not a single w result.
     */
    i.f.f_2<Resource<List<Badges>>> getTipsHistory();

    w<ApiResponse<ForgotPasswordResponse>> requestResetPassword(String email);

    w<Resource<Object>> stripeSubscribe(PurchaseRequest request);

    w<Resource<Object>> updateSubscribtion(PlanChangeRequest request);

    w<Resource<Object>> cancelSubscription();
}
