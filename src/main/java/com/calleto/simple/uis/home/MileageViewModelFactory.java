/*
 * Builds MileageViewModel instances for Dagger. Each get call asks the injected Provider for a
 * TripRepository and constructs a new view model with it. create and newInstance let callers
 * supply the provider or the repository directly.
 */
package com.calleto.simple.uis.home;

import com.calleto.simple.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MileageViewModelFactory implements Factory<MileageViewModel> {
  private final Provider<TripRepository> tripServiceProvider;

  public MileageViewModelFactory(Provider<TripRepository> tripServiceProvider) {
    this.tripServiceProvider = tripServiceProvider;
  }

  public static MileageViewModelFactory create(Provider<TripRepository> tripServiceProvider) {
    return new MileageViewModelFactory(tripServiceProvider);
  }

  public static MileageViewModel newInstance(TripRepository tripService) {
    return new MileageViewModel(tripService);
  }

  @Override
  public MileageViewModel get() {
    // The provider is queried on every call. Whether the repository is shared across view models
    // depends on the provider's scope.
    return newInstance(tripServiceProvider.get());
  }
}
