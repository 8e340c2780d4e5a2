/*
 * Builds SearchLocationViewModel instances for dependency injection from two repository providers.
 * get pulls a repository from each provider on every call and constructs a new view model. create
 * wraps the providers, and newInstance builds directly from ready repositories.
 */
package com.calleto.simple.uis.location;

import com.calleto.simple.repository.MapRepository;
import com.calleto.simple.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SearchLocationViewModel_Factory implements Factory<SearchLocationViewModel> {
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<MapRepository> placesRepositoryProvider;

  public SearchLocationViewModel_Factory(Provider<TripRepository> tripRepositoryProvider,
      Provider<MapRepository> placesRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public SearchLocationViewModel get() {
    // The trip repository is fetched before the map repository; whether either is shared across
    // view models depends on how the providers are scoped.
    return newInstance(tripRepositoryProvider.get(), placesRepositoryProvider.get());
  }

  public static SearchLocationViewModel_Factory create(
      Provider<TripRepository> tripRepositoryProvider,
      Provider<MapRepository> placesRepositoryProvider) {
    return new SearchLocationViewModel_Factory(tripRepositoryProvider, placesRepositoryProvider);
  }

  public static SearchLocationViewModel newInstance(TripRepository tripRepository,
      MapRepository placesRepository) {
    return new SearchLocationViewModel(tripRepository, placesRepository);
  }
}
