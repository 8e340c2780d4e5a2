// Stands in for play-services-maps' Marker, a handle on a marker drawn by the maps renderer of the
// Play services host app (absent under Robolectric). The stand-in GoogleMap draws nothing; the
// handle keeps the options the marker was added with.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
