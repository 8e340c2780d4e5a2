/*
 * Builds explicit intents for TrackService, each with an optional int command under "cmd" and an
 * optional string under "msg". Static helpers read those extras back inside the service.
 */
package com.calleto.core.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import junit.framework.Assert;

public class ServiceIntentBuilder {
    private Context context;
    private int command;
    private String message;

    public static boolean containsMessage(Intent intent) {
        Bundle parcel = intent.getExtras();
        return parcel.containsKey("msg");
    }

    public static boolean containsCommand(Intent intent) {
        Bundle parcel = intent.getExtras();
        return parcel.containsKey("cmd");
    }

    public static int getCommand(Intent intent) {
        Bundle parcel = intent.getExtras();
        return parcel.getInt("cmd");
    }

    public static String getMessage(Intent intent) {
        Bundle parcel = intent.getExtras();
        return parcel.getString("msg");
    }

    /**
     * -1 marks "no command": build then leaves out the "cmd" extra, so containsCommand reports
     * false on the receiving side.
     */
    public ServiceIntentBuilder(Context context) {
        this.command = -1;
        this.context = context;
    }

    public Intent build() {
        // junit's Assert throws AssertionFailedError with this text when no Context was given.
        Assert.assertNotNull("Context can not be null!", this.context);
        Intent intent = new Intent(this.context, TrackService.class);
        if (this.command != -1) {
            intent.putExtra("cmd", this.command);
        }

        if (this.message != null) {
            intent.putExtra("msg", this.message);
        }

        return intent;
    }

    public ServiceIntentBuilder setCommand(int command) {
        this.command = command;
        return this;
    }
}
