/*
 * Static factories build the app's storage and networking objects: provideHttpCache and
 * providesHttpLoggingInterceptor feed provideOkHttpClient, and its client goes with provideGson's
 * Gson into provideRetrofit. The client's own interceptor reports connectivity, follows one 307 or
 * 308 redirect and re-sends successful responses that have an empty body.
 */
package com.calleto.simple.di;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.calleto.simple.config.ApiConfig;
import com.calleto.simple.helper.EventBus;
import com.calleto.simple.helper.NetworkUtils;
import com.calleto.simple.services.api.result.ApiCallAdapterFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {

  public static Realm provideRealmDatabase(Context applicationContext) {
    // Realm.init has to run before this builder is used; deleteRealmIfMigrationNeeded wipes the
    // stored file when the schema no longer matches instead of migrating it, so cached models are
    // dropped rather than failing.
    Realm.init(applicationContext);

    RealmConfiguration.Builder builder = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded()
        .schemaVersion(ApiConfig.defaultVersion)
        .name("simple_realm.realm");
    Realm.setDefaultConfiguration(builder.build());

    return Realm.getDefaultInstance();
  }

  public static Cache provideHttpCache(Context context) {
    // ApiConfig.maxCacheSize is the cache's byte limit inside the app cache directory.
    return new Cache(context.getCacheDir(), ApiConfig.maxCacheSize);
  }

  public static com.calleto.simple.utils.location.LocationManager provideLocationManager(
      Context applicationContext) {
    return new com.calleto.simple.utils.location.LocationManager(applicationContext);
  }

  public static OkHttpClient provideOkHttpClient(Context context, Cache cache,
      okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {

    // Application interceptors run in the order they are added, so logging and Chuck see the final
    // response this lambda returns after any redirect and retries.
    OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
        .addInterceptor(new com.readystatesoftware.chuck.ChuckInterceptor(context))
        .cache(cache)
        .addInterceptor(chain -> {
          // 1 = connected, 2 = disconnected
          EventBus.getInstance().post(NetworkUtils.isConnected(context) ? 1 : 2);

          Request request = chain.request();
          Request.Builder requestBuilder = request.newBuilder();
          requestBuilder.method(request.method(), request.body());

          request = requestBuilder.build();
          Response response = chain.proceed(request);

          // MAKE ALTERED REQUEST
          if (response.code() == 307 || response.code() == 308) {
            // A relative Location is resolved against the request URL, and resolve gives null for
            // a malformed value; in that case the 307/308 response is returned as is. The cloned
            // request keeps its method and body, and only one hop is followed.
            String src = response.header("Location");
            HttpUrl target = src != null ? request.url().resolve(src) : null;

            if (target != null) {
              Request.Builder clonedRequestBuilder = request.newBuilder();
              clonedRequestBuilder.url(target);

              request = clonedRequestBuilder.build();
              // Closing the first response releases its connection before the second call.
              response.close();
              response = chain.proceed(request);
            }
          }

          // TRY 3 TIMES
          int count = 0;
          // Retries only a successful response whose body is missing or declares length 0;
          // contentLength is -1 when the length is unknown, so such bodies pass. count caps this
          // at two retries, three calls in all.
          while (response.isSuccessful()
              && (response.body() == null || response.body().contentLength() == 0)
              && count < 2) {
            response.close();
            response = chain.proceed(request);
            count++;
            String message = "time = " + count;
          }

          return response;
        });

    // Redirects are followed by the interceptor above
    builder.followRedirects(false).followSslRedirects(false);

    return builder.build();
  }

  public static okhttp3.logging.HttpLoggingInterceptor providesHttpLoggingInterceptor() {
    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
    // BODY logs the headers and full bodies of every request and response.
    loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
    return loggingInterceptor;
  }

  public static Gson provideGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();

    // Snake case naming writes totalTrips as total_trips unless @SerializedName overrides it; only
    // fields marked @Expose(serialize = false) are left out, and fields without @Expose stay in.
    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .addSerializationExclusionStrategy(new ExclusionStrategy() {
          @Override
          public boolean shouldSkipClass(Class<?> c) {
            return false;
          }

          @Override
          public boolean shouldSkipField(FieldAttributes f) {
            Expose annotation = f.getAnnotation(Expose.class);
            return annotation != null && !annotation.serialize();
          }
        })
        .addDeserializationExclusionStrategy(new ExclusionStrategy() {
          @Override
          public boolean shouldSkipClass(Class<?> c) {
            return false;
          }

          @Override
          public boolean shouldSkipField(FieldAttributes f) {
            // The same rule applies on read: only @Expose with deserialize = false skips a field.
            Expose annotation = f.getAnnotation(Expose.class);
            return annotation != null && !annotation.deserialize();
          }
        });
    return gsonBuilder.create();
  }

  public static Retrofit provideRetrofit(Gson converter, OkHttpClient client) {
    return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(converter))
        .addCallAdapterFactory(new ApiCallAdapterFactory())
        .client(client)
        .baseUrl(ApiConfig.url("https://www.mileage-tracker.example/"))
        .build();
  }

  /**
   * Retrofit rejects a base URL whose path lacks a trailing '/'. This overload differs from the
   * other only in taking the URL from the caller.
   */
  public static Retrofit provideRetrofit(Gson converter, OkHttpClient client, String BASE_URL) {
    return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(converter))
        .addCallAdapterFactory(new ApiCallAdapterFactory())
        .client(client)
        .baseUrl(BASE_URL)
        .build();
  }
}
