/*
 * Turns a finished drive or a cached trip into a JSON body and posts it to the user's trip-save
 * endpoint. When the device is offline or the request fails, the trip goes to the local cache
 * instead. saveTrip builds both the JSON and a Trip record from a SimpleDriveInfo, while
 * saveTripCache rebuilds the JSON from a stored Trip. Both then call uploadTripToCloud, whose
 * success handler deletes the trip from the cache only when it came from there. A 307 response
 * pointing to the same scheme, host and port is retried once at that target, and any other failure
 * caches the trip.
 */
package com.calleto.core.engine.util;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.calleto.core.engine.data.SimpleDriveInfo;
import com.calleto.core.engine.data.Trip;

import com.google.maps.android.PolyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;

public class TripUploader {

    /**
     * Returns silently for null input; on a JSONException the trace is printed and the trip is
     * neither uploaded nor cached.
     */
    public static void saveTrip(final Context context, SimpleDriveInfo driveInfo) {
        if (driveInfo == null) {
            return;
        }


        // The one encoded string goes both into the JSON body and into the Trip's path.
        String path = PolyUtil.encode(driveInfo.waypoints);

        Trip trip = new Trip();

        try {
            JSONObject tripData = new JSONObject();
            // driveId is sent as userId and also stored as the Trip's userId, which becomes the
            // URL path segment.
            tripData.put("userId", driveInfo.driveId);
            tripData.put("apiKey", driveInfo.apiKey);
            tripData.put("startTimeMillis", driveInfo.startTimeMillis);
            tripData.put("endTimeMillis", driveInfo.endTimeMillis);
            tripData.put("distanceMeters", driveInfo.distanceMeters);

            tripData.put("path", path);
            tripData.put("platform", "ANDROID_ENGINE");
            tripData.put("startAddress", driveInfo.startAddress);
            tripData.put("endAddress", driveInfo.endAddress);
            tripData.put("source", 1);

            tripData.put("snapped",driveInfo.snapped);


            // The start time doubles as the Realm primary key, so caching the same drive again
            // replaces its row instead of adding one.
            trip.setTimeStamp(driveInfo.startTimeMillis);
            trip.setUserId(driveInfo.driveId);
            trip.setApiKey(driveInfo.apiKey);
            trip.setStartTime(driveInfo.startTimeMillis);
            trip.setEndTime(driveInfo.endTimeMillis);
            trip.setDistanceCovered(driveInfo.distanceMeters);
            trip.setPath(path);
            trip.setStartAddress(driveInfo.startAddress);
            trip.setEndAddress(driveInfo.endAddress);
            trip.setPlatform("ANDROID_ENGINE");

            trip.setSnapped(driveInfo.snapped);

            uploadTripToCloud(context, tripData, trip, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a previously cached trip; unlike saveTrip, the platform comes from the stored
     * record, and is_from_cache is true so that success removes the trip from the cache.
     */
    public static void saveTripCache(final Context context, final Trip trip) {
        if (trip == null) {
            return;
        }

        try {
            JSONObject tripData = new JSONObject();
            tripData.put("userId", trip.getUserId());
            tripData.put("apiKey", trip.getApiKey());
            tripData.put("startTimeMillis", trip.getStartTime());
            tripData.put("endTimeMillis", trip.getEndTime());
            tripData.put("distanceMeters", trip.getDistanceCovered());
            tripData.put("path", trip.getPath());
            tripData.put("platform", trip.getPlatform());
            tripData.put("startAddress", trip.getStartAddress());
            tripData.put("endAddress", trip.getEndAddress());
            tripData.put("source", 1);


            tripData.put("snapped",trip.getSnapped());

            uploadTripToCloud(context, tripData, trip, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Method 1 is POST. Requests are queued only while online; otherwise the trip is cached.
     */
    protected static void uploadTripToCloud(final Context context, JSONObject obj_data, final Trip trip, final boolean is_from_cache) {
        // For a userId of d42 this gives /m/user/d42/trip/save/, which is appended to the base
        // URL.
        String url_path = "/m/user/" + trip.getUserId() + "/trip/save/";
        NetworkClient client = NetworkClient.getInstance(context);
        final String url = client.getRequestUrl(url_path);
        AppLog.addLog("trip saving url:" + url);
        // Volley delivers both listeners on the main thread, so the cache calls inside them use
        // Realm from that thread.
        JsonObjectRequest obj_req = new JsonObjectRequest(1, url, obj_data,
                response -> {
                    AppLog.addLog("Trip: " + trip + " is saved to cloud:" + url_path);
                    if (is_from_cache) {
                        TripCache.removeTripCache(context, trip);
                    }
                },
                error -> {
                    // Defaults to 400 so that an error without a network response, such as a
                    // timeout, goes straight to the cache branch.
                    int redirectCode = 400;
                    if (error != null && error.networkResponse != null) {
                        redirectCode = error.networkResponse.statusCode;

                        AppLog.addLog("Trip: status_code=" + redirectCode + "|error=" + error.getLocalizedMessage());
                    }
                    String location = null;
                    if (307 == redirectCode) {
                        // error is non-null here, because the code can be 307 only if it was read
                        // from networkResponse; a missing Location header makes resolveRedirect
                        // return null.
                        location = resolveRedirect(url, error.networkResponse.headers.get("Location"));
                    }
                    if (location != null) {
                        // Resend the trip to the redirect target on the same server
                        String log = "Location: " + location;
                        AppLog.addLog("trip redirect url:" + location);
                        JsonObjectRequest obj_req2 = new JsonObjectRequest(1, location, obj_data, response -> {
                            AppLog.addLog("Trip: " + trip + " is saved to cloud:" + url_path);
                            if (is_from_cache) {
                                TripCache.removeTripCache(context, trip);
                            }
                        }, error1 -> {
                            // The redirect target gets a single attempt; if it fails in turn, the
                            // trip is cached rather than redirected again.
                            TripCache.saveTripCache(context, trip);
                            AppLog.addLog("Trip: " + trip + " is saved to local cache.");
                        });
                        if (NetworkClient.getInstance(context).isOnline()) {
                            NetworkClient.getInstance(context).addToRequestQueue(obj_req2);
                        } else {
                            TripCache.saveTripCache(context, trip);
                            AppLog.addLog("Trip: " + trip + " is saved to local cache.");
                        }

                    } else {
                        TripCache.saveTripCache(context, trip);
                        AppLog.addLog("Trip: " + trip + " is saved to local cache.");
                    }
                });

        // The offline check comes before queueing, so an offline trip never reaches the network
        // and is cached directly.
        if (NetworkClient.getInstance(context).isOnline()) {
            NetworkClient.getInstance(context).addToRequestQueue(obj_req);
        } else {
            TripCache.saveTripCache(context, trip);
            AppLog.addLog("Trip: " + trip + " is saved to local cache.");
        }


    }

    /**
     * Resolves a relative Location against the original URL and returns the absolute target only
     * when scheme and host match case-insensitively and the ports are equal; otherwise it returns
     * null. For example, a relative path stays on the original host and is accepted, while an
     * absolute target on another host is rejected. An explicit default port such as 443 in the
     * target, when the original URL gives none, counts as a different port, because getPort
     * returns -1 when no port is written.
     */
    private static String resolveRedirect(String baseUrl, String location) {
        if (location == null) {
            return null;
        }
        try {
            URI base = new URI(baseUrl);
            URI target = base.resolve(location.trim());
            if (base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                    && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                    && base.getPort() == target.getPort()) {
                return target.toString();
            }
        } catch (URISyntaxException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
