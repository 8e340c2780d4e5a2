/*
 * Adds per-year rates for mileage, charity, medical, moving and personal use to BaseRequest;
 * Lombok @Data generates accessors such as getMillage for these fields.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserRate extends BaseRequest {
    @SerializedName("year")
    private int year;

    @SerializedName("mileage_rate")
    private double millage;

    @SerializedName("charity_rate")
    private double charity;

    @SerializedName("medical_rate")
    private double medical;

    @SerializedName("moving_rate")
    private double moving;

    @SerializedName("personal_rate")
    private double personal;
}
