/*
 * Dagger factory that builds a TripViewModel from a repository provider.
 */
package com.calleto.simple.uis.trip;

import com.calleto.simple.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripViewModelFactory implements Factory<TripViewModel> {
    private final Provider<TripRepository> repositoryProvider;

    public TripViewModelFactory(Provider<TripRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static TripViewModelFactory create(Provider<TripRepository> repositoryProvider) {
        return new TripViewModelFactory(repositoryProvider);
    }

    /**
     * Lets callers build the view model directly from a repository instead of through a provider.
     */
    public static TripViewModel newInstance(TripRepository repo) {
        return new TripViewModel(repo);
    }

    @Override
    public TripViewModel get() {
        // The provider is asked on every call, so each get() returns a new TripViewModel rather
        // than a shared one.
        return newInstance(repositoryProvider.get());
    }
}
