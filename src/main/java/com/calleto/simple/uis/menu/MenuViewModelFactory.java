package com.calleto.simple.uis.menu;

import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;

import g.c.d_2;

import j.a.a_2;

/**
 * get() asks both fields for a repository on every call, so each call builds a fresh
 * MenuViewModel.
 */
public final class MenuViewModelFactory implements d_2<MenuViewModel> {
  private final a_2<UserRepository> userRepositoryProvider;

  private final a_2<TripRepository> tripRepositoryProvider;

  public MenuViewModelFactory(a_2<UserRepository> userRepositoryProvider,
      a_2<TripRepository> tripRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public MenuViewModel get() {
    return newInstance(userRepositoryProvider.get(), tripRepositoryProvider.get());
  }

  public static MenuViewModelFactory create(a_2<UserRepository> userRepositoryProvider,
      a_2<TripRepository> tripRepositoryProvider) {
    return new MenuViewModelFactory(userRepositoryProvider, tripRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories already at hand, without the fields above.
   */
  public static MenuViewModel newInstance(UserRepository userRepository,
      TripRepository tripRepository) {
    return new MenuViewModel(userRepository, tripRepository);
  }
}
