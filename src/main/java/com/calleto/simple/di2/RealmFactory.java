/*
 * Supplies Realm by calling AppModule.createRealm on each get(), which returns Realm's default
 * instance; a null result is rejected with a NullPointerException.
 */
package com.calleto.simple.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;

public final class RealmFactory implements Factory<Realm> {
  private final AppModule appModule;

  public RealmFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Realm get() {
    return provideRealm(appModule);
  }

  public static RealmFactory create(AppModule appModule) {
    return new RealmFactory(appModule);
  }

  public static Realm provideRealm(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createRealm());
  }
}
