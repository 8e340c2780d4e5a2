package com.calleto.simple.model;

import com.calleto.simple.models.TripRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A finished drive kept on the device until the save-trip endpoint takes it. The start time is its
 * timestamp and key; type 4 marks a drive that could not be sent yet.
 */
@Getter
@Setter
public class Trip extends RealmObject {

    @PrimaryKey
    private long timeStamp;
    private long startTimeMillis;
    private long endTimeMillis;
    private String path;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private String platform;
    private double distanceMeters;
    private String startAddress;
    private String endAddress;
    private int userId;
    private String apiKey;
    private int type;

    public TripRecord parserToRequest() {
        TripRecord record = new TripRecord();
        record.setTimeStamp(timeStamp);
        record.setStartTimeMillis(startTimeMillis);
        record.setEndTimeMillis(endTimeMillis);
        record.setPath(path);
        record.setStartLatitude(startLatitude);
        record.setStartLongitude(startLongitude);
        record.setEndLatitude(endLatitude);
        record.setEndLongitude(endLongitude);
        record.setPlatform(platform);
        record.setDistanceMeters(distanceMeters);
        record.setStartAddress(startAddress);
        record.setEndAddress(endAddress);
        record.setUserId(userId);
        record.setApiKey(apiKey);
        return record;
    }
}
