/*
 * Request body for creating a manual trip. Gson SerializedName annotations set JSON keys that
 * differ from the field names, such as startTimeMillis for startTime and vehicle_id for vehicleId.
 * Callers fill it through setters, and only the time, distance and category fields have getters.
 */
package com.calleto.simple.uis.addtrip;

import com.calleto.simple.models.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class ManualTripRequest extends BaseRequest {

    /**
     * Times are in milliseconds, as the JSON keys state.
     */
    @SerializedName("startTimeMillis")
    private long startTime;
    @SerializedName("endTimeMillis")
    private long endTime;

    /**
     * Distance is in meters, matching the distanceMeters key.
     */
    @SerializedName("distanceMeters")
    private double distanceMeter;

    /**
     * An int category code sent as "type", next to the string "tag" below; both go out exactly as
     * set.
     */
    @SerializedName("type")
    private int typeCategory;

    @SerializedName("tag")
    private String tagCategory;

    /**
     * Unset primitive fields serialize as 0, so a request built without setVehicleId sends
     * vehicle_id 0.
     */
    @SerializedName("vehicle_id")
    private int vehicleId;

    /**
     * Strings left unset stay null, and Gson by default leaves null fields out of the JSON
     * entirely.
     */
    @SerializedName("startAddress")
    private String startAddress;

    @SerializedName("endAddress")
    private String endAddress;

    /**
     * Toll and parking amounts are doubles that default to 0 when never set.
     */
    @SerializedName("toll")
    private double toll;

    @SerializedName("parking")
    private double parking;

    @SerializedName("memo")
    private String memo;

    @SerializedName("path")
    private String path;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getDistanceMeter() {
        return distanceMeter;
    }

    public void setDistanceMeter(double distanceMeter) {
        this.distanceMeter = distanceMeter;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTypeCategory() {
        return typeCategory;
    }

    public void setTypeCategory(int typeCategory) {
        this.typeCategory = typeCategory;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setToll(double toll) {
        this.toll = toll;
    }

    public void setParking(double parking) {
        this.parking = parking;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
