// Stands in for play-services-maps' CameraUpdate, which wraps an object of the maps renderer of
// the Play services host app (absent under Robolectric). It holds the move and applies it to the
// stand-in GoogleMap's camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    /** A null target or NaN zoom keeps the camera's own; bounds, when set, decide both. */
    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition camera, int width, int height) {
        LatLng newTarget = bounds != null ? bounds.getCenter() : target != null ? target : camera.target;
        float newZoom = bounds != null ? fitZoom(camera.zoom, width, height) : Float.isNaN(zoom) ? camera.zoom : zoom;
        newZoom = Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, camera.tilt, camera.bearing);
    }

    /** The zoom at which the bounds fill the padded view; a view not laid out keeps the zoom. */
    private float fitZoom(float current, int width, int height) {
        if (width <= 2 * padding || height <= 2 * padding) {
            return current;
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double ySpan = Projection.mercatorY(bounds.northeast.latitude) - Projection.mercatorY(bounds.southwest.latitude);
        double pixelsPerRadian = Math.min((width - 2 * padding) / Math.toRadians(lngSpan), (height - 2 * padding) / ySpan);
        return (float) (Math.log(pixelsPerRadian * 2 * Math.PI / 256) / Math.log(2));
    }
}
