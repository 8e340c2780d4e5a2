/*
 * Keeps the app's small persistent state (session, profile fields, settings, permission flags,
 * counters and one-way flags) in one private SharedPreferences file through static setters and
 * getters keyed by the constants below. Every write opens an editor and calls apply, so the
 * in-memory values change at once and the disk write happens in the background. Rate, IRS rate and
 * membership objects are stored as Gson JSON strings and parsed back on read. Many getters fall
 * back to defaults that other methods here depend on, and logout resets a fixed set of keys while
 * leaving the profile and API key in place.
 */
package com.calleto.simple.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calleto.simple.R;
import com.calleto.simple.models.Membership;
import com.calleto.simple.services.models.response.IRSRate;
import com.calleto.simple.services.models.response.Rate;

import java.util.Locale;

public class PreferenceUtils {

    /**
     * All methods open this one file name in private mode, so every key below lives in a single
     * store readable only by this app.
     */
    private static final String PRE_NAME = "pref_simple";
    private static final int PRE_MODE = Context.MODE_PRIVATE;

    // Measurement unit values
    private static final int USER_LOCALE = 1;
    /**
     * isUsingMetric treats 3 as metric, 1 as follow-the-device-locale, and any other stored value
     * as not metric.
     */
    private static final int METRIC = 3;

    /* ========== Pre key is used data store SharedPreference */

    private static final String PRE_KEY_IS_FIRST_START_APP = "is_first_start_app";
    /**
     * Each key string is the name written into the preferences file; changing one leaves values
     * saved under the old name unreachable.
     */
    private static final String PRE_KEY_TUTORIAL_SHOWED = "PRE_KEY_TUTORIAL_SHOWED";
    private static final String PRE_KEY_IS_UPDATE_PROFILE_REGISTER = "PRE_KEY_IS_UPDATE_PROFILE_REGISTER";

    private static final String PRE_KEY_USER_RATE = "PRE_KEY_USER_RATE";

    private static final String PRE_KEY_IRS_RATE = "PRE_KEY_IRS_RATE";

    private static final String PRE_KEY_REFERRAL_CODE = "referral_code";
    private static final String PRE_KEY_IS_EXPIRED = "is_expired";
    private static final String PRE_KEY_SIGN_OUT_ENABLE = "sign_out_enable";
    private static final String PRE_KEY_IS_UPDATE_PROFILE = "is_update_profile";
    /**
     * The three max-trip flags are one-way: their setters only write true, and no method here,
     * logout included, sets them back to false.
     */
    private static final String PRE_KEY_IS_MAX_TRIP_100 = "is_max_trip_100";
    private static final String PRE_KEY_IS_MAX_TRIP_60 = "is_max_trip_60";
    private static final String PRE_KEY_IS_MAX_TRIP_10 = "is_max_trip_10";
    private static final String PRE_KEY_ZENDRIVE_ENABLED = "zendrive_enabled";
    /**
     * Only logout writes this key, always as false.
     */
    private static final String PRE_KEY_ENGINE_RUNNING = "engine_running";
    private static final String PRE_KEY_APP_BADGE_COUNT = "app_badge_count";
    private static final String PRE_KEY_COLOR_THEME = "color_theme";
    private static final String PRE_KEY_CURRENCY = "currency";
    private static final String PRE_KEY_LANGUAGE = "language";
    private static final String PRE_KEY_MEASUREMENT_UNIT = "measurement_unit";
    private static final String PRE_KEY_API_KEY = "api_key";
    private static final String PRE_KEY_EMAIL = "email";
    private static final String PRE_KEY_FIRST_NAME = "first_name";
    private static final String PRE_KEY_LAST_NAME = "last_name";
    private static final String PRE_KEY_USERNAME = "username";
    private static final String PRE_KEY_USER_ID = "user_id";
    private static final String PRE_KEY_LAST_DRIVE_START = "last_drive_start";
    private static final String PRE_KEY_LOCATION_PROMPT_VIEWED = "location_prompt_viewed";
    private static final String PRE_KEY_LOCATION_GRANTED = "location_granted";
    private static final String PRE_KEY_ACTIVITY_RECOGNITION_GRANTED = "activity_recognition_granted";
    private static final String PRE_KEY_NOTIFICATION_GRANTED = "notification_granted";
    private static final String PRE_KEY_COUNT_UPLOAD_NEW_TRIP = "count_upload_new_trip";
    private static final String PRE_KEY_MEMBERSHIP = "membership";

    /* ========== Data store common User Information when login or signup ========== */
    public static void setClientExpired(Context context, boolean isExpired) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_EXPIRED, isExpired);
        editor.apply();
    }

    /**
     * Counts a user as new only when both stored names are empty strings; since both getters
     * default to "", a store where neither name was ever saved also yields true, while any
     * non-empty first or last name yields false.
     */
    public static boolean isNewUser(Context context) {
        String firstName = getFirstName(context);
        String lastName = getLastName(context);
        return firstName != null && firstName.isEmpty() && lastName != null && lastName.isEmpty();
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException; the same
     * holds for the other Boolean and Integer setters.
     */
    public static void setZendriveEnabled(Context context, Boolean isEnabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_ZENDRIVE_ENABLED, isEnabled);
        editor.apply();
    }

    /**
     * Overwrites the count outright; increaseAppBadgeCount is the read-and-add alternative.
     */
    public static void setAppBadgeCount(Context context, Integer badgeCount) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putInt(PRE_KEY_APP_BADGE_COUNT, badgeCount);
        editor.apply();
    }

    /**
     * Decides in two steps: an explicit METRIC choice wins, otherwise USER_LOCALE defers to the
     * device locale. Examples: stored 3 gives true anywhere; stored 1 gives false when the default
     * country is US and true for DE; any other stored value gives false.
     */
    public static boolean isUsingMetric(Context context) {
        int measurementUnitKey = getMeasurementUnit(context);

        // Check to see if the user has manually selected the metric system.
        if (measurementUnitKey == METRIC) {
            return true;
        }

        // With the locale setting, return true only when the user is located outside the U.S.
        String userCountry = Locale.getDefault().getCountry();
        // The country comes from Locale.getDefault() on every call and is compared
        // case-insensitively; a default locale with no country gives an empty string, which does
        // not match "US", so it counts as metric.
        if (measurementUnitKey == USER_LOCALE &&
                !userCountry.equalsIgnoreCase(Locale.US.getCountry())) {
            return true;
        }

        // In all other cases, return false.
        return false;
    }

    public static void setCurrency(Context context, String currency) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_CURRENCY, currency);
        editor.apply();
    }

    /**
     * The object is stored as Gson JSON of its fields and parsed back by getIrsRate; a field
     * renamed later in IRSRate would read back at its default from JSON saved earlier.
     */
    public static void setIrsRate(Context context, IRSRate irsRate) {
        Gson gson = new Gson();
        String json = gson.toJson(irsRate);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_IRS_RATE, json);
        editor.apply();
    }

    /**
     * Same JSON storage as the rate setters, but getMembership returns null rather than a default
     * object when nothing was saved.
     */
    public static void setMembership(Context context, Membership membership) {
        Gson gson = new Gson();
        String json = gson.toJson(membership);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_MEMBERSHIP, json).apply();
    }

    /**
     * Serialized like setIrsRate; getUserRate substitutes Rate(0.0) when the key is absent.
     */
    public static void setUserRate(Context context, Rate rate) {
        Gson gson = new Gson();
        String json = gson.toJson(rate);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_USER_RATE, json);
        editor.apply();
    }

    /**
     * Reads the current count (0 when unset), adds one and writes it back, so from an empty store
     * the first call stores 1. apply updates the in-memory preferences immediately, so a following
     * call reads the new value.
     */
    public static void increaseAppBadgeCount(Context context) {
        int badgeCount = getAppBadgeCount(context);
        badgeCount++;
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putInt(PRE_KEY_APP_BADGE_COUNT, badgeCount);
        editor.apply();
    }

    /**
     * Same read-and-add pattern on the trip upload counter: unset counts as 0, so the first call
     * stores 1.
     */
    public static void increaseNewTripCount(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putInt(PRE_KEY_COUNT_UPLOAD_NEW_TRIP, getCountUploadNewTrip(context) + 1);
        editor.apply();
    }

    /**
     * Stores a drawable resource id; logout overwrites it with gradient_circle_blue.
     */
    public static void setColorTheme(Context context, int drawableId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putInt(PRE_KEY_COLOR_THEME, drawableId);
        editor.apply();
    }

    /**
     * Stored as given; until the first call getLanguage falls back to the first entry of the
     * language_translate array.
     */
    public static void setLanguage(Context context, String languageCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_LANGUAGE, languageCode);
        editor.apply();
    }

    /**
     * Read by isUsingMetric, where 3 means metric and 1 means follow the device locale.
     */
    public static void setMeasurementUnit(Context context, int measurementUnit) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putInt(PRE_KEY_MEASUREMENT_UNIT, measurementUnit);
        editor.apply();
    }

    /**
     * Saving a key also marks the session signed in by clearing the sign-out flag in the same
     * batch; logout sets that flag back to true.
     */
    public static void setApiKey(Context context, String apiKey) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_API_KEY, apiKey);
        editor.putBoolean(PRE_KEY_SIGN_OUT_ENABLE, false);
        editor.apply();
    }

    /**
     * A non-empty first name makes isNewUser, and so isUpdateProfileRegister, return false.
     */
    public static void setFirstName(Context context, String firstName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_FIRST_NAME, firstName);
        editor.apply();
    }

    /**
     * Affects isNewUser the same way setFirstName does.
     */
    public static void setLastName(Context context, String lastName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_LAST_NAME, lastName);
        editor.apply();
    }

    public static void setEmail(Context context, String email) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_EMAIL, email);
        editor.apply();
    }

    public static void setUsername(Context context, String username) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_USERNAME, username);
        editor.apply();
    }

    /**
     * getUserId returns 0 until this has been called.
     */
    public static void setUserId(Context context, int userId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putInt(PRE_KEY_USER_ID, userId);
        editor.apply();
    }

    public static void setLocationPromptViewed(Context context, boolean isLocationPrompt) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_LOCATION_PROMPT_VIEWED, isLocationPrompt);
        editor.apply();
    }

    public static void setLocationGranted(Context context, Boolean isLocationGranted) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_LOCATION_GRANTED, isLocationGranted);
        editor.apply();
    }

    public static void setActivityRecognitionGranted(Context context, Boolean isGranted) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_ACTIVITY_RECOGNITION_GRANTED, isGranted);
        editor.apply();
    }

    public static void setNotificationGranted(Context context, Boolean isGranted) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_NOTIFICATION_GRANTED, isGranted);
        editor.apply();
    }

    /**
     * getReferralCode returns null until a code is stored.
     */
    public static void setReferralCode(Context context, String code) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putString(PRE_KEY_REFERRAL_CODE, code);
        editor.apply();
    }

    /**
     * logout also calls this, with false.
     */
    public static void setUpdateProfile(Context context, boolean isUpdate) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_UPDATE_PROFILE, isUpdate);
        editor.apply();
    }

    /**
     * Only ever writes true; once set, isUpdateProfileRegister returns false until logout clears
     * the flag.
     */
    public static void setUpdateProfileRegister(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_UPDATE_PROFILE_REGISTER, true);
        editor.apply();
    }

    /**
     * Write-once flag: only true is ever stored, and isMaxTrips100 reads false until then.
     */
    public static void setMaxTrip100(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_MAX_TRIP_100, true);
        editor.apply();
    }

    public static void setMaxTrip60(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_MAX_TRIP_60, true);
        editor.apply();
    }

    public static void setMaxTrip10(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_MAX_TRIP_10, true);
        editor.apply();
    }

    /**
     * After this, isFirstStartApp returns false for good: nothing in this class, logout included,
     * writes the key back to true.
     */
    public static void disableFistStartApp(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_IS_FIRST_START_APP, false);
        editor.apply();
    }

    public static void setLastDriveStart(Context context, long timeStart) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putLong(PRE_KEY_LAST_DRIVE_START, timeStart);
        editor.apply();
    }

    /**
     * Marks the tutorial as shown; logout writes false back.
     */
    public static void finishShowTutorial(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_TUTORIAL_SHOWED, true);
        editor.apply();
    }

    /**
     * Resets session keys in one batch: sign-out flag on, the enabled flag on, engine-running off,
     * colour theme back to gradient_circle_blue, tutorial and register-update flags off, plus the
     * profile-update flag. The API key, names, email, user id, counters and max-trip flags keep
     * their values.
     */
    public static void logout(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PRE_NAME, PRE_MODE
        ).edit();
        editor.putBoolean(PRE_KEY_SIGN_OUT_ENABLE, true);
        editor.putBoolean(PRE_KEY_ZENDRIVE_ENABLED, true);
        editor.putBoolean(PRE_KEY_ZENDRIVE_ENABLED, true);
        editor.putBoolean(PRE_KEY_ENGINE_RUNNING, false);
        editor.putInt(PRE_KEY_COLOR_THEME, R.drawable.gradient_circle_blue);
        editor.putBoolean(PRE_KEY_TUTORIAL_SHOWED, false);
        editor.putBoolean(PRE_KEY_IS_UPDATE_PROFILE_REGISTER, false);
        // setUpdateProfile opens and applies its own editor, so this flag is written at this
        // point, separately from the batch applied on the next line.
        setUpdateProfile(context, false);
        editor.apply();
    }

    /**
     * Each max-trip check returns false when its flag was never set.
     */
    public static boolean isMaxTrips100(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getBoolean(PRE_KEY_IS_MAX_TRIP_100, false);
    }

    public static boolean isMaxTrips60(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getBoolean(PRE_KEY_IS_MAX_TRIP_60, false);
    }

    public static boolean isMaxTrips10(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getBoolean(PRE_KEY_IS_MAX_TRIP_10, false);
    }

    /**
     * True only for a new user (both names empty) whose register-update flag is unset. Example:
     * after logout clears that flag, a user with no stored names gets true again; storing any name
     * or calling setUpdateProfileRegister gives false.
     */
    public static boolean isUpdateProfileRegister(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return isNewUser(context) &&
                !pref.getBoolean(PRE_KEY_IS_UPDATE_PROFILE_REGISTER, false);
    }

    public static boolean isUpdateProfile(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getBoolean(PRE_KEY_IS_UPDATE_PROFILE, false);
    }

    public static boolean checkShowTutorial(Context context) {
        return false;
    }

    /* ========== Get all data in SharedPreferences ========== */
    public static Boolean isFirstStartApp(Context context) {
        // Defaults to true, so a store that has never been written counts as a first start.
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getBoolean(PRE_KEY_IS_FIRST_START_APP, true);
    }

    /**
     * Defaults to true, the same value logout writes.
     */
    public static Boolean getZendriveEnabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getBoolean(PRE_KEY_ZENDRIVE_ENABLED, true);
    }

    /**
     * Boxed Integer, 0 when no badge count was stored; increaseAppBadgeCount unboxes it before
     * adding.
     */
    public static Integer getAppBadgeCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getInt(PRE_KEY_APP_BADGE_COUNT, 0);
    }

    public static int getCountUploadNewTrip(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getInt(PRE_KEY_COUNT_UPLOAD_NEW_TRIP, 0);
    }

    /**
     * Returns Rate(0.0) when nothing was saved, so an absent rate never yields null; otherwise a
     * new object is parsed from the stored JSON on each call.
     */
    public static Rate getUserRate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        String rate = pref.getString(PRE_KEY_USER_RATE, null);
        if (rate == null) return new Rate(0.0);
        Gson gson = new Gson();
        return gson.fromJson(rate, Rate.class);
    }

    /**
     * 0 until setColorTheme or logout stores a drawable id.
     */
    public static int getColorTheme(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getInt(PRE_KEY_COLOR_THEME, 0);
    }

    /**
     * The default is the first item of the language_translate array, fetched on every call; the
     * array needs at least one entry or indexing it throws.
     */
    public static String getLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        String[] arrayLanguage = context.getResources().getStringArray(R.array.language_translate);
        return pref.getString(PRE_KEY_LANGUAGE, arrayLanguage[0]);
    }

    /**
     * The USER_LOCALE default means a fresh install follows the device locale in isUsingMetric.
     */
    public static int getMeasurementUnit(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return pref.getInt(PRE_KEY_MEASUREMENT_UNIT, USER_LOCALE);
    }

    /**
     * Like getLanguage, the default is the first entry of currency_list, so that array must not be
     * empty.
     */
    public static String getCurrency(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        String[] arrayCurrency = context.getResources().getStringArray(R.array.currency_list);
        return pref.getString(PRE_KEY_CURRENCY, arrayCurrency[0]);
    }

    /**
     * Defaults to true, so before setApiKey has ever run the session reads as signed out.
     */
    public static Boolean getSignOutStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getBoolean(PRE_KEY_SIGN_OUT_ENABLE, true);
    }

    /**
     * null until setApiKey stores a key.
     */
    public static String getApiKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getString(PRE_KEY_API_KEY, null);
    }

    /**
     * Defaults to "" rather than null, which isNewUser relies on for a name that was never set.
     */
    public static String getFirstName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getString(PRE_KEY_FIRST_NAME, "");
    }

    public static String getLastName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getString(PRE_KEY_LAST_NAME, "");
    }

    /**
     * Unlike the name and username getters, which default to "", this returns null when no email
     * was saved.
     */
    public static String getEmail(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getString(PRE_KEY_EMAIL, null);
    }

    public static String getUsername(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getString(PRE_KEY_USERNAME, "");
    }

    public static int getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getInt(PRE_KEY_USER_ID, 0);
    }

    /**
     * The permission flags all read false until their setters run.
     */
    public static Boolean getLocationGranted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getBoolean(PRE_KEY_LOCATION_GRANTED, false);
    }

    public static Boolean getActivityRecognitionGranted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getBoolean(PRE_KEY_ACTIVITY_RECOGNITION_GRANTED, false);
    }

    public static Boolean getNotificationGranted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getBoolean(PRE_KEY_NOTIFICATION_GRANTED, false);
    }

    public static String getReferralCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        return prefs.getString(PRE_KEY_REFERRAL_CODE, null);
    }

    /**
     * Mirrors getUserRate: a new IRSRate(0.0) is returned when nothing was saved.
     */
    public static IRSRate getIrsRate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        String rate = prefs.getString(PRE_KEY_IRS_RATE, null);
        if (rate == null) return new IRSRate(0.0);
        Gson gson = new Gson();
        return gson.fromJson(rate, IRSRate.class);
    }

    /**
     * Returns null when no membership was saved, unlike the two rate getters, so callers have to
     * check before use.
     */
    public static Membership getMembership(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PRE_NAME, PRE_MODE);
        String json = prefs.getString(PRE_KEY_MEMBERSHIP, null);
        if (json == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, Membership.class);
    }
}
