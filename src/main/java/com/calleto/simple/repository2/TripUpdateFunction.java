/*
 * Adapts a Resource of trips for an RxJava map step. When the resource succeeded and holds a trip
 * list, each trip goes to TripSaver.updateTripAndSave with false. The same resource object is then
 * returned unchanged, so the stream keeps its original value.
 */
package com.calleto.simple.repository2;

import android.content.Context;

import com.calleto.simple.model.Trip;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.engine.TripSaver;

import io.reactivex.functions.Function;

import java.util.List;

public final class TripUpdateFunction implements Function {
    private final Context context;

    public TripUpdateFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        Context context = this.context;
        Resource resource = (Resource) input;
        if (resource.isSucceed()) {
            // data is cast to a List of Trip; a null list or a failed resource skips the saving
            // loop.
            List trips = (List) resource.data;
            if (trips != null) {
                for (Trip trip : (List<Trip>) trips) {
                    TripSaver.updateTripAndSave(context, trip, false);
                }
            }
        }
        return resource;
    }
}
