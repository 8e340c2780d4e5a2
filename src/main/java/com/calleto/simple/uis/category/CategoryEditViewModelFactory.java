/*
 * Dagger Factory for CategoryEditViewModel: each get call asks the provider for a repository and
 * builds a new view model with it. create wraps a provider, and newInstance builds a view model
 * straight from a repository.
 */
package com.calleto.simple.uis.category;

import com.calleto.simple.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryEditViewModelFactory implements Factory<CategoryEditViewModel> {
  /**
   * The provider is queried on every get, so whether view models share a repository depends on the
   * provider.
   */
  private final Provider<CategoryRepository> providerProvider;

  public CategoryEditViewModelFactory(Provider<CategoryRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static CategoryEditViewModelFactory create(Provider<CategoryRepository> providerProvider) {
    return new CategoryEditViewModelFactory(providerProvider);
  }

  public static CategoryEditViewModel newInstance(CategoryRepository provider) {
    return new CategoryEditViewModel(provider);
  }

  @Override
  public CategoryEditViewModel get() {
    // A new CategoryEditViewModel is returned on each call, not a cached one.
    return newInstance(providerProvider.get());
  }
}
