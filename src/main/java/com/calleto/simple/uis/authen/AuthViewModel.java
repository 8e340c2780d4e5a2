/*
 * Thin view-model shared by the login, sign-up, forgot-password and reset-password screens; every
 * method hands its arguments to the injected UserRepository and returns the repository's reactive
 * result. fetchUserCustomizeSetting wraps the repository stream as LiveData, so a screen can
 * observe it with its own lifecycle. updateProfile packs its separate strings into one BaseRequest
 * before forwarding. Callers pick the threads and subscribe themselves; the only state held is the
 * repository.
 */
package com.calleto.simple.uis.authen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.model.UserSettings;
import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.ForgotPasswordResponse;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

public class AuthViewModel extends BaseViewModel {

    /**
     * Backs every call below; it is set once in the constructor and never replaced.
     */
    private UserRepository repository;

    public AuthViewModel(UserRepository repository) {
        this.repository = repository;
    }

    public Single<ApiResponse<User>> login(String username, String password) {
        return repository.login(username, password);
    }

    /**
     * LiveDataReactiveStreams subscribes when the LiveData gains an active observer and cancels
     * when it has none. The request is therefore tied to the observer's lifecycle, which
     * LoginActivity relies on after a successful login.
     */
    public LiveData<Resource<UserSettings>> fetchUserCustomizeSetting(){
        return LiveDataReactiveStreams.fromPublisher(
                repository.fetchCustomizeSetting().toFlowable());
    }

    /**
     * Arguments pass through unchanged, nulls included: SignupActivity sends null for userName,
     * password and referralCode.
     */
    public Single<ApiResponse<User>> signUp(String userName, String password, String emailAddress, String passwordConfirm, String referralCode) {
        return repository.signUp(userName, password, emailAddress, passwordConfirm, referralCode);
    }

    public Single<ApiResponse<ForgotPasswordResponse>> requestResetPassword(String email) {
        return repository.requestResetPassword(email);
    }

    public Single<ApiResponse<ForgotPasswordResponse>> updatePassword(int
                                                                         userId, String accessCode, String newPassword) {
        // userId is the id ForgotPasswordActivity receives and forwards through
        // ResetPasswordActivity.
        return repository.updatePassword(userId, accessCode, newPassword);
    }
    public Single<ApiResponse<Profile>> updateProfile(String firstName, String lastName, String password,
                                                 String city, String state, String zipcode, String country){
        // Only these seven fields are set; any other BaseRequest field keeps whatever a new
        // instance starts with.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setCity(city);
        baseRequest.setState(state);
        baseRequest.setZipcode(zipcode);
        baseRequest.setCountry(country);
        baseRequest.setFirstName(firstName);
        baseRequest.setLastName(lastName);
        baseRequest.setPassword(password);
        return repository.updateProfile(baseRequest);
    }

}
