/*
 * Dagger factory that builds a MenuViewModel from providers of the user and trip repositories.
 * get() asks each provider for an instance on every call and hands them to newInstance, which
 * calls the view model constructor in its own argument order. The static create method wraps the
 * two providers without resolving them.
 */
package com.calleto.simple.uis.menu;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModelFactory implements Factory<MenuViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TripRepository> tripRepositoryProvider;

  public MenuViewModelFactory(Provider<UserRepository> userRepositoryProvider,
      Provider<TripRepository> tripRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public MenuViewModel get() {
    // The providers are resolved at this point, not at construction, so each call builds a fresh
    // view model from whatever the providers return now.
    return newInstance(userRepositoryProvider.get(), tripRepositoryProvider.get());
  }

  public static MenuViewModelFactory create(Provider<UserRepository> userRepositoryProvider,
      Provider<TripRepository> tripRepositoryProvider) {
    return new MenuViewModelFactory(userRepositoryProvider, tripRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model without going through
   * providers.
   */
  public static MenuViewModel newInstance(UserRepository userRepository,
      TripRepository tripRepository) {
    return new MenuViewModel(userRepository, tripRepository);
  }
}
