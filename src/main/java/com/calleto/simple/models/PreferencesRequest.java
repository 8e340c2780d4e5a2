/*
 * Adds display preferences to BaseRequest, each starting with a fixed default: default, English,
 * USD and Imperial. A request sends those values for any preference the caller does not set.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class PreferencesRequest extends BaseRequest {

    @SerializedName("theme")
    private String theme = "default";

    @SerializedName("language")
    private String language = "English";

    @SerializedName("currency")
    private String currency = "USD";

    @SerializedName("metrics")
    private String metrics = "Imperial";

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMetrics(String metrics) {
        this.metrics = metrics;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
