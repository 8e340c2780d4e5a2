package com.calleto.simple.utils.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Reverse geocoding through the platform Geocoder.
 */
public class AddressGeocoder {

    /**
     * The first address at the point, or null when the geocoder has none or fails.
     */
    public static Address convertAddressFromLocation(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The address at the point as one line, its address lines joined by ", "; empty when there is
     * none.
     */
    public static String reverseAddress(Context context, double latitude, double longitude) {
        Address address = convertAddressFromLocation(context, latitude, longitude);
        StringBuilder line = new StringBuilder();
        for (int i = 0; address != null && i <= address.getMaxAddressLineIndex(); i++) {
            line.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
        }
        return line.toString();
    }
}
