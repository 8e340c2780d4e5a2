/*
 * Realm-persisted record of one trip, keyed by its timestamp and accessed through plain getters
 * and setters. Because timeStamp is the primary key, saving a trip whose timestamp is already
 * stored replaces that row.
 */
package com.calleto.core.engine.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Trip extends RealmObject {
    /**
     * TripUploader fills this with the drive's start time, so two trips starting in the same
     * millisecond share one row; the class offers a setter but no getter.
     */
    @PrimaryKey
    private long timeStamp;

    /**
     * Stays 0 until setSnapped is called.
     */
    private int snapped = 0;

    private String userId;
    private String apiKey;

    private long startTime;

    private long endTime;

    /**
     * TripUploader stores here a polyline-encoded string built from the drive's waypoints.
     */
    private String path;

    /**
     * Copied from SimpleDriveInfo.distanceMeters, so it is in meters.
     */
    private double distanceCovered;

    /**
     * Trips built by TripUploader.saveTrip always receive the same fixed label here.
     */
    private String platform;

    private String startAddress;

    private String endAddress;




    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }


    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }


    public double getDistanceCovered() {
        return distanceCovered;
    }

    public void setDistanceCovered(double distanceCovered) {
        this.distanceCovered = distanceCovered;
    }



    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }




    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public int getSnapped() {
        return snapped;
    }

    public void setSnapped(int snapped) {
        this.snapped = snapped;
    }

}
