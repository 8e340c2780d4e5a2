/*
 * Holds a vehicle as read from or sent to the server in JSON through Gson. It is Serializable so a
 * whole instance can go through Java serialization. Year and odometers are kept as text, and the
 * checked selection flag is mapped to JSON as well.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int userId;
    /**
     * Year arrives as text rather than a number, and nothing here parses it.
     */
    @SerializedName("year")
    private String year;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("maker")
    private String maker;
    @SerializedName("model")
    private String model;
    @SerializedName("mpg")
    private double mpg;
    /**
     * Odometer reading, kept as text under the plural key odometers.
     */
    @SerializedName("odometers")
    private String odometers;
    @SerializedName("notes")
    private String note;
    @SerializedName("primary")
    private boolean primary;
    /**
     * Selection state that Gson also maps, under the camelCase key isChecked.
     */
    @SerializedName("isChecked")
    private boolean checked;

    /**
     * Empty constructor that Gson can call before it fills the fields from JSON.
     */
    public Vehicle() {
    }

    public int getId() {
        return id;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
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

    public String getYear() {
        return year;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOdometers(String odometers) {
        this.odometers = odometers;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * No getter exists for userId or mpg; Gson still writes both because it reads fields directly.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMpg(double mpg) {
        this.mpg = mpg;
    }
}
