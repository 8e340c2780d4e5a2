/*
 * Adapts ApiModule.provideOkHttpClient to Dagger's Factory. Each get() resolves the Context, Cache
 * and logging interceptor from their three providers, then lets the module assemble the client. No
 * client is kept here, so every get() asks the providers and the module again.
 */
package com.calleto.simple.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Cache> httpCacheProvider;

  /**
   * Fully qualified rather than imported; it is the same HttpLoggingInterceptor type that
   * ApiModule imports.
   */
  private final Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<Cache> httpCacheProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved left to right: first the context, then the cache, then the
    // interceptor.
    return provideOkHttpClient(module, contextProvider.get(), httpCacheProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<Cache> httpCacheProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, contextProvider, httpCacheProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, Context context, Cache cache,
      okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
    OkHttpClient client = instance.provideOkHttpClient(context, cache, httpLoggingInterceptor);
    // Throws NullPointerException if the module returns a null client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
