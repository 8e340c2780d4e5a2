/*
 * Stores finished trips in Realm and uploads them to the trip endpoint. updateTripAndSave is the
 * entry point: it drops trips whose start is exactly 0,0, fills missing addresses by reverse
 * geocoding and storing the trip, and then uploads. When localNotificationAllowed is true, offline
 * or failed uploads store the trip with type 4. A successful upload raises the new-trip
 * notification and counters and deletes the stored row with the same timestamp. Each Realm write
 * opens its own instance and closes it through endWrite.
 */
package com.calleto.simple.services.engine;

import android.content.Context;
import android.location.Location;

import com.calleto.simple.SimpleApp;
import com.calleto.simple.config.ApiConfig;
import com.calleto.simple.utils.location.AddressGeocoder;
import com.calleto.simple.models.TripRecord;
import com.calleto.simple.di.AppModule;
import com.calleto.simple.helper.NetworkUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.model.Trip;

import com.google.gson.Gson;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class TripSaver {

    private static Location buildLocation(double longitude, double latitude) {
        Location newLocation = new Location("dumLocation");
        newLocation.setLongitude(longitude);
        newLocation.setLatitude(latitude);
        return newLocation;
    }

    /**
     * Falls back to the instance built by AppModule when the default instance cannot be obtained.
     */
    private static Realm getRealm(Context context) {
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            realm = AppModule.provideRealmDatabase(context);
        }
        return realm;
    }

    /**
     * Delegates to discardTrip, so the trip is stored with type 4.
     */
    static void saveTrip(Context context, Trip trip) {
        discardTrip(context, trip);
    }

    /**
     * The addresses are set inside the transaction, then the trip is inserted or replaced in
     * Realm.
     */
    private static void saveWithAddresses(Context context, Trip trip, String startAddress, String endAddress) {
        Realm realm = getRealm(context);

        try {
            realm.beginTransaction();
            trip.setStartAddress(startAddress);
            trip.setEndAddress(endAddress);
            realm.insertOrUpdate(trip);
            realm.commitTransaction();
        } finally {
            endWrite(realm);
        }
    }

    private static void uploadTrip(final Context context, final Trip trip, final boolean localNotificationAllowed) {
        // Offline with localNotificationAllowed false, the trip is neither stored nor sent.
        if (!NetworkUtils.isConnected(context)) {
            if (localNotificationAllowed) {
                discardTrip(context, trip);
            }

            return;
        }

        try {
            // Converts the trip to the request model, which Gson serializes as the JSON body; its
            // user id builds the URL.
            final TripRecord record = trip.parserToRequest();
            OkHttpClient okHttpClient = AppModule.provideOkHttpClient(context,
                    AppModule.provideHttpCache(context),
                    AppModule.providesHttpLoggingInterceptor());
            Gson gson = AppModule.provideGson();

            //Build request body
            RequestBody requestJSON = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), gson.toJson(record));

            //Build Request with raw url
            String url = ApiConfig.buildSaveTripUrl(record.getUserId());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(requestJSON);
            Request request = requestBuilder.build();

            //Http request
            okhttp3.Callback requestCallBack = new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (localNotificationAllowed) {
                        saveTrip(context, trip);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                    // Any non-2xx reply changes nothing locally, and the response is closed on
                    // every path.
                    if (response.isSuccessful()) {
                        // On success, shows the new-trip push, raises the badge and new-trip
                        // counts, then deletes the stored row with the record's timestamp.
                        SimpleApp.displayLocalPushNewTrip(context);

                        PreferenceUtils.increaseAppBadgeCount(context);
                        SimpleApp.showBadgeNumber(context);
                        PreferenceUtils.increaseNewTripCount(context);

                        //delete trip
                        deleteTripByTimestamp(context, record.getTimeStamp());
                    }
                    } finally {
                        response.close();
                    }
                }
            };
            // The call is enqueued asynchronously, so the callbacks run on an OkHttp thread after
            // this method has returned.
            okHttpClient.newCall(request).enqueue(requestCallBack);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs after a successful upload to remove the locally stored copy.
     */
    private static void deleteTripByTimestamp(Context context, long timeStamp) {
        Realm realm = getRealm(context);

        try {
            realm.beginTransaction();
            // findFirst means only one row with this timestamp is removed; when nothing matches,
            // an empty transaction is still committed.
            Trip foundTrip = realm.where(Trip.class)
                    .equalTo("timeStamp", timeStamp)
                    .findFirst();
            //Delete object
            if (foundTrip != null) {
                foundTrip.deleteFromRealm();
            }

            realm.commitTransaction();
        } finally {
            endWrite(realm);
        }
    }

    /** Drops a write that did not commit, then closes the instance getRealm opened. */
    private static void endWrite(Realm realm) {
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.close();
    }

    private static void discardTrip(Context context, Trip trip) {
        Realm realm = getRealm(context);

        try {
            realm.beginTransaction();
            // Sets type 4 on the caller's trip object itself before copying it into Realm.
            trip.setType(4);
            realm.insertOrUpdate(trip);
            realm.commitTransaction();
        } finally {
            endWrite(realm);
        }
    }

    public static void updateTripAndSave(Context context, Trip trip, boolean localNotificationAllowed) {
        // A start of exactly 0.0 for both coordinates counts as no position, and the trip is
        // dropped.
        if (trip.getStartLatitude() == 0.0d && trip.getStartLongitude() == 0.0d) {
            return;
        }

        // When both addresses are non-empty, the trip is uploaded at once without a Realm write
        // first.
        if (trip.getStartAddress() != null && !trip.getStartAddress().isEmpty()
                && trip.getEndAddress() != null && !trip.getEndAddress().isEmpty()) {
            uploadTrip(context, trip, localNotificationAllowed);
            return;
        }

        Location startLocation = buildLocation(trip.getStartLongitude(), trip.getStartLatitude());
        Location endLocation = buildLocation(trip.getEndLongitude(), trip.getEndLatitude());
        // Both ends are geocoded before the write; the stored trip is then uploaded.
        saveWithAddresses(context, trip,
                AddressGeocoder.reverseAddress(context, startLocation.getLatitude(), startLocation.getLongitude()),
                AddressGeocoder.reverseAddress(context, endLocation.getLatitude(), endLocation.getLongitude()));
        uploadTrip(context, trip, localNotificationAllowed);
    }

}
