/*
 * A Dagger factory that builds a HelpViewModel from a provided TripRepository.
 */
package com.calleto.simple.uis.help;

import com.calleto.simple.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpViewModelFactory implements Factory<HelpViewModel> {
  private final Provider<TripRepository> repositoryProvider;

  public HelpViewModelFactory(Provider<TripRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelpViewModel get() {
    // Each get asks the provider for a repository and returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static HelpViewModelFactory create(Provider<TripRepository> repositoryProvider) {
    return new HelpViewModelFactory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already has, with no provider.
   */
  public static HelpViewModel newInstance(TripRepository repository) {
    return new HelpViewModel(repository);
  }
}
