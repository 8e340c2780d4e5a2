/*
 * Supplies Context to the graph by passing the Application from its provider through
 * AppModule.asContext, which returns that same object. Each get() resolves the Application again.
 * The static create and provideContext let callers build the factory or obtain the value without
 * holding an instance, and a null result throws NullPointerException.
 */
package com.calleto.simple.di2;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule appModule;

  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule appModule, Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(appModule, applicationProvider.get());
  }

  public static ContextFactory create(AppModule appModule,
      Provider<Application> applicationProvider) {
    return new ContextFactory(appModule, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.asContext(application));
  }
}
