/*
 * Adds a vehicle's details to BaseRequest: id, nickname, maker, model, year, odometer reading,
 * notes and a primary value. Each setter only stores its value, with no checks.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class VehicleRequest extends BaseRequest {
    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("maker")
    private String maker;

    @SerializedName("model")
    private String model;

    /**
     * Year and odometers are strings, so the caller formats them and nothing here checks that they
     * are numeric.
     */
    @SerializedName("year")
    private String year;

    @SerializedName("odometers")
    private String odometers;

    @SerializedName("notes")
    private String notes;

    /**
     * An int rather than a boolean, so the caller picks the value sent; it defaults to 0.
     */
    @SerializedName("primary")
    private int primary;

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOdometers(String odometers) {
        this.odometers = odometers;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
