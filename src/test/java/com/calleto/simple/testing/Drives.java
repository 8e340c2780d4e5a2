package com.calleto.simple.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calleto.simple.config.ApiConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Drives and lists on the backend stand-in for the trip, manual-drive and settings tests. */
public final class Drives {

    private Drives() {
    }

    /** The user's id and API key, as every backend call carries them. */
    public static JsonObject auth(JsonObject user) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", user.get("id").getAsInt());
        body.addProperty("apiKey", user.get("apiKey").getAsString());
        return body;
    }

    /** Uploads a recorded drive of the given start (UTC millis), minutes and meters; returns its id. */
    public static long record(JsonObject user, long start, int minutes, double meters, String from, String to, int type) {
        JsonObject body = auth(user);
        body.addProperty("startTimeMillis", start);
        body.addProperty("endTimeMillis", start + minutes * 60000L);
        body.addProperty("distanceMeters", meters);
        body.addProperty("startAddress", from);
        body.addProperty("endAddress", to);
        long id = call("m/user/" + user.get("id").getAsInt() + "/trip/save/", body).getAsJsonObject().get("id").getAsLong();
        if (type != 0) {
            JsonObject update = auth(user);
            update.addProperty("type", type);
            call("m/user/" + user.get("id").getAsInt() + "/trip/" + id + "/update/", update);
        }
        return id;
    }

    /**
     * POSTs to the backend and reads the reply, object or array. Unlike TestApp.post it leaves
     * the app's session as it is, so it can be used while screens run.
     */
    public static JsonElement call(String path, JsonObject body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(ApiConfig.server + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The drives the server holds for the user in that month. */
    public static JsonArray month(JsonObject user, int year, int month) {
        JsonObject body = auth(user);
        body.addProperty("year", year);
        body.addProperty("month", month);
        body.addProperty("type", 3);
        return call("m/user/" + user.get("id").getAsInt() + "/trips/", body).getAsJsonArray();
    }

    /** Clicks, then runs the main looper: ButterKnife ignores a second click in the same frame. */
    public static void click(View view) {
        view.performClick();
        TestApp.waitFor(() -> true);
    }

    /** Starts, as Android would, the screen that the given one has just started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
