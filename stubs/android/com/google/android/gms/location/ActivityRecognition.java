// Stands in for play-services-location's ActivityRecognition: the real client registers with the
// Play services host app, which is absent under Robolectric, and there is no recognition sensor
// here. The client keeps the app's transition registrations; deliverTransition plays the
// recognition service's part and sends a transition to every registration that asked for it.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ActivityRecognition {

    private static final String EXTRA_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    /** Per application: each PendingIntent with the transitions its request asked for. */
    private static final Map<Context, Map<PendingIntent, List<ActivityTransition>>> registrations = new WeakHashMap<>();

    public static ActivityRecognitionClient getClient(Context context) {
        // Unlike the library's client, which talks to Google Play services, this one only records
        // and drops registrations in a per-application map that deliverTransition reads.
        return new Client(context);
    }

    /**
     * Sends one transition, timed now, to every PendingIntent registered by this context's
     * application whose request asked for it, with the ActivityTransitionResult in the extra that
     * ActivityTransitionResult.hasResult/extractResult read. Returns how many were sent.
     */
    public static int deliverTransition(Context context, int activityType, int transitionType) {
        Intent fillIn = new Intent();
        ActivityTransitionEvent event = new ActivityTransitionEvent(activityType, transitionType, SystemClock.elapsedRealtimeNanos());
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Collections.singletonList(event)), fillIn, EXTRA_RESULT);
        Map<PendingIntent, List<ActivityTransition>> registered = registered(context);
        List<PendingIntent> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Map.Entry<PendingIntent, List<ActivityTransition>> entry : registered.entrySet()) {
                for (ActivityTransition transition : entry.getValue()) {
                    if (transition.getActivityType() == activityType && transition.getTransitionType() == transitionType) {
                        targets.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        int sent = 0;
        for (PendingIntent target : targets) {
            try {
                target.send(context, 0, fillIn);
                sent++;
            } catch (PendingIntent.CanceledException e) {
                synchronized (registrations) {
                    registered.remove(target);
                }
            }
        }
        return sent;
    }

    private static Map<PendingIntent, List<ActivityTransition>> registered(Context context) {
        synchronized (registrations) {
            Context app = context.getApplicationContext();
            Map<PendingIntent, List<ActivityTransition>> map = registrations.get(app);
            if (map == null) {
                map = new LinkedHashMap<>();
                registrations.put(app, map);
            }
            return map;
        }
    }

    /** The request has no getter for its transitions; they are read from its parcel, field 1. */
    private static List<ActivityTransition> transitionsOf(ActivityTransitionRequest request) {
        Parcel parcel = Parcel.obtain();
        try {
            request.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    return SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
                }
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            return Collections.emptyList();
        } finally {
            parcel.recycle();
        }
    }

    private static final class Client implements ActivityRecognitionClient {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
            List<ActivityTransition> transitions = transitionsOf(request);
            synchronized (registrations) {
                registered(context).put(pendingIntent, transitions);
            }
            // The returned Task is already successful here, while the library's Task completes
            // only once Play services has handled the request.
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
            synchronized (registrations) {
                registered(context).remove(pendingIntent);
            }
            return Tasks.forResult(null);
        }

        /**
         * These members throw UnsupportedOperationException in this stub, whereas the library's
         * client forwards them to Play services.
         */
        @Override public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException(); }
        @Override public Task<Void> removeActivityUpdates(PendingIntent pendingIntent) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> removeSleepSegmentUpdates(PendingIntent pendingIntent) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent pendingIntent) { throw new UnsupportedOperationException(); }
        @Override public Task<Void> requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest request) { throw new UnsupportedOperationException(); }
    }
}
