/*
 * Dagger members injector for ProfileUpdateActivity. injectMembers takes one LocationManager from
 * the provider on each call and passes it to the static injectAppLocationManager, which writes it
 * directly into the activity's package-visible appLocationManager field.
 */
package com.calleto.simple.uis.updateinfo;

import com.calleto.simple.utils.location.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileUpdateActivityMembersInjector implements MembersInjector<ProfileUpdateActivity> {
  private final Provider<LocationManager> appLocationManagerProvider;

  public ProfileUpdateActivityMembersInjector(Provider<LocationManager> appLocationManagerProvider) {
    this.appLocationManagerProvider = appLocationManagerProvider;
  }

  @Override
  public void injectMembers(ProfileUpdateActivity instance) {
    injectAppLocationManager(instance, appLocationManagerProvider.get());
  }

  public static void injectAppLocationManager(ProfileUpdateActivity instance,
      LocationManager appLocationManager) {
    instance.appLocationManager = appLocationManager;
  }
}
