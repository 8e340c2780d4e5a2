/*
 * Dagger factory for MileageRatesViewModel. Each get() asks the provider for a TripRepository and
 * builds a new view model from it. The static create and newInstance let callers build the
 * factory, or the model directly, without an instance.
 */
package com.calleto.simple.uis.rates;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.calleto.simple.repository.TripRepository;

public final class MileageRatesViewModelFactory implements Factory<MileageRatesViewModel> {
  private final Provider<TripRepository> providerProvider;

  public MileageRatesViewModelFactory(Provider<TripRepository> provider) {
    this.providerProvider = provider;
  }

  @Override
  public MileageRatesViewModel get() {
    // The provider is asked on every call, so each view model receives whatever repository the
    // provider returns at that moment.
    return newInstance(providerProvider.get());
  }

  public static MileageRatesViewModelFactory create(Provider<TripRepository> provider) {
    return new MileageRatesViewModelFactory(provider);
  }

  public static MileageRatesViewModel newInstance(TripRepository provider) {
    return new MileageRatesViewModel(provider);
  }
}
