/*
 * Dagger factory for SimpleUpgradeViewModel. Each get call builds a new instance with the
 * UserRepository through the constructor and then sets the EventTracker through
 * SimpleUpgradeViewModel_MembersInjector. Because injection happens after construction,
 * trackingService is still null while the constructor runs.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleUpgradeViewModel_Factory implements Factory<SimpleUpgradeViewModel> {
    /**
     * Despite its name, this provider supplies the UserRepository passed to the constructor.
     */
    private final Provider<UserRepository> viewModelProvider;
    private final Provider<EventTracker> trackingServiceProvider;

    public SimpleUpgradeViewModel_Factory(Provider<UserRepository> viewModelProvider, Provider<EventTracker> trackingServiceProvider) {
        this.viewModelProvider = viewModelProvider;
        this.trackingServiceProvider = trackingServiceProvider;
    }

    @Override
    public SimpleUpgradeViewModel get() {
        SimpleUpgradeViewModel instance = newInstance(this.viewModelProvider.get());
        SimpleUpgradeViewModel_MembersInjector.injectTrackingService(instance, this.trackingServiceProvider.get());
        return instance;
    }

    public static SimpleUpgradeViewModel_Factory create(Provider<UserRepository> viewModelProvider, Provider<EventTracker> trackingServiceProvider) {
        return new SimpleUpgradeViewModel_Factory(viewModelProvider, trackingServiceProvider);
    }

    public static SimpleUpgradeViewModel newInstance(UserRepository repository) {
        return new SimpleUpgradeViewModel(repository);
    }
}
