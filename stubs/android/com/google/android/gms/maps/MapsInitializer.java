// Stands in for play-services-maps' MapsInitializer: the real one loads the maps renderer from the
// Play services host app, which is absent under Robolectric. The stand-in maps need no renderer,
// so they are always ready.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
