/*
 * Builds the networking stack and the two API service interfaces, mostly by delegating to
 * AppModule's static builders. The parameters chain the pieces together: the application yields
 * the HTTP cache, and the cache and logging interceptor feed the OkHttpClient. Gson plus that
 * client then build the Retrofit from which APIService is created.
 */
package com.calleto.simple.di2;

import android.app.Application;
import android.content.Context;

import com.calleto.simple.di.AppModule;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.APITripService;

import okhttp3.logging.HttpLoggingInterceptor;
import com.google.gson.Gson;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ApiModule {

    Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        return AppModule.provideRetrofit(gson, client);
    }

    APIService provideAPIService(Retrofit retrofit) {
        return retrofit.create(APIService.class);
    }

    Gson provideGson() {
        return AppModule.provideGson();
    }

    Cache provideHttpCache(Application application) {
        return AppModule.provideHttpCache(application);
    }

    OkHttpClient provideOkHttpClient(Context context, Cache cache, HttpLoggingInterceptor interceptor) {
        return AppModule.provideOkHttpClient(context, cache, interceptor);
    }

    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        return AppModule.providesHttpLoggingInterceptor();
    }

    // The trip service is served from its own base URL.
    APITripService provideAPITripService(Gson gson, OkHttpClient client) {
        // Uses the three-argument AppModule.provideRetrofit overload, so the trip service shares
        // Gson and the client with APIService but not its Retrofit. A new Retrofit is built on
        // each call.
        return AppModule.provideRetrofit(gson, client, com.calleto.simple.config.ApiConfig.url("https://trips.example/")).create(APITripService.class);
    }
    
}
