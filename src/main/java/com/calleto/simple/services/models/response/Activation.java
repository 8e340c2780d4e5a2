/*
 * Holds an activation record that Gson fills from snake_case JSON keys; only the activated flag is
 * read back, through isActivated.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

public class Activation {
    @SerializedName("id")
    private long id;

    @SerializedName("valid")
    private boolean valid;

    @SerializedName("last_sync_time")
    private String lastSyncTime;

    @SerializedName("activate_time")
    private String activateTime;

    @SerializedName("activated")
    private boolean activated;

    public boolean isActivated() {
        return activated;
    }
}
