// Stands in for play-services-maps' Projection, which asks the maps renderer of the Play services
// host app (absent under Robolectric). It works the visible region out from the camera and the
// view's size on the Web Mercator world of 256 px at zoom 0.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double radiansPerPixel = 2 * Math.PI / (256 * Math.pow(2, camera.zoom));
        double halfLng = Math.toDegrees(width / 2.0 * radiansPerPixel);
        double y = mercatorY(camera.target.latitude);
        double south = latitude(y - height / 2.0 * radiansPerPixel);
        double north = latitude(y + height / 2.0 * radiansPerPixel);
        double west = camera.target.longitude - halfLng;
        double east = camera.target.longitude + halfLng;
        LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        return new VisibleRegion(new LatLng(south, west), new LatLng(south, east),
                new LatLng(north, west), new LatLng(north, east), bounds);
    }

    static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }
}
