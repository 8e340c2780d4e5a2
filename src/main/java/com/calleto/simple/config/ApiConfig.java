package com.calleto.simple.config;

/**
 * Backend settings. Every base URL the app calls goes through {@link #url(String)}: by default a
 * URL keeps its own host; when {@link #server} is set (the "simple.server" system property, or by
 * a test) the scheme, host and port of every one of them become that server's, paths unchanged.
 */
public class ApiConfig {

    public static final long defaultVersion = 1;

    public static final long maxCacheSize = 10 * 1024 * 1024;

    /**
     * Base URL of the trip API, which the app's own trip uploads post to.
     */
    private static final String TRIP_API = "https://trips.example/";

    public static String server = System.getProperty("simple.server");

    public static String url(String ownUrl) {
        if (server == null || server.isEmpty()) {
            return ownUrl;
        }
        int hostEnd = ownUrl.indexOf('/', ownUrl.indexOf("://") + 3);
        String path = hostEnd < 0 ? "" : ownUrl.substring(hostEnd);
        return server.replaceAll("/+$", "") + path;
    }

    public static String buildSaveTripUrl(int userId) {
        return url(TRIP_API) + "m/user/" + userId + "/trip/save/";
    }
}
