/*
 * Declares application-wide bindings: the location manager, the analytics event tracker and the
 * Realm are scoped as singletons, while Context is bound to the Application itself.
 */
package com.calleto.simple.di2;

import android.app.Application;
import android.content.Context;

import com.calleto.simple.analytics.AnalyticsEventTracker;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.realm.Realm;

@Module
public class AppModule {

    @Provides
    @Singleton
    com.calleto.simple.utils.location.LocationManager createLocationManager(Application application) {
        // Delegates to the static method of the AppModule in package com.calleto.simple.di, so
        // that code decides how the location manager is built.
        return com.calleto.simple.di.AppModule.provideLocationManager(application);
    }

    @Provides
    @Singleton
    com.calleto.simple.analytics.EventTracker createTrackingService(Context context) {
        return new AnalyticsEventTracker(context);
    }

    @Provides
    @Singleton
    Realm createRealm() {
        return Realm.getDefaultInstance();
    }

    @Provides
    Context asContext(Application application) {
        return application;
    }

}
