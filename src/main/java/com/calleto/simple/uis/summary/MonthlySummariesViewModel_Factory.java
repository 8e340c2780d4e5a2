/*
 * Builds MonthlySummariesViewModel for Dagger: the factory holds providers for the trip and user
 * repositories, and get asks each provider for an instance and passes both to newInstance. The
 * static create and newInstance let other code build the factory or the view model directly.
 */
package com.calleto.simple.uis.summary;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthlySummariesViewModel_Factory implements Factory<MonthlySummariesViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MonthlySummariesViewModel_Factory(
      Provider<TripRepository> tripRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MonthlySummariesViewModel get() {
    // Every get constructs a new view model; whether the repositories are shared depends on the
    // providers.
    return newInstance(tripRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MonthlySummariesViewModel_Factory create(
      Provider<TripRepository> tripRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MonthlySummariesViewModel_Factory(tripRepositoryProvider, userRepositoryProvider);
  }

  public static MonthlySummariesViewModel newInstance(TripRepository tripRepository,
      UserRepository userRepository) {
    return new MonthlySummariesViewModel(tripRepository, userRepository);
  }
}
