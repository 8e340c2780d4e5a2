/*
 * Shares one Volley request queue, builds request URLs from a configured base, and reports
 * connectivity. getInstance returns a single shared client, while the context sits in a static
 * field that every constructor call overwrites. Each queued request gets the same retry policy.
 */
package com.calleto.core.engine.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class NetworkClient {

    private static NetworkClient instance = null;
    private RequestQueue requestQueue;
    private static Context context;
    public NetworkClient(Context context){
        NetworkClient.context = context;
        requestQueue = getRequestQueue();
    }
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is built from the application context rather than the context that was
            // passed in.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
    public static synchronized NetworkClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkClient(context);
        }
        return instance;
    }
    public <T> void addToRequestQueue(Request<T> req) {

        // 10 s timeout, one retry, backoff multiplier 1
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        getRequestQueue().add(req);
    }

    /**
     * Plain concatenation of the base returned by ApiConfig.url and the path, so callers pass a
     * path beginning with "/", such as the trip save path.
     */
    public String getRequestUrl(String url) {
        String base_url = com.calleto.simple.config.ApiConfig.url("https://api.example");
        return base_url+url;
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        // False when the connectivity service or the active network is unavailable, or when the
        // network is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

}
