/*
 * Exposes settings operations to screens by passing calls through to a user repository and a trip
 * repository. Repository Singles become either LiveData, which subscribes while it has active
 * observers, or Completables, which do nothing until the caller subscribes. Every method uses the
 * two repositories, which are held for the model's lifetime.
 */
package com.calleto.simple.uis.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.model.TripCategories;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Completable;

import java.util.List;

public class SettingViewModel extends BaseViewModel {

    private UserRepository userSettingRepository;
    private TripRepository dataRepository;

    public SettingViewModel(UserRepository userSettingRepository, TripRepository dataRepository) {
        this.userSettingRepository = userSettingRepository;
        this.dataRepository = dataRepository;
    }

    public void clearCacheDataLocal() {
        dataRepository.clearLocalDataCache();
    }

    /**
     * Completable.fromSingle drops the saved value and completes once the repository Single
     * succeeds, and passes its error on otherwise. The currency screen also uses this method to
     * save a changed currency.
     */
    public Completable updateTheme(UserSettings userSettings) {
        return Completable.fromSingle(userSettingRepository.updateCustomizeSetting(userSettings));
    }

    public LiveData<Resource<UserSettings>> fetchUserCustomizeSetting() {
        return LiveDataReactiveStreams.fromPublisher(userSettingRepository.fetchCustomizeSetting().toFlowable());
    }

    public LiveData<Resource<TripCategories>> getCategories() {
        return LiveDataReactiveStreams.fromPublisher(dataRepository.fetchCategories().toFlowable());
    }

    public LiveData<Resource<List<Vehicle>>> getVehicles() {
        return LiveDataReactiveStreams.fromPublisher(dataRepository.getUserVehiclesLiveData().toFlowable());
    }

    public LiveData<Resource<RateResponse>> getMileageRate() {
        return LiveDataReactiveStreams.fromPublisher(dataRepository.getIRSRate().toFlowable());
    }

    /**
     * Resets the stored menu selection to the first entry, index 0.
     */
    public void updateDefaultMenuIndex() {
        dataRepository.setCurrentMenuIndexSelected(0);
    }

    public Completable enableEngineTrackingStatus(boolean trackingEngine) {
        return Completable.fromSingle(dataRepository.enableEngineTracking(trackingEngine));
    }
}
