package com.calleto.simple.helper;

import android.content.Context;

import com.calleto.core.engine.util.NetworkClient;

public class NetworkUtils {

    /**
     * True when the device has a connected active network, as the engine's network client sees it.
     */
    public static boolean isConnected(Context context) {
        return NetworkClient.getInstance(context).isOnline();
    }
}
