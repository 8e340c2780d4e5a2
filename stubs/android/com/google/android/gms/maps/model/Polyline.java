// Stands in for play-services-maps' Polyline, a handle on a line drawn by the maps renderer of the
// Play services host app (absent under Robolectric). The stand-in GoogleMap draws nothing; the
// handle keeps the options the line was added with.
package com.google.android.gms.maps.model;

public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
