/*
 * Menu screen view model that forwards each call to a user repository or a trip repository, both
 * passed to the constructor, and holds no state of its own. Calls that return Flowables, or
 * Singles turned into one-item Flowables, are wrapped in LiveData through LiveDataReactiveStreams,
 * which subscribes while the LiveData has active observers and cancels when it has none. Singles
 * and the Completable are handed back as they are, so nothing runs until the caller subscribes.
 * The menu index and today-page setters write straight through to the trip repository, so that
 * repository holds the selection state.
 */
package com.calleto.simple.uis.menu;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.models.Membership;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class MenuViewModel extends BaseViewModel {
    private TripRepository tripRepository;
    private UserRepository userRepository;

    public MenuViewModel(UserRepository userRepository, TripRepository tripRepository) {
        this.userRepository = userRepository;
        this.tripRepository = tripRepository;
    }

    /**
     * Completable.fromSingle drops the value the repository emits, so callers learn only whether
     * the change succeeded or failed.
     */
    public Completable enableEngineTrackingStatus(boolean enable){
        return Completable.fromSingle(tripRepository.enableEngineTracking(enable));
    }

    public Single<Resource<UserProfile>> fetchInfoUser(){
        return userRepository.fetchInfoUser();
    }

    public LiveData<Resource<List<TripSummary>>> fetchTripSummary(int month) {
        return LiveDataReactiveStreams.fromPublisher(tripRepository.fetchTripSummary(month));
    }

    public LiveData<Resource<Membership>> fetchUserMembershipInfo() {
        // toFlowable turns the one-shot Single into a one-item stream, which is the Publisher form
        // LiveDataReactiveStreams needs.
        return LiveDataReactiveStreams.fromPublisher(userRepository.getUserMembershipInfo().toFlowable());
    }

    public int getCurrentMenuIndexSelected(){
        return tripRepository.getCurrentMenuIndexSelected();
    }

    /**
     * Returned as the repository's own LiveData, with no Rx conversion.
     */
    public LiveData<Integer> getCurrentUnknownTripCount(){
        return tripRepository.getCurrentUnknowTripCount();
    }

    public LiveData<Resource<UserSettings>> getCustomizedSetting(){
        return LiveDataReactiveStreams.fromPublisher(userRepository.fetchCustomizeSetting().toFlowable());
    }

    public LiveData<UserProfile> getLiveDataUserInfo(){
        return userRepository.getLiveDataUserInfo();
    }

    public Single<Resource<Profile>> getProfile() {
        return userRepository.getProfile();
    }

    public LiveData<Resource<List<Badges>>> getTipsHistory() {
        return  LiveDataReactiveStreams.fromPublisher(userRepository.getTipsHistory());
    }

    public Single<Resource<Object>> sendEmailReport(String subject, String message, UserProfile userInfo){
        return tripRepository.sendEmailReport(subject,message,userInfo);
    }

    public void setCurrentMenuIndexSelected(int currentMenuIndexSelected){
        tripRepository.setCurrentMenuIndexSelected(currentMenuIndexSelected);
    }

    public void setTodayTimeTripPage(){
        tripRepository.setTodayTimeTripView();
    }

    /**
     * toSingleDefault(true) makes the LiveData emit true once the sync Completable completes, so
     * it never emits false and a failed sync emits no value.
     */
    public LiveData<Boolean> syncLocalTripCache(Context context){
        return LiveDataReactiveStreams.fromPublisher(userRepository.syncLocalTrip(context).toSingleDefault(true).toFlowable());
    }

    /**
     * Only the four location fields are set on the request, so every other BaseRequest field keeps
     * its default value when sent.
     */
    public Single<ApiResponse<Profile>> updateProfile(String city, String state, String zipcode, String country){
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setCity(city);
        baseRequest.setState(state);
        baseRequest.setZipcode(zipcode);
        baseRequest.setCountry(country);
        return userRepository.updateProfile(baseRequest);
    }

}
