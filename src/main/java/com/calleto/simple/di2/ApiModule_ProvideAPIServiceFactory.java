/*
 * Adapts ApiModule.provideAPIService to Dagger's Factory. get() asks the Retrofit provider for an
 * instance at call time and hands it to the module. The static provideAPIService does the same
 * without a factory object. Nothing is cached, so each get() yields a new service.
 */
package com.calleto.simple.di2;

import com.calleto.simple.services.api.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiModule_ProvideAPIServiceFactory implements Factory<APIService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAPIServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIService get() {
    return provideAPIService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAPIServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAPIServiceFactory(module, retrofitProvider);
  }

  public static APIService provideAPIService(ApiModule instance, Retrofit retrofit) {
    APIService service = instance.provideAPIService(retrofit);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
