/*
 * Describes one recorded trip on top of the BaseRequest session fields: start and end times in
 * milliseconds, distance in meters, start and end coordinates, a path string and both addresses.
 * The setters only store values, so a caller fills the record step by step; getTimeStamp is the
 * only getter.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class TripRecord extends BaseRequest {
    private long timeStamp;

    @SerializedName("startTimeMillis")
    private long startTimeMillis;

    @SerializedName("endTimeMillis")
    private long endTimeMillis;

    @SerializedName("distanceMeters")
    private double distanceMeters;

    @SerializedName("start_latitude")
    private double startLatitude;

    @SerializedName("start_longitude")
    private double startLongitude;

    @SerializedName("end_latitude")
    private double endLatitude;

    @SerializedName("end_longitude")
    private double endLongitude;

    @SerializedName("path")
    private String path;

    /**
     * These address keys are camelCase, unlike start_address and end_address in
     * TripDetailsRequest.
     */
    @SerializedName("startAddress")
    private String startAddress;

    @SerializedName("endAddress")
    private String endAddress;

    public long getTimeStamp() { return timeStamp; }

    public void setDistanceMeters(double distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
