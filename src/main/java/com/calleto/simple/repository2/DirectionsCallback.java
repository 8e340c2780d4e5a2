/*
 * Turns the OkHttp result of a directions request into a Resource for a Single. A network failure,
 * a non-successful status, a missing body or a body Gson cannot parse each yield
 * Resource.notFound(). Only a parsed DirectionsResponse yields Resource.success.
 */
package com.calleto.simple.repository2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.directions.DirectionsResponse;

import io.reactivex.SingleEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DirectionsCallback implements Callback {
    final SingleEmitter responseCallback;

    /**
     * The PlacesRepository argument is not kept; only the emitter is stored.
     */
    DirectionsCallback(PlacesRepository placesRepository, SingleEmitter responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.responseCallback.onSuccess(Resource.notFound());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            Gson gson = new Gson();
            // string() reads the whole body at once. A blank body makes fromJson return null,
            // which falls through to the notFound path below.
            String body = response.body().string();
            DirectionsResponse direction = null;
            try {
                direction = gson.fromJson(body, DirectionsResponse.class);
            } catch (JsonParseException e) {
                // An unreadable body is treated as no result.
            }
            if (direction != null) {
                SingleEmitter emitter = this.responseCallback;
                Resource success = Resource.success(direction);
                emitter.onSuccess(success);
                return;
            }
        }

        // Reached for an unsuccessful status, a missing body or an unusable body. Closing here
        // releases the connection before the Single is completed with notFound.
        if (response.body() != null) {
            response.body().close();
        }
        SingleEmitter emitter = this.responseCallback;
        Resource notFound = Resource.notFound();
        emitter.onSuccess(notFound);
    }

}
