/*
 * Pairs the user's own rate (JSON "user") with the standard IRS rate (JSON "standard"); only the
 * user rate has a setter.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class RateResponse {
    @Setter
    @SerializedName(value = "user")
    private Rate customizedRate;
    @SerializedName(value = "standard")
    private IRSRate irsRate;
}
