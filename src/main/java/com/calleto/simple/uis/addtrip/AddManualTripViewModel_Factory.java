/*
 * Dagger factory that builds an AddManualTripViewModel, taking a fresh TripRepository from the
 * provider on every get call; newInstance constructs one directly from a given repository.
 */
package com.calleto.simple.uis.addtrip;

import com.calleto.simple.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddManualTripViewModel_Factory implements Factory<AddManualTripViewModel> {
  private final Provider<TripRepository> provider;

  public AddManualTripViewModel_Factory(Provider<TripRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AddManualTripViewModel get() {
    return newInstance(provider.get());
  }

  public static AddManualTripViewModel_Factory create(Provider<TripRepository> provider) {
    return new AddManualTripViewModel_Factory(provider);
  }

  public static AddManualTripViewModel newInstance(TripRepository repository) {
    return new AddManualTripViewModel(repository);
  }
}
