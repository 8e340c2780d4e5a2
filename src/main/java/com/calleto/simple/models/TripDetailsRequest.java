/*
 * Adds editable trip details to BaseRequest: a numeric type, a vehicle id, a tag, start and end
 * addresses, a memo, and toll and parking amounts. Each setter only stores its value and nothing
 * is validated; unset numbers go out as 0 and unset strings stay null.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class TripDetailsRequest extends BaseRequest {
    @SerializedName("type")
    private int type;

    @SerializedName("vehicle_id")
    private int vehicleId;

    @SerializedName("tag")
    private String tag;

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("memo")
    private String memo;

    /**
     * Toll and parking are doubles, so fractional amounts such as 2.5 are kept as given.
     */
    @SerializedName("toll")
    private double toll;

    @SerializedName("parking")
    private double parking;

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setParking(double parking) {
        this.parking = parking;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setToll(double toll) {
        this.toll = toll;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
