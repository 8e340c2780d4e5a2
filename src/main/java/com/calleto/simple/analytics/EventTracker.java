/*
 * Defines the actions the app's analytics can record, one method per event. AnalyticsEventTracker
 * implements it by forwarding each call to several analytics services at once.
 */
package com.calleto.simple.analytics;

public interface EventTracker {

    void stripeCancel(int user_id);

    void stripeDowngrade();

    void stripeSubscribe(String plan);

    void stripeUpgrade();

    void trackCategoryTripEvent(String categoryName);

    void trackChangeCurrency(String currency);

    void trackChangeLanguage(String language);

    void trackChangeTheme(String theme);

    /**
     * price is an int used for purchase revenue, while amount and option are passed on as text
     * event parameters.
     */
    void trackGetBadge(int price, String amount, String option);

    void trackLoginEvent();

    void trackOpenApp();

    void trackReporting();

    void trackReviewApp();

    void trackShareReferral();

    void trackSignUpEvent();

    void trackSubCategoryTripEvent(String subCategoryName);

    void trackTripManualAddEvent(String categoryName);

    void turnTrackingOff();

    void turnTrackingOn();

}
