package com.calleto.simple.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreHelper {

    /**
     * Opens the app's Play Store page, in the store app when there is one, else in the browser.
     */
    public static void navigateToGooglePlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            ThemeUtils.startBrowserWithUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
