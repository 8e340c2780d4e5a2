/*
 * Supplies built-in starting data: tutorial trips read from a bundled JSON asset, and fixed lists
 * of drawable and mileage-category resources.
 */
package com.calleto.simple.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calleto.simple.R;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.uis.rates.MileageRateItem;

import java.util.ArrayList;
import java.util.List;

public class DefaultDataProvider {

    public static List<Trip> getUnknownTrips(Context context) {
        final String json = ResourceHelper.assetJSONFile("tutorialtrips.json", context);
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the List<Trip> element type for Gson; a null json string
        // from a failed asset read makes fromJson return null.
        return gson.fromJson(json, new TypeToken<List<Trip>>(){}.getType());
    }

    public static List<Integer> initColor() {
        // Builds a new list on each call, in fixed order, so callers can change it without
        // affecting other callers.
        List<Integer> drawableList = new ArrayList<>();
        drawableList.add(R.drawable.gradient_circle_blue);
        drawableList.add(R.drawable.gradient_circle_cyan);
        drawableList.add(R.drawable.gradient_circle_purple);
        drawableList.add(R.drawable.gradient_circle_pink);
        drawableList.add(R.drawable.gradient_circle_red);
        return drawableList;
    }

    public static List<MileageRateItem> initMileageRate() {
        // Five categories, each built with zeros for both numeric arguments.
        final List<MileageRateItem> items = new ArrayList<>();
        items.add(new MileageRateItem(R.string.business, 0, 0));
        items.add(new MileageRateItem(R.string.personal, 0, 0));
        items.add(new MileageRateItem(R.string.txt_medical, 0, 0));
        items.add(new MileageRateItem(R.string.txt_moving, 0, 0));
        items.add(new MileageRateItem(R.string.txt_charity, 0, 0));
        return items;
    }
}
