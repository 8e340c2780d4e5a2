/*
 * Dagger factory for VehicleDetailViewModel. get() takes a TripRepository from the provider on
 * each call and builds a new view model through newInstance. create wraps a provider in a factory
 * instance.
 */
package com.calleto.simple.uis.vehicledetail;

import com.calleto.simple.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleDetailViewModel_Factory implements Factory<VehicleDetailViewModel> {
  private final Provider<TripRepository> repositoryProvider;

  public VehicleDetailViewModel_Factory(Provider<TripRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleDetailViewModel get() {
    // No instance is cached, so every get() call returns a separate VehicleDetailViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static VehicleDetailViewModel_Factory create(Provider<TripRepository> repositoryProvider) {
    return new VehicleDetailViewModel_Factory(repositoryProvider);
  }

  public static VehicleDetailViewModel newInstance(TripRepository repository) {
    return new VehicleDetailViewModel(repository);
  }
}
