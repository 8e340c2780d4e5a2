// Stand-in for the Facebook SDK's AppEventsLogger. The served SDK can't start here: it needs a
// Facebook app id registered with Facebook and its own init provider (newLogger throws
// FacebookSdkNotInitializedException without them). Only the members the app calls; events go nowhere.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserID(String userID) {
    }

    /** The callback is the SDK's GraphRequest.Callback; the app passes null. */
    public static void updateUserProperties(Bundle parameters, Object callback) {
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
