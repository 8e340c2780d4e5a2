/*
 * Supplies the EventTracker binding by passing a Context from its provider to
 * AppModule.createTrackingService, which builds an AnalyticsEventTracker around that Context. The
 * Context provider is queried on every get(). The static provideTrackingService rejects a null
 * tracker with a NullPointerException rather than returning it.
 */
package com.calleto.simple.di2;

import android.content.Context;

import com.calleto.simple.analytics.EventTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingServiceFactory implements Factory<EventTracker> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public TrackingServiceFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventTracker get() {
    return provideTrackingService(appModule, contextProvider.get());
  }

  public static TrackingServiceFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new TrackingServiceFactory(appModule, contextProvider);
  }

  public static EventTracker provideTrackingService(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createTrackingService(context));
  }
}
