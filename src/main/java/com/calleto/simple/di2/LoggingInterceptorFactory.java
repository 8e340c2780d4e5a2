/*
 * Supplies an okhttp3 HttpLoggingInterceptor by calling provideHttpLoggingInterceptor on the
 * ApiModule it was created with. It has no other dependencies, so get() needs no providers and
 * repeats the module call each time, throwing NullPointerException if that call returns null.
 */
package com.calleto.simple.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory<okhttp3.logging.HttpLoggingInterceptor> {
  private final ApiModule networkModule;

  public LoggingInterceptorFactory(ApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    return providesHttpLoggingInterceptor(networkModule);
  }

  public static LoggingInterceptorFactory create(ApiModule networkModule) {
    return new LoggingInterceptorFactory(networkModule);
  }

  public static okhttp3.logging.HttpLoggingInterceptor providesHttpLoggingInterceptor(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
