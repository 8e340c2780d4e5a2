/*
 * Adapts ApiModule.provideAPITripService to Dagger's Factory. Each get() resolves Gson and the
 * OkHttpClient from their providers and passes them to the module method. create and the static
 * provideAPITripService offer the same without the constructor or without a factory object.
 */
package com.calleto.simple.di2;

import com.calleto.simple.services.api.APITripService;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideAPITripServiceFactory implements Factory<APITripService> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideAPITripServiceFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public APITripService get() {
    // Gson is requested before the client, so if the Gson provider throws, the client provider is
    // never called.
    return provideAPITripService(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideAPITripServiceFactory create(ApiModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideAPITripServiceFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static APITripService provideAPITripService(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    APITripService service = instance.provideAPITripService(gson, okHttpClient);
    // Rejects a null result with NullPointerException.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
