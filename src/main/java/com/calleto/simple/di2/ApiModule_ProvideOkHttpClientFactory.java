package com.calleto.simple.di2;

import android.content.Context;

import g.c.d_2;
import g.c.h_2;
import j.a.a_2;
import p.c_2;
import p.x;

/**
 * Supplies the HTTP client from the context, cache and logging-interceptor providers.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements d_2<x> {
  private final ApiModule module;

  private final a_2<Context> contextProvider;

  private final a_2<c_2> httpCacheProvider;

  private final a_2<e.c.g.a_2> httpLoggingInterceptorProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module,
      a_2<Context> contextProvider, a_2<c_2> httpCacheProvider,
      a_2<e.c.g.a_2> httpLoggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  /**
   * All three providers are asked on every get(); the client is not cached here.
   */
  @Override
  public x get() {
    return provideOkHttpClient(module, contextProvider.get(), httpCacheProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module,
      a_2<Context> contextProvider, a_2<c_2> httpCacheProvider,
      a_2<e.c.g.a_2> httpLoggingInterceptorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, contextProvider, httpCacheProvider, httpLoggingInterceptorProvider);
  }

  /**
   * Static form, callable without a factory instance; the argument order matches
   * ApiModule.provideOkHttpClient, and the client goes through checkNotNullFromProvides.
   */
  public static x provideOkHttpClient(ApiModule instance, Context context, c_2 cache,
      e.c.g.a_2 httpLoggingInterceptor) {
    x client = instance.provideOkHttpClient(context, cache, httpLoggingInterceptor);
    h_2.checkNotNullFromProvides(client);
    return client;
  }
}
