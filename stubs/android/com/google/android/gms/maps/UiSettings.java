// Stands in for play-services-maps' UiSettings, which forwards to the maps renderer of the Play
// services host app, absent under Robolectric. It keeps the settings the app makes.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
