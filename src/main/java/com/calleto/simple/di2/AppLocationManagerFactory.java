/*
 * Supplies LocationManager to the dependency graph by calling AppModule.createLocationManager with
 * the Application taken from its provider. This factory keeps no instance of its own: each get()
 * resolves the Application again and calls the module method anew. The static
 * provideAppLocationManager lets a caller skip the factory object and pass a module and
 * Application directly.
 */
package com.calleto.simple.di2;

import android.app.Application;

import com.calleto.simple.utils.location.LocationManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule appModule;

  private final Provider<Application> applicationProvider;

  public AppLocationManagerFactory(AppModule appModule,
      Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {
    return provideAppLocationManager(appModule, applicationProvider.get());
  }

  public static AppLocationManagerFactory create(AppModule appModule,
      Provider<Application> applicationProvider) {
    return new AppLocationManagerFactory(appModule, applicationProvider);
  }

  public static LocationManager provideAppLocationManager(AppModule instance,
      Application application) {
    // A null return from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createLocationManager(application));
  }
}
