/*
 * Dagger factory for OnboardingViewModel. create wraps a UserRepository provider. get asks that
 * provider for a repository and passes it to newInstance, which builds the view model directly.
 */
package com.calleto.simple.uis.onboarding;

import com.calleto.simple.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
    private final Provider<UserRepository> serviceProvider;

    public OnboardingViewModel_Factory(Provider<UserRepository> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static OnboardingViewModel_Factory create(Provider<UserRepository> serviceProvider) {
        return new OnboardingViewModel_Factory(serviceProvider);

    }

    public static OnboardingViewModel newInstance(UserRepository service) {
        return new OnboardingViewModel(service);
    }

    @Override
    public OnboardingViewModel get() {
        // Each get builds a new view model. Whether the repository is shared depends on how the
        // provider is scoped.
        return newInstance(serviceProvider.get());

    }
}
