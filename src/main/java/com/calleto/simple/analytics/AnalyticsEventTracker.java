/*
 * Reports user actions to Mixpanel, Firebase Analytics, Facebook app events and AppsFlyer behind
 * the EventTracker interface. Most public methods build the same properties in three shapes: a
 * JSONObject for Mixpanel, a Bundle for Firebase and Facebook, and a Map for AppsFlyer. They pass
 * these through identifyUser and then log one named event on the services they target.
 * identifyUser reads the stored user from preferences and, when an id is set, registers it with
 * every service. It also writes the user's email and names into the very property objects the
 * caller is about to send, so it must run before the log calls. The four SDK clients are created
 * once in the constructor and shared by every method.
 */
package com.calleto.simple.analytics;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEventTracker implements EventTracker {

    /**
     * Kept for the PreferenceUtils lookups in identifyUser and for AppsFlyer's trackEvent, which
     * takes a Context on each call.
     */
    private Context context;

    /**
     * Mixpanel, Firebase and AppsFlyer clients come from getInstance lookups, while the Facebook
     * logger is a new instance per tracker; all are set once in the constructor and never
     * replaced.
     */
    private MixpanelAPI mixpanel;
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger facebookLogger;
    private AppsFlyerLib appsFlyer;

    public AnalyticsEventTracker(Context context) {
        this.context = context;

        mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        facebookLogger = AppEventsLogger.newLogger(context);

        appsFlyer = AppsFlyerLib.getInstance();
    }

    /**
     * Reads the user id and names from PreferenceUtils on every call, so the latest stored values
     * are always used. When an id is set, it registers that id with all four services and copies
     * the non-empty email, first name and last name into the three containers. A null container is
     * replaced by a fresh local one, so callers passing null still update the service profiles but
     * receive nothing back.
     */
    private void identifyUser(JSONObject metadata, Bundle metadata2, Map<String, Object> metadata3) {
        int userId = PreferenceUtils.getUserId(context);
        String firstName = PreferenceUtils.getFirstName(context);
        String lastName = PreferenceUtils.getLastName(context);
        String email = PreferenceUtils.getEmail(context);

        // An id of 0 is treated as "no user": nothing is registered and the caller's containers
        // are left untouched, but the caller still logs its event.
        if (userId != 0) {

            // facebook
            AppEventsLogger.setUserID(String.valueOf(userId));

            // mixpanel
            mixpanel.identify(String.valueOf(userId));
            // Mixpanel keeps the event identity and the People profile identity separately, so
            // both are set to the same id.
            mixpanel.getPeople().identify(String.valueOf(userId));

            // firebase
            firebaseAnalytics.setUserId(String.valueOf(userId));

            // appsflyer
            appsFlyer.setCustomerUserId(String.valueOf(userId));

            // Only the JSONObject puts can throw here. A JSONException skips the remaining fields
            // and the Facebook user-property update, and is only printed.
            try {
                if (metadata == null) {
                    metadata = new JSONObject();
                }
                if (metadata2 == null) {
                    metadata2 = new Bundle();
                }
                if (metadata3 == null) {
                    metadata3 = new HashMap<String, Object>();
                }
                // Each field is checked on its own, so a missing email does not stop the names
                // from being set.
                if (!(email == null || email.isEmpty())) {
                    // mixpanel
                    mixpanel.getPeople().set("email", email);

                    // firebase
                    firebaseAnalytics.setUserProperty("email", email);

                    // appsflyer
                    appsFlyer.setUserEmails(email);


                    // These puts mutate the caller's objects. For example,
                    // trackChangeTheme("dark") with a stored email sends Mixpanel
                    // {"E_CUSTOMIZE_THEME":"dark","email":...}.
                    metadata.put("email", email);
                    metadata2.putString("email", email);
                    metadata3.put("email", email);
                }
                // Names go only to the Mixpanel and Firebase profiles and into the containers;
                // AppsFlyer receives just the email above.
                if (!(firstName == null || firstName.isEmpty())) {
                    // mixpanel
                    mixpanel.getPeople().set("first_name", firstName);

                    // firebase
                    firebaseAnalytics.setUserProperty("first_name", firstName);

                    metadata.put("first_name", firstName);
                    metadata2.putString("first_name", firstName);
                    metadata3.put("first_name", firstName);
                }
                if (!(lastName == null || lastName.isEmpty())) {
                    // mixpanel
                    mixpanel.getPeople().set("last_name", lastName);

                    // firebase
                    firebaseAnalytics.setUserProperty("last_name", lastName);


                    metadata.put("last_name", lastName);
                    metadata2.putString("last_name", lastName);
                    metadata3.put("last_name", lastName);
                }
                // Facebook gets all user fields at once from the Bundle, which also holds any
                // event keys the caller put in it, such as E_STRIPE_CANCEL in stripeCancel.
                AppEventsLogger.updateUserProperties(metadata2, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The user id is stored under the event key but handed only to identifyUser. The Mixpanel,
     * Facebook and Firebase events are sent without parameters, and AppsFlyer is not called. The
     * Bundle holds the id as an int, unlike the string values used elsewhere.
     */
    @Override
    public void stripeCancel(int user_id) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_STRIPE_CANCEL", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putInt("E_STRIPE_CANCEL", user_id);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_STRIPE_CANCEL", user_id);
        // Runs before the log calls so the user id is registered on each service before the event
        // reaches it.
        identifyUser(props, props2, props3);
        mixpanel.track("E_STRIPE_CANCEL");
        facebookLogger.logEvent("E_STRIPE_CANCEL");
        firebaseAnalytics.logEvent("E_STRIPE_CANCEL", null);
    }

    /**
     * Same flow as stripeCancel, with the current date-time as the value. DateUtils is called
     * separately for each container.
     */
    @Override
    public void stripeDowngrade() {

        JSONObject props = new JSONObject();
        try {
            props.put("E_STRIPE_DOWNGRADE", DateUtils.getCurrentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putString("E_STRIPE_DOWNGRADE", DateUtils.getCurrentDateTime());
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_STRIPE_DOWNGRADE", DateUtils.getCurrentDateTime());
        identifyUser(props, props2, props3);
        mixpanel.track("E_STRIPE_DOWNGRADE");
        facebookLogger.logEvent("E_STRIPE_DOWNGRADE");
        firebaseAnalytics.logEvent("E_STRIPE_DOWNGRADE", null);
    }

    /**
     * Same flow as stripeCancel; the plan name only reaches identifyUser's containers, not the
     * logged events.
     */
    @Override
    public void stripeSubscribe(String plan) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_STRIPE_SUBSCRIBE", plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putString("E_STRIPE_SUBSCRIBE", plan);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_STRIPE_SUBSCRIBE", plan);
        identifyUser(props, props2, props3);
        mixpanel.track("E_STRIPE_SUBSCRIBE");
        facebookLogger.logEvent("E_STRIPE_SUBSCRIBE");
        firebaseAnalytics.logEvent("E_STRIPE_SUBSCRIBE", null);
    }

    /**
     * Same flow as stripeDowngrade, under its own event key.
     */
    @Override
    public void stripeUpgrade() {

        JSONObject props = new JSONObject();
        try {
            props.put("E_STRIPE_UPGRADE", DateUtils.getCurrentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putString("E_STRIPE_UPGRADE", DateUtils.getCurrentDateTime());
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_STRIPE_UPGRADE", DateUtils.getCurrentDateTime());
        identifyUser(props, props2, props3);
        mixpanel.track("E_STRIPE_UPGRADE");
        facebookLogger.logEvent("E_STRIPE_UPGRADE");
        firebaseAnalytics.logEvent("E_STRIPE_UPGRADE", null);
    }

    /**
     * Sends the category name under the event key as a parameter to all four services. After
     * identifyUser, the same objects also carry the user's email and names.
     */
    @Override
    public void trackCategoryTripEvent(String categoryName) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_CATEGORIZE_TRIP", categoryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("E_CATEGORIZE_TRIP", categoryName);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_CATEGORIZE_TRIP", categoryName);
        identifyUser(props, props2, props3);
        // props now includes any user fields added by identifyUser, so the event and its user data
        // travel together.
        mixpanel.track("E_CATEGORIZE_TRIP", props);
        firebaseAnalytics.logEvent("E_CATEGORIZE_TRIP", props2);
        facebookLogger.logEvent("E_CATEGORIZE_TRIP", props2);
        appsFlyer.trackEvent(context, "E_CATEGORIZE_TRIP", props3);
    }

    /**
     * Same pattern as trackCategoryTripEvent, carrying the chosen currency.
     */
    @Override
    public void trackChangeCurrency(String currency) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_CUSTOMIZE_CURRENCY", currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("E_CUSTOMIZE_CURRENCY", currency);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_CUSTOMIZE_CURRENCY", currency);
        identifyUser(props, props2, props3);
        mixpanel.track("E_CUSTOMIZE_CURRENCY", props);
        firebaseAnalytics.logEvent("E_CUSTOMIZE_CURRENCY", props2);
        facebookLogger.logEvent("E_CUSTOMIZE_CURRENCY", props2);
        appsFlyer.trackEvent(context, "E_CUSTOMIZE_CURRENCY", props3);
    }

    /**
     * Same pattern as trackCategoryTripEvent, carrying the chosen language.
     */
    @Override
    public void trackChangeLanguage(String language) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_CUSTOMIZE_LANGUAGE", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("E_CUSTOMIZE_LANGUAGE", language);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_CUSTOMIZE_LANGUAGE", language);
        identifyUser(props, props2, props3);
        mixpanel.track("E_CUSTOMIZE_LANGUAGE", props);
        firebaseAnalytics.logEvent("E_CUSTOMIZE_LANGUAGE", props2);
        facebookLogger.logEvent("E_CUSTOMIZE_LANGUAGE", props2);
        appsFlyer.trackEvent(context, "E_CUSTOMIZE_LANGUAGE", props3);
    }

    /**
     * Same pattern as trackCategoryTripEvent, carrying the chosen theme.
     */
    @Override
    public void trackChangeTheme(String theme) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_CUSTOMIZE_THEME", theme);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("E_CUSTOMIZE_THEME", theme);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_CUSTOMIZE_THEME", theme);
        identifyUser(props, props2, props3);
        mixpanel.track("E_CUSTOMIZE_THEME", props);
        firebaseAnalytics.logEvent("E_CUSTOMIZE_THEME", props2);
        facebookLogger.logEvent("E_CUSTOMIZE_THEME", props2);
        appsFlyer.trackEvent(context, "E_CUSTOMIZE_THEME", props3);
    }

    /**
     * amount and option are sent as text parameters under AMOUNT and BADGE_OPTION. price is not
     * among them; it is used only by trackRevenue, which logs a separate AppsFlyer purchase event.
     */
    @Override
    public void trackGetBadge(int price, String amount, String option) {

        JSONObject props = new JSONObject();
        try {
            props.put("AMOUNT", amount);
            props.put("BADGE_OPTION", option);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("AMOUNT", amount);
        props2.putString("BADGE_OPTION", option);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("AMOUNT", amount);
        props3.put("BADGE_OPTION", option);
        identifyUser(props, props2, props3);
        mixpanel.track("E_BADGE_PURCHASE", props);
        firebaseAnalytics.logEvent("E_BADGE_PURCHASE", props2);
        facebookLogger.logEvent("E_BADGE_PURCHASE", props2);
        appsFlyer.trackEvent(context, "E_BADGE_PURCHASE", props3);
        // Runs after the badge event, so AppsFlyer receives E_BADGE_PURCHASE first and af_purchase
        // second.
        trackRevenue(price, amount, option);
    }

    /**
     * Sends no parameters. Passing nulls makes identifyUser build its own containers, so user
     * fields land only on the service profiles, and AppsFlyer gets a null value map.
     */
    @Override
    public void trackLoginEvent() {

        identifyUser(null, null, null);
        mixpanel.track("E_LOGIN");
        facebookLogger.logEvent("E_LOGIN");
        firebaseAnalytics.logEvent("E_LOGIN", null);
        appsFlyer.trackEvent(context, "E_LOGIN", null);
    }

    /**
     * Sends the current date-time as the only parameter to all four services.
     */
    @Override
    public void trackOpenApp() {

        JSONObject props = new JSONObject();
        try {
            props.put("E_OPEN_APP", DateUtils.getCurrentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putString("E_OPEN_APP", DateUtils.getCurrentDateTime());
        Map<String, Object> props3 = new HashMap<>();
        props3.put("E_OPEN_APP", DateUtils.getCurrentDateTime());
        identifyUser(props, props2, props3);
        mixpanel.track("E_OPEN_APP", props);
        firebaseAnalytics.logEvent("E_OPEN_APP", props2);
        facebookLogger.logEvent("E_OPEN_APP", props2);
        appsFlyer.trackEvent(context, "E_OPEN_APP", props3);
    }

    /**
     * Parameterless event, same flow as trackLoginEvent.
     */
    @Override
    public void trackReporting() {

        identifyUser(null, null, null);
        mixpanel.track("E_REPORTING");
        facebookLogger.logEvent("E_REPORTING");
        firebaseAnalytics.logEvent("E_REPORTING", null);
        appsFlyer.trackEvent(context, "E_REPORTING", null);
    }

    /**
     * Logs AppsFlyer's purchase event only and does not call identifyUser. Content id, quantity
     * and price are wrapped in one-element arrays, currency is fixed to USD, and revenue equals
     * the unit price because quantity is always 1. For price 5 and option "gold": af_content_id
     * ["gold"], af_quantity [1], af_price [5], af_revenue 5.
     */
    public void trackRevenue(int price, String amount, String option) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", new String[] {option});
        eventValue.put("af_quantity", new int[] {1});
        eventValue.put("af_price", new int[]{price});
        eventValue.put("af_currency", "USD");
        eventValue.put("af_revenue", price);
        appsFlyer.trackEvent(context, "af_purchase", eventValue);
    }

    /**
     * Parameterless event, same flow as trackLoginEvent.
     */
    @Override
    public void trackReviewApp() {

        identifyUser(null, null, null);
        mixpanel.track("E_REVIEW_SIMPLE");
        facebookLogger.logEvent("E_REVIEW_SIMPLE");
        firebaseAnalytics.logEvent("E_REVIEW_SIMPLE", null);
        appsFlyer.trackEvent(context, "E_REVIEW_SIMPLE", null);
    }

    /**
     * Parameterless event, same flow as trackLoginEvent.
     */
    @Override
    public void trackShareReferral() {

        identifyUser(null, null, null);
        mixpanel.track("E_SHARE");
        facebookLogger.logEvent("E_SHARE");
        firebaseAnalytics.logEvent("E_SHARE", null);
        appsFlyer.trackEvent(context, "E_SHARE", null);
    }

    /**
     * Parameterless event, same flow as trackLoginEvent.
     */
    @Override
    public void trackSignUpEvent() {

        identifyUser(null, null, null);
        mixpanel.track("E_SIGNUP");
        facebookLogger.logEvent("E_SIGNUP");
        firebaseAnalytics.logEvent("E_SIGNUP", null);
        appsFlyer.trackEvent(context, "E_SIGNUP", null);
    }

    /**
     * Same pattern as trackCategoryTripEvent, carrying the subcategory name under its own event
     * key.
     */
    @Override
    public void trackSubCategoryTripEvent(String subCategoryName) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_CATEGORIZE_SUB", subCategoryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("E_CATEGORIZE_SUB", subCategoryName);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_CATEGORIZE_SUB", subCategoryName);
        identifyUser(props, props2, props3);
        mixpanel.track("E_CATEGORIZE_SUB", props);
        firebaseAnalytics.logEvent("E_CATEGORIZE_SUB", props2);
        facebookLogger.logEvent("E_CATEGORIZE_SUB", props2);
        appsFlyer.trackEvent(context, "E_CATEGORIZE_SUB", props3);
    }

    /**
     * Same pattern as trackCategoryTripEvent; the category name is sent under E_TRIP_MANUAL_ADD.
     */
    @Override
    public void trackTripManualAddEvent(String categoryName) {

        JSONObject props = new JSONObject();
        try {
            props.put("E_TRIP_MANUAL_ADD", categoryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle props2 = new Bundle();
        props2.putString("E_TRIP_MANUAL_ADD", categoryName);
        Map<String, Object> props3 = new HashMap<String, Object>();
        props3.put("E_TRIP_MANUAL_ADD", categoryName);
        identifyUser(props, props2, props3);
        mixpanel.track("E_TRIP_MANUAL_ADD", props);
        firebaseAnalytics.logEvent("E_TRIP_MANUAL_ADD", props2);
        facebookLogger.logEvent("E_TRIP_MANUAL_ADD", props2);
        appsFlyer.trackEvent(context, "E_TRIP_MANUAL_ADD", props3);
    }

    /**
     * Sends the current date-time to all four services; the SDK clients themselves are left as
     * they are.
     */
    @Override
    public void turnTrackingOff() {

        JSONObject props = new JSONObject();
        try {
            props.put("E_TURN_TRACKING_OFF", DateUtils.getCurrentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putString("E_TURN_TRACKING_OFF", DateUtils.getCurrentDateTime());
        Map<String, Object> props3 = new HashMap<>();
        props3.put("E_TURN_TRACKING_OFF", DateUtils.getCurrentDateTime());
        identifyUser(props, props2, props3);
        mixpanel.track("E_TURN_TRACKING_OFF", props);
        firebaseAnalytics.logEvent("E_TURN_TRACKING_OFF", props2);
        facebookLogger.logEvent("E_TURN_TRACKING_OFF", props2);
        appsFlyer.trackEvent(context, "E_TURN_TRACKING_OFF", props3);
    }

    /**
     * Mirror of turnTrackingOff under the E_TURN_TRACKING_ON key.
     */
    @Override
    public void turnTrackingOn() {

        JSONObject props = new JSONObject();
        try {
            props.put("E_TURN_TRACKING_ON", DateUtils.getCurrentDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props2 = new Bundle();
        props2.putString("E_TURN_TRACKING_ON", DateUtils.getCurrentDateTime());
        Map<String, Object> props3 = new HashMap<>();
        props3.put("E_TURN_TRACKING_ON", DateUtils.getCurrentDateTime());
        identifyUser(props, props2, props3);
        mixpanel.track("E_TURN_TRACKING_ON", props);
        firebaseAnalytics.logEvent("E_TURN_TRACKING_ON", props2);
        facebookLogger.logEvent("E_TURN_TRACKING_ON", props2);
        appsFlyer.trackEvent(context, "E_TURN_TRACKING_ON", props3);
    }
}
