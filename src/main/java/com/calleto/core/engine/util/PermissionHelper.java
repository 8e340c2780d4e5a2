/*
 * Checks and requests runtime permissions for an Activity, and stores a transition code in
 * app-private shared preferences. checkPermission returns true only when the permission is already
 * granted. Otherwise it either shows a rationale toast or launches the system request, and the
 * user's answer arrives later through the activity's result callback, not through this return
 * value. The transition code is written and read under one fixed key in the CORE_ENGINE
 * preferences file.
 */
package com.calleto.core.engine.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    private static String prefsName = "CORE_ENGINE";
    /**
     * Asks for fine location with request code 10; the activity's onRequestPermissionsResult
     * receives the answer under that code.
     */
    public static boolean checkRequiredPermissions(Activity activity) {
        boolean askLocationPermission = checkPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION, "Location Service is Required", 10);
        return askLocationPermission;
    }

    public static boolean checkPermission(Activity activity, String permission, String message, int code) {
        if (ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermission(activity, permission, message, code);
            return false;
        }
    }

    public static void requestPermission(Activity activity, String permission, String message, int code){
        // When a rationale is due, only the toast is shown and no request is made, so another call
        // is needed to actually ask.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permission)) {

            // Show an explanation to the user
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

        } else {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);

        }
    }

    public static void setActivityTransition(Context context, String code) {
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        String key = "activity_transition_code" ;
        String value =code;
        editor.putString(key, value);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getActivityTransition sees the new value immediately.
        editor.apply();
    }
    public static String getActivityTransition(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);


        String key = "activity_transition_code" ;
        // Returns a single space, not null or an empty string, when no code has been stored.
        return prefs.getString(key, " ");
    }
}
