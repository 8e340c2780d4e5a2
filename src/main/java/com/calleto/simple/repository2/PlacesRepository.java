/*
 * Queries the Google Maps place autocomplete and directions web services over OkHttp and wraps the
 * asynchronous replies in RxJava types. Both public methods build a URL through
 * Countries.getRequestGoogleMapUrl with the API key from resources. They check connectivity, then
 * enqueue a call whose callback, PlacesCallback or DirectionsCallback, feeds the emitter. When
 * offline, they emit an empty list or Resource.notFound() right away instead of failing.
 * parsePredictions is package-visible so PlacesCallback can turn the autocomplete JSON into
 * PlaceItem objects.
 */
package com.calleto.simple.repository2;

import android.content.Context;
import android.net.Uri;

import com.calleto.simple.R;
import com.calleto.simple.config.Countries;
import com.calleto.simple.helper.NetworkUtils;
import com.calleto.simple.repository.MapRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.directions.DirectionsResponse;
import com.calleto.simple.uis.location.PlaceItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PlacesRepository implements MapRepository {

    /**
     * Set on each getPlaces subscription to the call just enqueued, replacing the previous one.
     */
    private Call activeCall;
    private Context context;
    private OkHttpClient httpClient;

    public PlacesRepository(Context context, OkHttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }

    @Override
    public Observable<List<PlaceItem>> getPlaces(String place, boolean forWaypointPicker) {
        // The place text is URI-encoded so spaces and symbols survive in the query. The URL is
        // fixed when getPlaces is called, not per subscription.
        String baseUrl = Countries.getRequestGoogleMapUrl(
            "place/autocomplete/json" + "?" + "&key=" + this.context.getResources().getString(R.string.google_maps_api_key) + "&input=" + Uri.encode(place));
        // Nothing is sent until subscription, and each subscriber triggers its own HTTP call.
        // Results arrive on OkHttp's callback thread, not the caller's.
        return Observable.create(emitter -> {
            if (NetworkUtils.isConnected(this.context)) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(baseUrl);
                requestBuilder.get();
                Request request = requestBuilder.build();
                this.activeCall = this.httpClient.newCall(request);
                this.activeCall.enqueue(new PlacesCallback(this, emitter));
            } else {
                emitter.onNext(new ArrayList<>());
            }
        });
    }

    @Override
    public Single<Resource<DirectionsResponse>> directionMap(String startLatlng, String destLatlng) {
        // Unlike getPlaces, the origin and destination strings are inserted as given, without URI
        // encoding.
        String baseUrl = Countries.getRequestGoogleMapUrl(
            "directions/json" + "?" + "origin=" + startLatlng + "&destination=" + destLatlng + "&key=" + this.context.getResources().getString(
                R.string.google_maps_api_key));
        return Single.create(emitter -> {
            if (NetworkUtils.isConnected(this.context)) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(baseUrl);
                requestBuilder.get();
                Request request = requestBuilder.build();
                // This call is not stored in activeCall.
                httpClient.newCall(request).enqueue(new DirectionsCallback(this, emitter));
            } else {
                Resource<DirectionsResponse> resource = Resource.notFound();
                emitter.onSuccess(resource);
            }
        });
    }

    /**
     * Any JSON error ends parsing and returns the PlaceItems added so far, so malformed data
     * yields a partial or empty list rather than an exception. Fields missing from a prediction
     * are left unset on its PlaceItem. For example,
     * {"predictions":[{"description":"A","place_id":"x"}]} gives one item with name A and place id
     * x, and no main or secondary text.
     */
    final List<PlaceItem> parsePredictions(String data) {
        List<PlaceItem> list = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.has("predictions")) {
                JSONArray results = jsonObj.getJSONArray("predictions");

                for (int i = 0; i < results.length(); ++i) {
                    PlaceItem model = new PlaceItem();
                    if (results.getJSONObject(i).has("description")) {
                        model.setName(results.getJSONObject(i).optString("description"));
                    }

                    if (results.getJSONObject(i).has("place_id")) {
                        model.setPlaceId(results.getJSONObject(i).optString("place_id"));
                    }

                    // main_text and secondary_text sit inside the nested structured_formatting
                    // object, not on the prediction itself.
                    if (results.getJSONObject(i).has("structured_formatting")) {
                        JSONObject structured = results.getJSONObject(i).getJSONObject("structured_formatting");
                        if (structured.has("main_text")) {
                            model.setMainText(structured.optString("main_text"));
                        }

                        if (structured.has("secondary_text")) {
                            model.setSecondaryText(structured.optString("secondary_text"));
                        }
                    }

                    list.add(model);
                }
            }
        } catch (Exception ignored) {
        }

        return list;
    }
}
