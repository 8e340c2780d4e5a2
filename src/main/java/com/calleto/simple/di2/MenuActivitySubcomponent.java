/*
 * Injector contract for MenuActivity; the nested factory builds one injector for each MenuActivity
 * instance.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.menu.MenuActivity;

import dagger.android.AndroidInjector;

public interface MenuActivitySubcomponent extends AndroidInjector<MenuActivity> {

    interface MenuActivitySubcomponentFactory extends AndroidInjector.Factory<MenuActivity> {}
}
