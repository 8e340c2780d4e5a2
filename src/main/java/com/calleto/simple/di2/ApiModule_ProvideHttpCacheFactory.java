/*
 * Adapts ApiModule.provideHttpCache to Dagger's Factory. Each get() fetches the Application from
 * its provider and passes it to the module, which returns the okhttp3 Cache. The static method
 * lets callers supply the Application directly.
 */
package com.calleto.simple.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class ApiModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvideHttpCacheFactory(ApiModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache(module, applicationProvider.get());
  }

  public static ApiModule_ProvideHttpCacheFactory create(ApiModule module,
      Provider<Application> applicationProvider) {
    return new ApiModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(ApiModule instance, Application application) {
    Cache cache = instance.provideHttpCache(application);
    // A null Cache from the module fails here with NullPointerException instead of reaching the
    // client builder.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
