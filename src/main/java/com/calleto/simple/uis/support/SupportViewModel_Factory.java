/*
 * Dagger factory that builds a SupportViewModel; get asks the provider for a repository on every
 * call and passes it to newInstance.
 */
package com.calleto.simple.uis.support;

import dagger.internal.Factory;

import com.calleto.simple.repository.UserRepository;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  public SupportViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupportViewModel get() {
    // Each call builds a new view model rather than reusing an earlier one.
    return newInstance(repositoryProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new SupportViewModel_Factory(repositoryProvider);
  }

  public static SupportViewModel newInstance(UserRepository repository) {
    return new SupportViewModel(repository);
  }
}
