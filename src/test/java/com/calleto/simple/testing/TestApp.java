package com.calleto.simple.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calleto.simple.config.ApiConfig;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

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
     * tests, so the session a previous test's application left behind is dropped, as a new process
     * would start without it.
     */
    public static synchronized BackendServer backend() {
        ApiConfig.server = server().baseUrl();
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        SessionManager.instance = null;
        SessionManager.init(context());
        return server;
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

    /** POSTs JSON to the backend stand-in the way the app's clients do, returning the reply. */
    public static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
