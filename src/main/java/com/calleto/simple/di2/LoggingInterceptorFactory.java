package com.calleto.simple.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no providers of its own. Every get() calls ApiModule.provideHttpLoggingInterceptor again.
 */
public final class LoggingInterceptorFactory implements Factory<e.c.g.a_2> {
  private final ApiModule networkModule;

  public LoggingInterceptorFactory(ApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public e.c.g.a_2 get() {
    return providesHttpLoggingInterceptor(networkModule);
  }

  public static LoggingInterceptorFactory create(ApiModule networkModule) {
    return new LoggingInterceptorFactory(networkModule);
  }

  public static e.c.g.a_2 providesHttpLoggingInterceptor(ApiModule instance) {
    // A null return from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
