/*
 * Stores trips that failed to upload in a local Realm database and hands them back to TripUploader
 * for retry. One Realm instance is opened lazily on first use and kept in a static field that
 * every method shares. A schema change deletes the stored data instead of migrating it. Writes run
 * in transactions on that instance, and uploadFailedTrips resends every cached trip of one driver.
 */
package com.calleto.core.engine.util;

import android.content.Context;

import com.calleto.core.engine.data.Trip;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class TripCache {


    public static final Integer SCHEMA_VERSION = 1;

    private static void initRealm(Context context) {
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.deleteRealmIfMigrationNeeded();
        builder.schemaVersion(SCHEMA_VERSION.intValue());
        builder.name("simple_engine_realm");
        RealmConfiguration config = builder.build();
        // Realm instances are confined to the thread that opened them, so this cached instance
        // works only on the first caller's thread.
        realmConfig = Realm.getInstance(config);
    }

    public static Realm realmConfig;

    public static Realm getRealmConfig(Context context) {
        if (realmConfig == null) {
            initRealm(context);
        }
        return realmConfig;
    }

    public static void saveTripCache(Context context, Trip trip) {
        Realm realm = getRealmConfig(context);
        realm.beginTransaction();
        // Inserts the trip, or replaces the row with the same timeStamp.
        realm.copyToRealmOrUpdate(trip);
        realm.commitTransaction();

        String msg = "Trip saved local user" + trip;
        AppLog.addLog("TripHelper: " + trip + " is saved to local database.");

    }

    public static void removeTripCache(Context context, Trip trip) {
        Realm realm = getRealmConfig(context);
        realm.beginTransaction();
        // isValid is false for an unmanaged or already deleted trip, so such a trip is skipped and
        // the empty transaction is still committed.
        if (trip.isValid()) {
            trip.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    public static RealmResults<Trip> getAllTrips(Context context, String driverId) {
        Realm config = getRealmConfig(context);
        RealmQuery<Trip> query = config.where(Trip.class);
        query.equalTo("userId", driverId);
        RealmResults<Trip> trips = query.findAll();
        return trips;
    }

    public static void uploadFailedTrips(Context context, String driverId) {
        RealmResults<Trip> cachedTrips = getAllTrips(context, driverId);
        // The snapshot keeps the list fixed even if trips are removed from the live results during
        // the loop.
        List<Trip> tripCopy = cachedTrips.createSnapshot();
        for (int i = 0; i < tripCopy.size(); i++) {
            Trip trip = tripCopy.get(i);
            // Resent with is_from_cache true, so a successful upload deletes the trip from the
            // cache.
            TripUploader.saveTripCache(context, trip);
        }
    }
}
