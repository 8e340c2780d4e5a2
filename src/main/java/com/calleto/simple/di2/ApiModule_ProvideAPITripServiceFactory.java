package com.calleto.simple.di2;

import com.calleto.simple.services.api.APITripService;

import e.f.d.f_2;
import g.c.d_2;
import g.c.h_2;
import j.a.a_2;
import p.x;

/**
 * Supplies APITripService from the gson and client providers, through
 * ApiModule.provideAPITripService.
 */
public final class ApiModule_ProvideAPITripServiceFactory implements d_2<APITripService> {
  private final ApiModule module;

  private final a_2<f_2> gsonProvider;

  private final a_2<x> okHttpClientProvider;

  public ApiModule_ProvideAPITripServiceFactory(ApiModule module, a_2<f_2> gsonProvider,
      a_2<x> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Both providers are asked on every get(), and each call also builds a new Retrofit.
   */
  @Override
  public APITripService get() {
    return provideAPITripService(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideAPITripServiceFactory create(ApiModule module,
      a_2<f_2> gsonProvider, a_2<x> okHttpClientProvider) {
    return new ApiModule_ProvideAPITripServiceFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static form, callable without a factory instance; the service goes through
   * checkNotNullFromProvides before it is returned.
   */
  public static APITripService provideAPITripService(ApiModule instance, f_2 gson,
      x okHttpClient) {
    APITripService service = instance.provideAPITripService(gson, okHttpClient);
    h_2.checkNotNullFromProvides(service);
    return service;
  }
}
