package com.calleto.simple.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/** Drives and lists on the backend stand-in for the trip, manual-drive and settings tests. */
public final class Drives {

    private Drives() {
    }

    /** Uploads a recorded drive of the given start (UTC millis), minutes and meters; returns its id. */
    public static long record(JsonObject user, long start, int minutes, double meters, String from, String to, int type) {
        JsonObject body = TestApp.auth(user);
        body.addProperty("startTimeMillis", start);
        body.addProperty("endTimeMillis", start + minutes * 60000L);
        body.addProperty("distanceMeters", meters);
        body.addProperty("startAddress", from);
        body.addProperty("endAddress", to);
        long id = TestApp.call(null, "m/user/" + user.get("id").getAsInt() + "/trip/save/", body).getAsJsonObject().get("id").getAsLong();
        if (type != 0) {
            classify(user, id, type);
        }
        return id;
    }

    /** Classifies a drive on the server as another device would. */
    public static void classify(JsonObject user, long id, int type) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        TestApp.call(user, "m/user/" + user.get("id").getAsInt() + "/trip/" + id + "/update/", body);
    }

    /** The drives the server holds for the user in that month. */
    public static JsonArray month(JsonObject user, int year, int month) {
        JsonObject body = TestApp.auth(user);
        body.addProperty("year", year);
        body.addProperty("month", month);
        body.addProperty("type", 3);
        return TestApp.call(null, "m/user/" + user.get("id").getAsInt() + "/trips/", body).getAsJsonArray();
    }

    /** Clicks, then runs the main looper: ButterKnife ignores a second click in the same frame. */
    public static void click(View view) {
        view.performClick();
        TestApp.waitFor(() -> true);
    }

    /** Types the text key by key as a keyboard would, so the field's input type decides what it takes. */
    public static void typeKeys(EditText field, String text) {
        field.requestFocus();
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        TestApp.waitFor(() -> true);
    }

    /** Starts, as Android would, the screen that the given one has just started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
