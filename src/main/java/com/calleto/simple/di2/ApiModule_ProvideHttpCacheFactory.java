package com.calleto.simple.di2;

import android.app.Application;

import g.c.d_2;
import g.c.h_2;
import j.a.a_2;
import p.c_2;

/**
 * Supplies the HTTP cache from the Application provider through ApiModule.provideHttpCache.
 */
public final class ApiModule_ProvideHttpCacheFactory implements d_2<c_2> {
  private final ApiModule module;

  private final a_2<Application> applicationProvider;

  public ApiModule_ProvideHttpCacheFactory(ApiModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application provider is asked on every get(); no cache instance is kept here.
   */
  @Override
  public c_2 get() {
    return provideHttpCache(module, applicationProvider.get());
  }

  public static ApiModule_ProvideHttpCacheFactory create(ApiModule module,
      a_2<Application> applicationProvider) {
    return new ApiModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  /**
   * Static form, callable without a factory instance; the cache goes through
   * checkNotNullFromProvides.
   */
  public static c_2 provideHttpCache(ApiModule instance, Application application) {
    c_2 cache = instance.provideHttpCache(application);
    h_2.checkNotNullFromProvides(cache);
    return cache;
  }
}
