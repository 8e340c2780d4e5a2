/*
 * Builds a ViewModelFactory from the provider of the map from ViewModel class to ViewModel
 * provider. get() fetches the map from that provider and wraps it in a new ViewModelFactory, so
 * every call returns a separate factory. The static newInstance does the same for a map already in
 * hand.
 */
package com.calleto.simple.di2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>,Provider<ViewModel>>> viewModelProviders;

  public ViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>,Provider<ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelProviders.get());
  }

  public static ViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>,Provider<ViewModel>>> viewModelProviders) {
    return new ViewModelFactoryFactory(viewModelProviders);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>,Provider<ViewModel>> viewModelProviders) {
    return new ViewModelFactory(viewModelProviders);
  }
}
