package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calleto.core.engine.LocationTracker;
import com.calleto.core.engine.TrackEngine;
import com.calleto.core.engine.util.AppLog;
import com.calleto.core.engine.util.NetworkClient;
import com.calleto.core.engine.util.TripCache;
import com.calleto.simple.config.ApiConfig;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.BackendServer;

/**
 * What every test needs: the backend stand-in (one per test JVM, on 127.0.0.1) with the app
 * pointed at it, a fresh session as a new process would have, signed-in users, and waiting for
 * the work the app hands to background threads.
 */
public final class TestApp {

    private static BackendServer server;
    /** An exception thrown on a background thread, which would end the process on a device. */
    private static volatile Throwable crash;
    private static final AtomicInteger USERS = new AtomicInteger();

    private TestApp() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the backend once and points the app at it. Robolectric reuses loaded classes between
     * tests, so what a previous test's process left in statics is dropped, as a new process would
     * start without it: the session, the engine's singletons and caches, Dexter's pending request
     * and ButterKnife's once-per-frame click flag (lowered by a click whose next frame never ran).
     */
    public static synchronized BackendServer backend() {
        ApiConfig.server = server().baseUrl();
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        SessionManager.instance = null;
        SessionManager.init(context());
        setStatic(TrackEngine.class, "instance", null);
        setStatic(TrackEngine.class, "credentials", null);
        setStatic(TrackEngine.class, "trips", new ArrayList<>());
        setStatic(TrackEngine.class, "lastLocationTime", -1L);
        TrackEngine.activityType = DetectedActivity.UNKNOWN;
        TrackEngine.transitionType = -1;
        setStatic(LocationTracker.class, "instance", null);
        setStatic(NetworkClient.class, "instance", null);
        TripCache.realmConfig = null;
        AppLog.clearLog();
        setStatic(Dexter.class, "instance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized BackendServer server() {
        try {
            if (server == null) {
                server = BackendServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** A new e-mail address each call. */
    public static String newEmail() {
        return "driver" + USERS.incrementAndGet() + "_" + System.nanoTime() + "@example.com";
    }

    /** The body fields that sign a call to the server in as this user. */
    public static JsonObject auth(JsonObject user) {
        JsonObject body = new JsonObject();
        body.add("userId", user.get("id"));
        body.add("apiKey", user.get("apiKey"));
        return body;
    }

    /**
     * POSTs JSON to the backend stand-in the way the app's clients do (as this user, when one is
     * given, with the device's time zone), returning the reply, object or array, error or not. The
     * app's session is left as it is.
     */
    public static JsonElement call(JsonObject user, String path, JsonObject body) {
        if (user != null) {
            body.add("userId", user.get("id"));
            body.add("apiKey", user.get("apiKey"));
        }
        if (!body.has("timezone")) {
            body.addProperty("timezone", TimeZone.getDefault().getID());
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject post(String path, JsonObject body) {
        return call(null, path, body).getAsJsonObject();
    }

    /**
     * Signs a new user up on the backend and stores it on the device as the app does after
     * sign-up (SignupActivity.saveUserAndNavigate), with every onboarding step done. Returns the
     * backend's reply (id, apiKey, email, ...).
     */
    public static JsonObject signedInUser() {
        JsonObject body = new JsonObject();
        String email = newEmail();
        body.addProperty("email", email);
        body.addProperty("password", "Secret123!");
        body.addProperty("platform", "Android");
        body.addProperty("timezone", "America/New_York");
        JsonObject user = post("m/signup/", body);
        Context context = context();
        PreferenceUtils.setUserId(context, user.get("id").getAsInt());
        PreferenceUtils.setApiKey(context, user.get("apiKey").getAsString());
        PreferenceUtils.setEmail(context, email);
        PreferenceUtils.setUsername(context, email);
        PreferenceUtils.setActivityRecognitionGranted(context, true);
        PreferenceUtils.setLocationGranted(context, true);
        PreferenceUtils.setNotificationGranted(context, true);
        SessionManager.getInstance().setSessionUserId(user.get("id").getAsInt());
        SessionManager.getInstance().setSessionAPIKey(user.get("apiKey").getAsString());
        return user;
    }

    /** A new process with a new signed-in user: {@link #backend()} then {@link #signedInUser()}. */
    public static JsonObject signedInAfresh() {
        backend();
        return signedInUser();
    }

    /**
     * Runs the main looper until the condition holds; fails after twenty seconds, or as soon as a
     * background thread has thrown.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (crash != null) {
                throw new AssertionError("a background thread threw", crash);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
