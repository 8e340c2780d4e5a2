package com.calleto.simple.di2;

import android.app.Application;
import android.content.Context;

import com.calleto.simple.di.AppModule;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.APITripService;

import e.c.g.a_2;
import e.f.d.f_2;
import p.c_2;
import p.x;
import retrofit2.Retrofit;

/**
 * Every provider here delegates to AppModule; the ApiModule_*Factory classes call these methods.
 */
public class ApiModule {

    Retrofit provideRetrofit(f_2 gson, x client) {
        return AppModule.provideRetrofit(gson, client);
    }

    /**
     * Retrofit.create returns a new proxy implementing APIService on each call.
     */
    APIService provideAPIService(Retrofit retrofit) {
        return retrofit.create(APIService.class);
    }

    f_2 provideGson() {
        return AppModule.provideGson();
    }

    c_2 provideHttpCache(Application application) {
        return AppModule.provideHttpCache(application);
    }

    /**
     * Context, cache and interceptor are passed to AppModule in this order.
     */
    x provideOkHttpClient(Context context, c_2 cache, a_2 interceptor) {
        return AppModule.provideOkHttpClient(context, cache, interceptor);
    }

    a_2 provideHttpLoggingInterceptor() {
        return AppModule.providesHttpLoggingInterceptor();
    }

    // The trip service is served from its own base URL.
    APITripService provideAPITripService(f_2 gson, x client) {
        // This builds a separate Retrofit on each call instead of using provideRetrofit, but
        // shares its gson and client.
        return AppModule.provideRetrofit(gson, client, "https://trips.example/").create(APITripService.class);
    }
    
}
