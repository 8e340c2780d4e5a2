/*
 * View model for the support screen that forwards to the user repository: adding a tip badge hands
 * back the repository's Single unchanged, and the tips history is adapted from a reactive
 * publisher into LiveData.
 */
package com.calleto.simple.uis.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

import java.util.List;

public class SupportViewModel extends BaseViewModel {

    private UserRepository repository;

    public SupportViewModel(UserRepository repository) {
        this.repository = repository;
    }

    public Single<Resource<Badges>> addTippingBadges(int amount, String badgesName, String badgeType){
        return repository.addTipping(amount, badgesName, badgeType);
    }

    public LiveData<Resource<List<Badges>>> getListHistory() {
        // The resulting LiveData subscribes to the publisher while it has active observers.
        return LiveDataReactiveStreams.fromPublisher(repository.getTipsHistory());
    }
}
