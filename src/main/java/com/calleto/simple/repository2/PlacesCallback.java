/*
 * Delivers autocomplete results to an Observable emitter. A successful body is parsed by the
 * repository's parsePredictions, while a network failure or unsuccessful response emits an empty
 * list instead of an error. No onComplete is called here, so each request adds one onNext to the
 * stream.
 */
package com.calleto.simple.repository2;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PlacesCallback implements Callback {
    final PlacesRepository repository;
    final ObservableEmitter emitter;

    PlacesCallback(PlacesRepository placesRepository, ObservableEmitter emitter) {
        repository = placesRepository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.emitter.onNext(new ArrayList());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            List predictions = repository.parsePredictions(response.body().string());
            this.emitter.onNext(predictions);
        } else {
            // Closing the response frees its connection. The successful branch needs no close
            // because string() consumes the body.
            response.close();
            this.emitter.onNext(new ArrayList());
        }
    }
}
