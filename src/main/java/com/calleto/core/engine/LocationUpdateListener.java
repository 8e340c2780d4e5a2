/*
 * Contract through which LocationTracker hands each received location fix to its user.
 */
package com.calleto.core.engine;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationUpdated(Location location);
}
