/*
 * Supplies the MapRepository binding by handing a Context and an okhttp3.OkHttpClient to
 * RepositoryModule.createGooglePlaceRepository, which builds a PlacesRepository. The factory holds
 * only the module and the two providers. It keeps no repository of its own, so each get() returns
 * whatever the module method produces at that moment.
 */
package com.calleto.simple.di2;

import android.content.Context;

import com.calleto.simple.repository.MapRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GooglePlaceRepositoryFactory implements Factory<MapRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  public GooglePlaceRepositoryFactory(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<okhttp3.OkHttpClient> clientProvider) {
    this.repositoryModule = repositoryModule;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MapRepository get() {
    // Context and the okhttp3.OkHttpClient client are resolved from their providers on each get().
    return provideGooglePlaceRepository(repositoryModule, contextProvider.get(), clientProvider.get());
  }

  public static GooglePlaceRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<okhttp3.OkHttpClient> clientProvider) {
    return new GooglePlaceRepositoryFactory(repositoryModule, contextProvider, clientProvider);
  }

  /**
   * Static entry point that takes already-resolved dependencies; a null repository from the module
   * is rejected with a NullPointerException.
   */
  public static MapRepository provideGooglePlaceRepository(RepositoryModule instance,
      Context context, okhttp3.OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(instance.createGooglePlaceRepository(context, httpClient));
  }
}
