package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleto.simple.config.ApiConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Server-side drives for the home and summary tests, and the gestures on the card stack. Calls go
 * straight to ApiConfig.server: TestApp.post would drop the session the open screens use, and
 * the trip lists and summaries are JSON arrays.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** Uploads a half-minute drive as the engine does; returns its id. */
    public static long saveDrive(JsonObject user, long start, double meters) {
        JsonObject b = new JsonObject();
        b.addProperty("startTimeMillis", start);
        b.addProperty("endTimeMillis", start + 30000);
        b.addProperty("distanceMeters", meters);
        b.addProperty("startAddress", "1 Main St, Springfield");
        b.addProperty("endAddress", "9 Elm St, Springfield");
        return TestApp.call(user, "m/user/" + user.get("id") + "/trip/save/", b).getAsJsonObject().get("id").getAsLong();
    }

    /** The drive as the server now has it in this month, or null if it is gone. */
    public static JsonObject drive(JsonObject user, long id) {
        for (JsonElement trip : Drives.month(user, LocalDate.now().getYear(), LocalDate.now().getMonthValue())) {
            if (trip.getAsJsonObject().get("id").getAsLong() == id) {
                return trip.getAsJsonObject();
            }
        }
        return null;
    }

    /** The server's summary rows of a year (month 0) or a month. */
    public static JsonArray summaries(JsonObject user, int year, int month) {
        JsonObject b = new JsonObject();
        b.addProperty("year", year);
        b.addProperty("month", month);
        return TestApp.call(user, "m/user/" + user.get("id") + "/trip/summary/", b).getAsJsonArray();
    }

    /** Drags the top card of a SwipePlaceHolderView sideways by dx pixels and lets go. */
    public static void drag(View stack, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 3f;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root, depth first, showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
