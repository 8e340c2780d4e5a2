/*
 * Supplies TripRepository by gathering four dependencies and passing them to
 * RepositoryModule.createTripRepository, which builds a TripRepositoryImpl: a Context, the general
 * APIService, the trip-specific APITripService and a Realm. Every provider is resolved on each
 * get(), in the order the module method declares its parameters. No dependency is fetched early or
 * kept between calls.
 */
package com.calleto.simple.di2;

import android.content.Context;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.APITripService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;

public final class TripRepositoryFactory implements Factory<TripRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<Context> contextProvider;

  private final Provider<APIService> apiServiceProvider;

  /**
   * Kept separate from apiServiceProvider because the repository is built with both the general
   * and the trip API service.
   */
  private final Provider<APITripService> tripApiServiceProvider;

  private final Provider<Realm> realmProvider;

  public TripRepositoryFactory(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<APIService> apiServiceProvider,
      Provider<APITripService> tripApiServiceProvider, Provider<Realm> realmProvider) {
    this.repositoryModule = repositoryModule;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tripApiServiceProvider = tripApiServiceProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public TripRepository get() {
    return provideTripRepository(repositoryModule, contextProvider.get(), apiServiceProvider.get(), tripApiServiceProvider.get(), realmProvider.get());
  }

  public static TripRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<Context> contextProvider, Provider<APIService> apiServiceProvider,
      Provider<APITripService> tripApiServiceProvider, Provider<Realm> realmProvider) {
    return new TripRepositoryFactory(repositoryModule, contextProvider, apiServiceProvider, tripApiServiceProvider, realmProvider);
  }

  /**
   * Static entry point for callers that already hold all four dependencies; a null repository from
   * the module raises NullPointerException.
   */
  public static TripRepository provideTripRepository(RepositoryModule instance, Context context,
      APIService apiService, APITripService tripApiService, Realm realm) {
    return Preconditions.checkNotNullFromProvides(instance.createTripRepository(context, apiService, tripApiService, realm));
  }
}
