/*
 * Static helpers that turn drawables into bitmaps, read bundled asset text, look up theme and
 * fixed colors, and map country or currency names to resource strings and locales. The lookups
 * match the argument case-insensitively against a list from Countries and take the entry at the
 * same index in a string-array resource, so those lists must stay in the same order.
 * getLocaleByCountry feeds the date formatting in DateUtils.
 */
package com.calleto.simple.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calleto.simple.R;
import com.calleto.simple.config.Countries;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ResourceHelper {

    private static Bitmap vectorDrawableToBitmap(VectorDrawable drawable) {
        // The bitmap takes the drawable's intrinsic size with an alpha channel, and the bounds
        // cover the whole canvas so the drawing fills it.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap vectorCompatToBitmap(androidx.vectordrawable.graphics.drawable.VectorDrawableCompat vectorDrawableCompat) {
        // Same rasterization as vectorDrawableToBitmap, for VectorDrawableCompat instances.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawableCompat.getIntrinsicWidth(),
                vectorDrawableCompat.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawableCompat.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawableCompat.draw(canvas);
        return bitmap;
    }

    public static String assetJSONFile(String fileName, Context context) {
        AssetManager manager = context.getAssets();
        InputStream file = null;
        try {
            // Reads as many bytes as available() reports in one call and decodes them with the
            // platform default charset; returns null on IOException, which DefaultDataProvider
            // passes to Gson.
            file = manager.open(fileName);
            byte[] formArray = new byte[file.available()];
            file.read(formArray);
            file.close();
            return new String(formArray);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String compareAndGetCurrency(String currency, Context context) {
        List<String> currencies = Countries.currencies();
        final List<String> currencyList = Arrays.asList(context.getResources().getStringArray(R.array.currency_list));

        for (int i = 0; i < currencies.size(); i++) {
            // Case-insensitive match on the currency code; the result is the currency_list entry
            // at the same index, or null when nothing matches.
            if (currencies.get(i).equalsIgnoreCase(currency))
                return currencyList.get(i);
        }

        return null;
    }

    public static String compareAndGetLanguage(String country, Context context) {
        List<String> countries = Countries.countries();
        final List<String> languageList = Arrays.asList(context.getResources().getStringArray(R.array.language_translate));
        for (int i = 0; i < countries.size(); i++) {
            // Same index lookup as compareAndGetCurrency, from countries into the
            // language_translate array; null when nothing matches.
            if (countries.get(i).equalsIgnoreCase(country))
                return languageList.get(i);
        }

        return null;
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density, so 16 dp at 480 dpi gives 48 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static <T> String convertListToJson(List<T> list) {
        Gson gson = new Gson();
        // Serializes the list to JSON array text with a new Gson instance.
        String json = gson.toJson(list, new TypeToken<ArrayList<T>>() {}.getType());
        return json;
    }

    public static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, vectorDrawableId);
        // Bitmap drawables give their own bitmap, and vector drawables are rasterized at intrinsic
        // size, with the AndroidX compat class tested before the platform class. Anything else,
        // including a null drawable, throws IllegalArgumentException.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof androidx.vectordrawable.graphics.drawable.VectorDrawableCompat) {
            return vectorCompatToBitmap((androidx.vectordrawable.graphics.drawable.VectorDrawableCompat) drawable);
        } else if (drawable instanceof VectorDrawable) {
            return vectorDrawableToBitmap((VectorDrawable) drawable);
        } else {
            throw new IllegalArgumentException("Unsupported drawable type");
        }
    }

    public static int getColorBlack(Context context) {
        return ThemeUtils.getAttrColor(context, R.attr.textColor);
    }

    public static int getColorBlack35(Context context) {
        return ContextCompat.getColor(context, R.color.colorBlack35);
    }

    public static String getCountryByLanguage(String country, Context context) {
        List<String> countries = Countries.countries();
        final String[] languageList = context.getResources().getStringArray(R.array.language_translate);
        // Only the first three countries have their own entry; any other name falls back to the
        // first language entry.
        if (country.equalsIgnoreCase(countries.get(0))) {
            return languageList[0];
        }

        if (country.equalsIgnoreCase(countries.get(1))) {
            return languageList[1];
        }

        if (country.equalsIgnoreCase(countries.get(2))) {
            return languageList[2];
        }

        return languageList[0];
    }

    public static String getCurrencySymbol(Context context) {
        // Looks up the currency saved in preferences and returns the currency_symbol_list entry at
        // its index, or null.
        String currency = PreferenceUtils.getCurrency(context);
        List<String> currencies = Countries.currencies();
        final List<String> currencySymbolList = Arrays.asList(context.getResources().getStringArray(R.array.currency_symbol_list));
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).equalsIgnoreCase(currency))
                return currencySymbolList.get(i);
        }

        return null;
    }

    public static int getDodgerBlueBlack35Color(Context context, boolean isIconView) {
        int color;
        // Icon views take the theme's iconColor attribute; other views use the fixed colorBlack35.
        if (isIconView) {
            color = ThemeUtils.getAttrColor(context, R.attr.iconColor);
        } else {
            color = ContextCompat.getColor(context, R.color.colorBlack35);
        }
        return color;
    }

    public static int getDodgerBlueColor(Context context, boolean isIconView) {
        int color;
        // Both branches read theme attributes: iconColor for icon views, textColor otherwise.
        if (isIconView) {
            color = ThemeUtils.getAttrColor(context, R.attr.iconColor);
        } else {
            color = ThemeUtils.getAttrColor(context, R.attr.textColor);
        }
        return color;
    }

    public static Locale getLocaleByCountry(String country, Context context) {
        Locale locale;
        List<String> countries = Countries.countries();
        // The first three countries map to English (GB), Spanish (ES) and Chinese (CN) locales.
        if (country.equalsIgnoreCase(countries.get(0))) {
            locale = new Locale("en", "GB");
        } else if (country.equalsIgnoreCase(countries.get(1))) {
            locale = new Locale("es", "ES");
        } else if (country.equalsIgnoreCase(countries.get(2))) {
            locale = new Locale("zh", "CN");
        } else {
            // English default
            locale = new Locale("en", "GB");
        }

        return locale;
    }

    public static boolean isPowerSaveMode(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Reports false when the power service is unavailable.
        if (powerManager != null) {
            return powerManager.isPowerSaveMode();
        }
        return false;
    }
}
