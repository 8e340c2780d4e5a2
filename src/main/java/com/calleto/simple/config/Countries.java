package com.calleto.simple.config;

import java.util.Arrays;
import java.util.List;

/**
 * Values the server keeps for language and currency, index-aligned with R.array.language_translate
 * and R.array.currency_list / currency_symbol_list.
 */
public class Countries {

    private static final String GOOGLE_MAP_API = "https://maps.googleapis.com/maps/api/";

    public static List<String> countries() {
        return Arrays.asList("English", "Spanish", "Chinese");
    }

    public static List<String> currencies() {
        return Arrays.asList("USD", "EUR", "GBP", "CAD", "AUD");
    }

    public static String getRequestGoogleMapUrl(String pathAndQuery) {
        return ApiConfig.url(GOOGLE_MAP_API) + pathAndQuery;
    }
}
