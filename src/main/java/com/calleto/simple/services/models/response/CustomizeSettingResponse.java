/*
 * Server reply holding a user's display preferences, filled by Gson and exposed through getters
 * only. Gson builds it through the implicit no-arg constructor, so each string field starts from
 * its default, and a reply that omits a key keeps that value; for example, a missing currency
 * stays "USD".
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

public class CustomizeSettingResponse {
    private static final String DEFAULT_THEME = "default";
    private static final String ENGLISH_LANGUAGE = "English";
    private static final String DEFAULT_CURRENCY = "USD";
    private static final String DEFAULT_METRICS = "Imperial";

    /**
     * userId has no default and stays 0 when the key is absent.
     */
    @SerializedName(value = "user_id")
    private int userId;

    @SerializedName(value = "theme")
    private String theme = DEFAULT_THEME;

    @SerializedName(value = "language")
    private String language = ENGLISH_LANGUAGE;

    @SerializedName(value = "currency")
    private String currency = DEFAULT_CURRENCY;

    @SerializedName(value = "metrics")
    private String metrics = DEFAULT_METRICS;

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }

    public String getMetrics() {
        return metrics;
    }

    public String getTheme() {
        return theme;
    }

    public int getUserId() {
        return userId;
    }

}
