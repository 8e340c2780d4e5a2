/*
 * Binds the repository interfaces to concrete implementations built from a Context, the API
 * services, an HTTP client and a Realm. None of these provides methods is scoped, and each one
 * constructs a new object, so every request for a repository gets a fresh instance unless
 * something outside this module caches it.
 */
package com.calleto.simple.di2;

import android.content.Context;

import com.calleto.simple.repository.CategoryRepository;
import com.calleto.simple.repository.MapRepository;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.repository2.PlacesRepository;
import com.calleto.simple.repository.impl.TripRepositoryImpl;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.APITripService;

import dagger.Module;
import dagger.Provides;
import io.realm.Realm;

@Module
public class RepositoryModule {

    @Provides
    CategoryRepository createCategoryRepository(Context context, APIService apiService) {
        // The CategoryRepository interface from the repository package is satisfied by the class
        // of the same name in repository2.
        return new com.calleto.simple.repository2.CategoryRepository(context, apiService);
    }

    /**
     * Bound to MapRepository but built as PlacesRepository with the injected okhttp3.OkHttpClient client.
     */
    @Provides
    MapRepository createGooglePlaceRepository(Context context, okhttp3.OkHttpClient httpClient) {
        return new PlacesRepository(context, httpClient);
    }

    @Provides
    TripRepository createTripRepository(final Context context, final APIService apiService, final APITripService tripApiService, final Realm realm) {
        // Needs both the general APIService and the trip-specific APITripService, plus a Realm for
        // local storage access.
        return new TripRepositoryImpl(context, apiService, tripApiService, realm);
    }

    @Provides
    UserRepository createUserRepository(Context context, APIService apiService, final Realm realm) {
        // Same pattern as categories: the repository2 UserRepository class fills the interface,
        // here also given the Realm.
        return new com.calleto.simple.repository2.UserRepository(context, apiService, realm);
    }

}
