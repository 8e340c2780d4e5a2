package com.calleto.simple.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's app settings as the server keeps them: theme name, language, currency and unit.
 */
@Getter
@Setter
public class UserSettings {

    /**
     * Theme names by theme index, in the order of the colour swatches the theme screen shows.
     */
    private static final String[] THEMES = {"Blue", "Aquamarine", "BlueViolet", "DeepPink", "Crimson", "Chartreuse"};
    private static final String DEFAULT_THEME = "default";

    private int userId;
    private String theme;
    private String language;
    private String metrics;
    private String currency;

    /**
     * An index without a colour, such as a stored drawable id, gives the default theme.
     */
    public static String getThemeWithColor(int index) {
        return index >= 0 && index < THEMES.length ? THEMES[index] : DEFAULT_THEME;
    }

    /**
     * The stored measurement unit for a metrics name: 1 for imperial, 3 for metric, the two values
     * PreferenceUtils.isUsingMetric tells apart.
     */
    public static int getMetricsNumber(String metrics) {
        return "IMPERIAL".equalsIgnoreCase(metrics) ? 1 : 3;
    }

    /**
     * The default theme and unknown names count as the first colour.
     */
    public int getThemeIndex() {
        for (int i = 0; i < THEMES.length; i++) {
            if (THEMES[i].equalsIgnoreCase(theme)) {
                return i;
            }
        }
        return 0;
    }

    public boolean isMileUnit() {
        return "IMPERIAL".equalsIgnoreCase(metrics);
    }
}
