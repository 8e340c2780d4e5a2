/*
 * Talks to the account, subscription, tipping, profile and settings endpoints, and keeps the
 * signed-in user and tip history in Realm. Most network methods share one chain: subscribe on the
 * io scheduler, observe on the main thread, and turn a thrown error into an ApiResponse with
 * onErrorReturn. The chain then maps that response to a Resource or passes it through. Login,
 * sign-up and profile replies go through saveUserInfo, which publishes the user to a LiveData and
 * writes it to Realm. Tip history and unsynced trips combine Realm reads with remote data.
 */
package com.calleto.simple.repository2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calleto.simple.model.Trip;
import com.calleto.simple.model.TippingRecord;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.models.DeviceRequest;
import com.calleto.simple.models.ForgotPasswordRequest;
import com.calleto.simple.models.LoginRequest;
import com.calleto.simple.models.Membership;
import com.calleto.simple.models.PlanChangeRequest;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.models.RegistrationRequest;
import com.calleto.simple.models.ResetPasswordRequest;
import com.calleto.simple.models.TippingRequest;
import com.calleto.simple.repository.BaseRepository;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.mapper.BadgesMapper;
import com.calleto.simple.services.models.mapper.CustomizeSettingMapper;
import com.calleto.simple.services.models.mapper.UserInfoMapper;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.services.models.response.CustomizeSettingResponse;
import com.calleto.simple.services.models.response.ForgotPasswordResponse;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.services.models.response.User;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class UserRepository extends BaseRepository implements com.calleto.simple.repository.UserRepository {

    /**
     * Filled only by saveUserInfo through setValue, which LiveData allows only on the main thread.
     * That is why the chains that call it observe on AndroidSchedulers.mainThread() first.
     */
    private MutableLiveData<UserProfile>  userInfoLiveData;

    public UserRepository(Context context, APIService apiService, Realm realm) {
        super(context, apiService);
        // realm is inherited from BaseRepository and serves every Realm query and write in this
        // class except fetchInfoUser, which opens its own default instance.
        this.realm = realm;
        userInfoLiveData = new MutableLiveData<>();
    }

    /**
     * Finds trips whose type field equals 4 and emits notFound when there are none. The query runs
     * on the subscribing thread, which must be the thread that owns realm.
     */
    private Single<Resource<List<Trip>>> loadUnsyncedTrips() {
        return Single.create(emitter -> {
            RealmQuery<Trip> realmQuery = realm.where(Trip.class);
            realmQuery.equalTo("type", 4);
            List<Trip> trips = realmQuery.findAll();
            Resource<List<Trip>> resource = Resource.notFound();
            if (trips != null && !trips.isEmpty()) {
                resource = Resource.success(trips);
            }
            emitter.onSuccess(resource);
        });
    }

    /**
     * Returns Realm results for the given user id; they must be read on realm's thread.
     */
    private List<TippingRecord> queryBadgesForUser(int userId) {
        RealmQuery<TippingRecord> realmQuery = realm.where(TippingRecord.class);
        realmQuery.equalTo("userId", userId);
        return realmQuery.findAll();
    }

    @Override
    public Single<Resource<Object>> updateSubscribtion(PlanChangeRequest payload) {
        // onErrorReturn is placed after observeOn, so a thrown network error reaches map as an
        // ApiResponse value and ends up as Resource.errorMsg. The Single itself does not signal
        // the error.
        return apiService.updateSubscription(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                // A successful status with a null body is still treated as an error here.
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    return Resource.success(apiResponse.body);
                } else {
                    return Resource.errorMsg(apiResponse.getResponseError());
                }
            });
    }

    @Override
    public Single<Resource<Object>> stripeSubscribe(PurchaseRequest payload) {
        return apiService.stripeSubscribe(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    return Resource.success(apiResponse.body);
                } else {
                    return Resource.errorMsg(apiResponse.getResponseError());
                }
            });
    }

    @Override
    public Single<Resource<Badges>> addTipping(int amount, String productId, String purchaseToken) {
        TippingRequest payload = new TippingRequest();
        payload.setTippingAmount(amount);
        payload.setProductId(productId);
        payload.setPurchaseToken(purchaseToken);
        // Same chain and success check as the subscription calls; the amount, product id and
        // purchase token are forwarded unchanged.
        return apiService.addIAPBadges(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    return Resource.success(apiResponse.body);
                } else {
                    return Resource.errorMsg(apiResponse.getResponseError());
                }
            });
    }

    @Override
    public Single<Resource<Object>> cancelSubscription() {
        BaseRequest payload = new BaseRequest();
        return apiService.cancelSubscription(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(new Function<ApiResponse<Object>, Resource<Object>>() {
                @Override
                public Resource<Object> apply(ApiResponse<Object> apiResponse) throws Exception {
                    if (apiResponse.isSuccessful() && apiResponse.body != null) {
                        return Resource.success(apiResponse.body);
                    } else {
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                }
            });
    }

    @Override
    public Single<Resource<Membership>> getUserMembershipInfo() {
        BaseRequest payload = new BaseRequest();
        return apiService.getMembershipInfo(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(new Function<ApiResponse<Membership>, Resource<Membership>>() {
                @Override
                public Resource<Membership> apply(ApiResponse<Membership> apiResponse) throws Exception {
                    if (apiResponse.isSuccessful() && apiResponse.body != null) {
                        return Resource.success(apiResponse.body);
                    } else {
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                }
            });
    }

    @Override
    public Single<ApiResponse<User>> signUp(String firstName, String lastName, String email, String password, String referralCode) {
        RegistrationRequest payload = new RegistrationRequest();
        payload.setEmail(email);
        payload.setPassword(password);
        payload.setPlatform("Android");
        payload.setTimezone(DateUtils.getNameTimezoneLocal());
        payload.setFirstName(firstName);
        payload.setLastName(lastName);
        payload.setReferral(referralCode);
        // Unlike the Resource-returning methods, sign-up returns the raw ApiResponse so callers
        // can inspect status and error themselves. On success the returned user is saved first.
        return apiService.signUp(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    saveUserInfo(apiResponse.body);
                }
                return apiResponse;
            });
    }

    @Override
    public Single<ApiResponse<User>> login(String email, String password) {
        LoginRequest payload = new LoginRequest();
        payload.setEmail(email);
        payload.setPassword(password);
        payload.setPlatform("Android");
        payload.setTimezone(DateUtils.getNameTimezoneLocal());
        return apiService.login(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                // Same save-on-success rule as signUp, so a successful login refreshes both the
                // LiveData and the Realm copy of the user.
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    saveUserInfo(apiResponse.body);
                }
                return apiResponse;
            });
    }

    @Override
    public Single<ApiResponse<ForgotPasswordResponse>> requestResetPassword(String email) {
        ForgotPasswordRequest payload = new ForgotPasswordRequest();
        payload.setEmail(email);
        payload.setTimezone(DateUtils.getNameTimezoneLocal());
        // No subscribeOn or observeOn is added, so threading is left to the caller, and nothing is
        // saved locally. Errors are still converted into an ApiResponse.
        return apiService.requestResetPassword(payload).onErrorReturn(ApiResponse::new);
    }

    @Override
    public Single<ApiResponse<ForgotPasswordResponse>> updatePassword(int userId, String assessCode, String newPassword) {
        ResetPasswordRequest payload = new ResetPasswordRequest();
        payload.setUserId(userId);
        payload.setAccessCode(assessCode);
        payload.setNewPassword(newPassword);
        payload.setTimezone(DateUtils.getNameTimezoneLocal());
        payload.setPlatform("Android");
        return apiService.updatePassword(payload).onErrorReturn(ApiResponse::new);
    }

    @Override
    public Single<Resource<Profile>> getProfile() {
        BaseRequest payload = new BaseRequest();
        // The user id read from the BaseRequest is passed as the first argument and also travels
        // inside the payload.
        return apiService.getProfile(payload.getUserId(), payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    // Only the nested User is cached; the full Profile is returned to the caller.
                    saveUserInfo(apiResponse.body.getUser());
                    return Resource.success(apiResponse.body);
                } else {
                    return Resource.errorMsg(apiResponse.getResponseError());
                }
            });
    }

    @Override
    public Single<ApiResponse<Profile>> updateProfile(BaseRequest payload) {
        return apiService.updateProfile(payload.getUserId(), payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> {
                if (apiResponse.isSuccessful() && apiResponse.body != null) {
                    // Same caching as getProfile, but the raw ApiResponse is returned.
                    saveUserInfo(apiResponse.body.getUser());
                }
                return apiResponse;
            });
    }

    @Override
    public Single<ApiResponse<Object>> registerPnsService(String token, String deviceId, String deviceVersion, String deviceModel) {
        DeviceRequest payload = new DeviceRequest();
        payload.setToken(token);
        payload.setDevicePlatform("Android");
        payload.setDeviceUUID(deviceId);
        payload.setDevicePlatformVersion(deviceVersion);
        payload.setDeviceModel(deviceModel);
        // Platform and maker are fixed strings, not values read from the device.
        payload.setDeviceMaker("Google");
        return apiService.registerPnsService(payload).onErrorReturn(ApiResponse::new);
    }

    // Tips cached in Realm, merged with the server result.
    @Override
    public Flowable<Resource<List<Badges>>> getTipsHistory() {
        BaseRequest payload = new BaseRequest();
        // Local half: reads the current user's TippingRecords, maps each to Badges and emits
        // notFound if none exist. It has no subscribeOn, so it runs on the subscriber's thread.
        Single<Resource<List<Badges>>> localTipsHistory = Single.create(emitter -> {
            List<TippingRecord> results = queryBadgesForUser(payload.getUserId());
            if (results == null || results.isEmpty()) {
                emitter.onSuccess(Resource.notFound());
                return;
            }
            List<Badges> responses = new ArrayList<>();
            for (TippingRecord record : results) {
                responses.add(BadgesMapper.mapper.fromLocalToResponse(record));
            }
            Resource<List<Badges>> resource = Resource.notFound();
            if (!responses.isEmpty()) {
                resource = Resource.success(responses);
            }
            emitter.onSuccess(resource);
        });
        // Remote half: onErrorReturn comes after map. Network errors and exceptions inside
        // mapBadges both become Resource.errorMsg with the throwable's message instead of ending
        // the stream.
        Single<Resource<List<Badges>>> remoteHistory = apiService.getTipHistory(payload)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(this::mapBadges)
            .onErrorReturn(throwable -> Resource.errorMsg(throwable.getMessage()));
        // The merged Flowable normally emits two Resources. The local one comes first because it
        // emits synchronously on subscription; the server result follows.
        return localTipsHistory.mergeWith(remoteHistory);
    }

    /**
     * Converts the server user, publishes it to userInfoLiveData, then upserts it in its own
     * transaction. It must run on the main thread for setValue and on realm's thread for the
     * write. A null user is ignored.
     */
    private void saveUserInfo(User user) {
        if (user != null) {
            UserProfile localUser = UserInfoMapper.mapper.fromResponseToData(user);
            userInfoLiveData.setValue(localUser);
            realm.beginTransaction();
            realm.insertOrUpdate(localUser);
            realm.commitTransaction();
        }
    }

    @Override
    public Single<Resource<UserSettings>> fetchCustomizeSetting() {
        BaseRequest request = new BaseRequest();
        return apiService.fetchCustomizeSetting(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> mapCustomizeSetting(apiResponse));
    }

    @Override
    public Single<Resource<UserSettings>> updateCustomizeSetting(UserSettings userSettings) {
        return apiService.updateCustomizeSetting(CustomizeSettingMapper.mapper.fromDataToRequest(userSettings))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(ApiResponse::new)
            .map(apiResponse -> mapCustomizeSetting(apiResponse));
    }

    /**
     * Runs on the main thread after observeOn. The records are written with
     * executeTransactionAsync on Realm's background thread, and the server body is returned
     * without waiting for the write.
     */
    private Resource<List<Badges>> mapBadges(ApiResponse<List<Badges>> response) {
        if (response.isSuccessful() && response.body != null) {
            List<TippingRecord> list = new ArrayList<>();
            for (Badges badges : response.body) {
                list.add(BadgesMapper.mapper.fromResponseToLocal(badges));
            }
            realm.executeTransactionAsync(bgRealm -> bgRealm.insertOrUpdate(list));
            return Resource.success(response.body);
        } else {
            return Resource.errorMsg(response.getResponseError());
        }
    }

    /**
     * Shared by fetchCustomizeSetting and updateCustomizeSetting: a successful body is mapped to
     * UserSettings, anything else becomes an error Resource.
     */
    private Resource<UserSettings> mapCustomizeSetting(ApiResponse<CustomizeSettingResponse> response) {
        if (response.isSuccessful() && response.body != null) {
            return Resource.success(CustomizeSettingMapper.mapper.fromResponseToData(response.body));
        } else {
            return Resource.errorMsg(response.getResponseError());
        }
    }

    @Override
    public LiveData<UserProfile> getLiveDataUserInfo() {
        return userInfoLiveData;
    }

    @Override
    public Single<Resource<UserProfile>> fetchInfoUser() {
        BaseRequest baseRequest = new BaseRequest();
        final int userId = baseRequest.getUserId();
        // Opens its own default Realm so the query runs inside executeTransactionAsync off the
        // calling thread. copyFromRealm detaches the profile so it stays usable after that Realm
        // closes. The instance is closed in both the success and the error callback.
        return Single.create(emitter -> {
            Realm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.executeTransactionAsync(realm -> {
            RealmQuery<UserProfile> realmQuery = realm.where(UserProfile.class);
            realmQuery.equalTo("id", userId);
            UserProfile userProfile = realmQuery.findFirst();
            Resource<UserProfile> resource = Resource.notFound();
            if (userProfile != null) {
                UserProfile localUser = realm.copyFromRealm(userProfile);
                if (localUser != null) {
                    resource = Resource.success(localUser);
                }
            }
            // The emitter is signalled from inside the background transaction, so subscribers
            // receive the result on that thread unless they add observeOn.
            emitter.onSuccess(resource);
            }, defaultRealm::close, error -> defaultRealm.close());
        });
    }

    @Override
    public Completable syncLocalTrip(Context context) {
        // Loads the type-4 trips and passes the result through TripUpdateFunction, with the whole
        // chain on the main thread, so the Realm query and saves happen there. A failed load
        // becomes an error Resource that TripUpdateFunction skips, and the Completable completes
        // normally.
        return Completable.fromSingle(loadUnsyncedTrips()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(throwable -> Resource.errorMsg(throwable.getMessage()))
            .map(new TripUpdateFunction(context)));
    }
}
