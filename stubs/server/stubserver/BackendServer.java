// Stands in for the app's own backend (main API, trips API and engine upload hosts) and for the
// Google Places/Directions web services it calls: that backend can't be had here, so this small
// JDK HttpServer does the same work in memory on 127.0.0.1, one port for every host.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every backend call is a POST with a JSON body, answered with the bare model JSON (2xx) or
 * {"error": "..."}; the two Maps calls are GETs. Paths are served with and without their trailing
 * slash and never redirected.
 */
public class BackendServer {

    /** An error reply: status and the "error" text. */
    static class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        JsonElement handle(JsonObject body, Matcher path);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    /** One lock for all state: every request runs under it. */
    private final Object lock = new Object();
    final Accounts accounts = new Accounts();
    final Trips trips = new Trips(accounts);

    private BackendServer(int port) throws IOException {
        // Plain HTTP on the loopback address only, with one port for every host. The Google web
        // services this stands in for are reached over HTTPS on their own hosts, so clients must
        // be pointed at baseUrl() for all of them.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        accounts.routes(this);
        trips.routes(this);
        Maps.routes(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The password-reset access code last sent to this e-mail (no mail leaves this server), or null. */
    public String accessCodeFor(String email) {
        synchronized (lock) {
            return accounts.accessCodeFor(email);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    /** Registers a path (without its trailing slash; regex groups are the path parameters). */
    void post(String regex, Handler handler) {
        routes.add(new Route("POST", regex, handler));
    }

    void get(String regex, Handler handler) {
        routes.add(new Route("GET", regex, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiException e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = error("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            if (!route.method.equals(method)) {
                throw new ApiException(405, "Method " + method + " not allowed");
            }
            JsonObject body;
            if (method.equals("GET")) {
                body = query(exchange.getRequestURI().getRawQuery());
            } else {
                body = parseBody(exchange.getRequestBody());
            }
            synchronized (lock) {
                return route.handler.handle(body, m);
            }
        }
        throw new ApiException(404, "Not found: " + path);
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        try {
            JsonElement json = JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw new ApiException(400, "The body must be a JSON object");
    }

    /** Query parameters as string members. */
    private static JsonObject query(String raw) {
        JsonObject params = new JsonObject();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            // A '+' is kept as a literal plus rather than read as a space, so a Maps query written
            // as origin=Union+Square arrives here as "Union+Square". Google's services decode '+'
            // as a space.
            return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    // JSON readers: a missing key or JSON null gives the default; numeric strings count as numbers.

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!has(o, key)) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key, double def) {
        if (!has(o, key)) {
            return def;
        }
        JsonElement e = o.get(key);
        try {
            if (e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                return p.isNumber() ? p.getAsDouble() : Double.parseDouble(p.getAsString().trim());
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiException(400, "'" + key + "' must be a number");
    }

    static long lng(JsonObject o, String key, long def) {
        double d = dbl(o, key, def);
        if (d != Math.rint(d)) {
            throw new ApiException(400, "'" + key + "' must be a whole number");
        }
        return (long) d;
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static String utc(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC));
    }

    static String utcWithMillis(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC));
    }

    static String required(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            throw new ApiException(400, "'" + key + "' is required");
        }
        return s.trim();
    }
}
