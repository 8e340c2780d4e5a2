/*
 * Provides AuthViewModel instances for Dagger: each get() takes a UserRepository from the provider
 * and passes it to newInstance, so every call builds a new view model; create only wraps the
 * provider.
 */
package com.calleto.simple.uis.authen;

import com.calleto.simple.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenFactory implements Factory<AuthViewModel> {
  private final Provider<UserRepository> provider;

  public AuthenFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(provider.get());
  }

  public static AuthenFactory create(Provider<UserRepository> provider) {
    return new AuthenFactory(provider);
  }

  /** Proxies {@link AuthViewModel#AuthViewModel(UserRepository)}. */
  public static AuthViewModel newInstance(UserRepository userRepo) {
    return new AuthViewModel(userRepo);
  }
}
