/*
 * Supplies UserRepository by resolving a Context, an APIService and a Realm from their providers
 * and passing them to RepositoryModule.createUserRepository. The factory stores only the module
 * and the three providers. Every get() resolves all three and calls the module again, so this
 * class never hands back a cached repository itself.
 */
package com.calleto.simple.di2;

import android.content.Context;

import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.APIService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  private final Provider<APIService> apiServiceProvider;

  private final Provider<Realm> realmProvider;

  public UserRepositoryFactory(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<APIService> apiServiceProvider,
      Provider<Realm> realmProvider) {
    this.repositoryModule = repositoryModule;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(repositoryModule, contextProvider.get(), apiServiceProvider.get(), realmProvider.get());
  }

  public static UserRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<APIService> apiServiceProvider,
      Provider<Realm> realmProvider) {
    return new UserRepositoryFactory(repositoryModule, contextProvider, apiServiceProvider, realmProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance, Context context,
      APIService apiService, Realm realm) {
    // Takes already-resolved dependencies; a null result from the module method is rejected with a
    // NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.createUserRepository(context, apiService, realm));
  }
}
