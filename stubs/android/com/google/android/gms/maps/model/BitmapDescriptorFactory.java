// Stands in for play-services-maps' BitmapDescriptorFactory, which needs the maps renderer of the
// Play services host app (absent under Robolectric). The real BitmapDescriptor simply wraps the
// bitmap here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
