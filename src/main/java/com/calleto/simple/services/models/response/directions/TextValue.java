/*
 * Pairs a display text with an int value from JSON; only the value has a getter.
 */
package com.calleto.simple.services.models.response.directions;

import com.google.gson.annotations.SerializedName;

public class TextValue {

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private int value;

    public int getValue() {
        return value;
    }
}
