/*
 * Builds CategoryRepository objects by resolving a Context and an APIService from their providers
 * and passing both to RepositoryModule.createCategoryRepository. Nothing is cached here: each
 * get() asks both providers again and calls the module method anew. Whether instances end up
 * shared therefore depends only on the providers handed to the constructor or to create.
 */
package com.calleto.simple.di2;

import android.content.Context;

import com.calleto.simple.repository.CategoryRepository;
import com.calleto.simple.services.api.APIService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  private final Provider<APIService> apiServiceProvider;

  public CategoryRepositoryFactory(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<APIService> apiServiceProvider) {
    this.repositoryModule = repositoryModule;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CategoryRepository get() {
    // Context is resolved before APIService, in the module method's parameter order.
    return provideCategoryRepository(repositoryModule, contextProvider.get(), apiServiceProvider.get());
  }

  public static CategoryRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<APIService> apiServiceProvider) {
    return new CategoryRepositoryFactory(repositoryModule, contextProvider, apiServiceProvider);
  }

  public static CategoryRepository provideCategoryRepository(RepositoryModule instance,
      Context context, APIService apiService) {
    // A null result from the module method raises NullPointerException here instead of reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.createCategoryRepository(context, apiService));
  }
}
