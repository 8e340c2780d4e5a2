/*
 * Gson model of one vehicle from the server, with getters and no setters, which VehicleMapperImpl
 * reads to build a Vehicle. Numeric id, mpg, primary and user id sit beside year and odometers
 * kept as strings, and the JSON key notes fills the field note.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

public class VehicleResponse {

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "mpg")
    private double mpg;

    /**
     * primary is an int rather than a boolean, and VehicleMapperImpl does not read it.
     */
    @SerializedName(value = "primary")
    private int primary;

    @SerializedName(value = "user_id")
    private int userId;

    @SerializedName(value = "notes")
    private String note;

    @SerializedName(value = "maker")
    private String maker;

    /**
     * year and odometers stay strings, so they reach Vehicle unparsed.
     */
    @SerializedName(value = "year")
    private String year;

    @SerializedName(value = "model")
    private String model;

    @SerializedName(value = "odometers")
    private String odometers;

    @SerializedName(value = "nickname")
    private String nickname;

    /**
     * The field and the JSON key are both isChecked, and its getter below keeps that name.
     */
    @SerializedName(value = "isChecked")
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
    }

    public double getMpg() {
        return mpg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getOdometers() {
        return odometers;
    }

    public int getPrimary() {
        return primary;
    }

    public int getUserId() {
        return userId;
    }

    public String getYear() {
        return year;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
