/*
 * Supplies the Retrofit instance by passing a Gson and an okhttp3.OkHttpClient, each resolved from
 * its provider, to ApiModule.provideRetrofit. Because get() resolves both providers on every call
 * and then calls the module again, any sharing of Retrofit, Gson or client objects comes from the
 * module or from the providers, not from this class.
 */
package com.calleto.simple.di2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule networkModule;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<okhttp3.OkHttpClient> clientProvider;

  public RetrofitFactory(ApiModule networkModule, Provider<com.google.gson.Gson> gsonProvider,
      Provider<okhttp3.OkHttpClient> clientProvider) {
    this.networkModule = networkModule;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(networkModule, gsonProvider.get(), clientProvider.get());
  }

  public static RetrofitFactory create(ApiModule networkModule, Provider<com.google.gson.Gson> gsonProvider,
      Provider<okhttp3.OkHttpClient> clientProvider) {
    return new RetrofitFactory(networkModule, gsonProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, com.google.gson.Gson gson, okhttp3.OkHttpClient client) {
    // A null Retrofit from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client));
  }
}
