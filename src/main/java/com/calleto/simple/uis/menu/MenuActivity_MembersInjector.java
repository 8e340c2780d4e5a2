/*
 * Fills MenuActivity's locationHelper field: injectAppLocationManager writes the given
 * LocationManager straight into the field, and injectMembers applies it to the activity it
 * receives.
 */
package com.calleto.simple.uis.menu;

import com.calleto.simple.utils.location.LocationManager;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  @Override
  public void injectMembers(MenuActivity instance) {
    injectAppLocationManager(instance, (LocationManager) null);
  }

  public static void injectAppLocationManager(MenuActivity instance,
      LocationManager appLocationManager) {
    instance.locationHelper = appLocationManager;
  }
}
