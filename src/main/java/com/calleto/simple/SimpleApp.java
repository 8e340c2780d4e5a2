package com.calleto.simple;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.di.AppModule;
import com.calleto.simple.di.DaggerAppComponent;
import com.calleto.simple.helper.NotificationHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.menu.MenuActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasAndroidInjector;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The application. The session and the default Realm are set up before the component is built,
 * because request objects read the session and the component's Realm binding reads the default
 * Realm.
 */
public class SimpleApp extends Application implements HasActivityInjector, HasAndroidInjector {

    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
    EventTracker trackingService;
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        SessionManager.init(this);
        AppModule.provideRealmDatabase(this);
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Tells the user a drive was saved; tapping it opens the app.
     */
    public static void displayLocalPushNewTrip(Context context) {
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MenuActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.display(context, context.getString(R.string.push_new_trip_title),
                context.getString(R.string.push_new_trip_body), intent);
    }

    /**
     * Shows the stored count of new drives on the launcher icon.
     */
    public static void showBadgeNumber(Context context) {
        ShortcutBadger.applyCount(context, PreferenceUtils.getAppBadgeCount(context));
    }
}
