package com.calleto.simple.uis.setting.memberShipplan;

import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.repository.UserRepository;

import g.c.d_2;

import j.a.a_2;

/**
 * Builds the view model with the repository, then injects the event tracker into its field. Both
 * are taken from their providers on every get.
 */
public final class SimpleUpgradeViewModel_Factory implements d_2<SimpleUpgradeViewModel> {
    private final a_2<UserRepository> viewModelProvider;
    private final a_2<EventTracker> trackingServiceProvider;

    public SimpleUpgradeViewModel_Factory(a_2<UserRepository> viewModelProvider, a_2<EventTracker> trackingServiceProvider) {
        this.viewModelProvider = viewModelProvider;
        this.trackingServiceProvider = trackingServiceProvider;
    }

    @Override
    public SimpleUpgradeViewModel get() {
        // Construction comes before injection, so trackingService is set only after the
        // constructor returns.
        SimpleUpgradeViewModel instance = newInstance(this.viewModelProvider.get());
        SimpleUpgradeViewModel_MembersInjector.injectTrackingService(instance, this.trackingServiceProvider.get());
        return instance;
    }

    public static SimpleUpgradeViewModel_Factory create(a_2<UserRepository> viewModelProvider, a_2<EventTracker> trackingServiceProvider) {
        return new SimpleUpgradeViewModel_Factory(viewModelProvider, trackingServiceProvider);
    }

    public static SimpleUpgradeViewModel newInstance(UserRepository repository) {
        return new SimpleUpgradeViewModel(repository);
    }
}
