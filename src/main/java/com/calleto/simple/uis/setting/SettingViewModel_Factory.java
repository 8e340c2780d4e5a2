/*
 * Builds SettingViewModel instances for Dagger. Each get() call asks both providers for a
 * repository and hands them to newInstance, so whether repositories are shared depends on the
 * providers' scope. create() only wraps the providers and builds nothing until get() runs.
 */
package com.calleto.simple.uis.setting;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<UserRepository> userSettingRepositoryProvider;

  private final Provider<TripRepository> dataRepositoryProvider;

  public SettingViewModel_Factory(Provider<UserRepository> userSettingRepositoryProvider,
      Provider<TripRepository> dataRepositoryProvider) {
    this.userSettingRepositoryProvider = userSettingRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(userSettingRepositoryProvider.get(), dataRepositoryProvider.get());
  }

  public static SettingViewModel_Factory create(
      Provider<UserRepository> userSettingRepositoryProvider,
      Provider<TripRepository> dataRepositoryProvider) {
    return new SettingViewModel_Factory(userSettingRepositoryProvider, dataRepositoryProvider);
  }

  /**
   * Static, so it can build a model from repositories already in hand without going through
   * providers.
   */
  public static SettingViewModel newInstance(UserRepository userSettingRepository,
      TripRepository dataRepository) {
    return new SettingViewModel(userSettingRepository, dataRepository);
  }
}
