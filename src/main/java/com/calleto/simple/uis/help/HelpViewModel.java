/*
 * A thin view model that passes help-screen requests straight to TripRepository.
 */
package com.calleto.simple.uis.help;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

public class HelpViewModel extends BaseViewModel {
    private TripRepository repository;

    public HelpViewModel(TripRepository repository) {
        this.repository = repository;
    }

    public Single<ApiResponse<Object>> updateEngineDump(String json) {
        // Returns the repository's call unchanged, response included.
        return repository.updateEngineDumpLog(json);
    }

    public Completable enableEngineTrackingStatus(boolean enableZendriveTracking) {
        // Wraps the repository's Single so callers see only completion or error; the response
        // value is dropped.
        return Completable.fromSingle(repository.enableEngineTracking(enableZendriveTracking));
    }
}
