// Stand-in for Fabric, which isn't served (and whose Crashlytics reports go to a vendor service
// keyed by an API key the app doesn't have). Starting it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
