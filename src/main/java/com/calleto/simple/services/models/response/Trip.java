/*
 * Holds one trip as exchanged with the server through Gson, and also serves as a row in the
 * sectioned trip list by answering false to isSection. Most fields map snake_case JSON keys, while
 * checked and isBusinessSwipe carry list state and start false. getTripMileage reads the shared
 * SessionManager settings to choose miles or kilometres for the stored meter mileage.
 * getAddressSplit shortens long addresses to three comma parts.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.trip.SectionItem;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.DistanceUnit;

import java.util.Arrays;
import java.util.List;

public class Trip implements SectionItem {
    @SerializedName(value = "duration")
    private double durationSecond;
    @SerializedName(value = "tag")
    private String tag;
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "start_time")
    private String startTime;
    @SerializedName(value = "end_time")
    private String endTime;
    @SerializedName(value = "from_client")
    private boolean fromUser;
    @SerializedName(value = "user_id")
    private long userId;
    @SerializedName(value = "source_trip_id")
    private String sourceTripId;
    @SerializedName(value = "source")
    private int source;
    @SerializedName(value = "start_address")
    private String startAddress;
    @SerializedName(value = "end_address")
    private String endAddress;
    @SerializedName(value = "memo")
    private String memo;
    @SerializedName(value = "start_latitude")
    private double startLatitude;
    @SerializedName(value = "start_longitude")
    private double startLongitude;
    @SerializedName(value = "end_latitude")
    private double endLatitude;
    @SerializedName(value = "end_longitude")
    private double endLongitude;
    @SerializedName(value = "path")
    private String path;
    /**
     * Starts as the device's local zone name from DateUtils, because Gson calls Trip's implicit
     * no-argument constructor before setting fields; a timezone key in the JSON replaces it.
     */
    @SerializedName("timezone")
    private String timeZoneName = DateUtils.getNameTimezoneLocal();
    @SerializedName(value = "tax_deduction")
    private double taxDeduction;
    @SerializedName(value = "day")
    private String day;
    @SerializedName(value = "platform")
    private String platform;
    /**
     * This key is camelCase, distanceMeters, unlike the snake_case keys around it.
     */
    @SerializedName(value = "distanceMeters")
    private double distanceMeters;
    @SerializedName(value = "valid")
    private boolean valid;
    @SerializedName(value = "locked")
    private boolean locked;
    /**
     * Stored in meters: getTripMileage converts it with DistanceUnit.METERS.
     */
    @SerializedName(value = "mileage")
    private double mileage;
    @SerializedName(value = "fuel_cost")
    private double fuelCost;
    @SerializedName(value = "parking")
    private double parking;
    @SerializedName(value = "toll")
    private double toll;
    /**
     * Vehicle id; its accessors are named getVehicleId and setVehicleId.
     */
    @SerializedName(value = "vehicle")
    private int vehicle;
    @SerializedName(value = "vehicle_name")
    private String vehicleName;
    /**
     * List state without a SerializedName key; both flags start false on each new instance.
     */
    private boolean checked = false;
    private boolean isBusinessSwipe = false;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDay() {
        return day;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public double getMileage() {
        return mileage;
    }

    public double getParking() {
        return parking;
    }

    public void setParking(double parking) {
        this.parking = parking;
    }

    public double getToll() {
        return toll;
    }

    public void setToll(double toll) {
        this.toll = toll;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getTaxDeduction() {
        return taxDeduction;
    }

    public int getVehicleId() {
        return vehicle;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleId(int vehicle_id) {
        this.vehicle = vehicle_id;
    }

    public void setVehicleName(String vehicle_name) {
        this.vehicleName = vehicle_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Uses kilometres only when user settings are loaded and isMileUnit is false; with no settings
     * it falls back to miles. The value is formatted to one decimal in the default locale, so
     * 12.345 becomes "12.3", and some locales print "12,3".
     */
    public String getTripMileage() {
        double distance = 0;
        if (SessionManager.getInstance().getUserSetting() != null && !SessionManager.getInstance().getUserSetting().isMileUnit()) {
            distance = DistanceUnit.METERS.toKilometers(this.mileage);
        } else {
            distance = DistanceUnit.METERS.toMiles(this.mileage);
        }

        return String.format("%.1f", distance);
    }

    public boolean isBusinessSwipe() {
        return isBusinessSwipe;
    }

    public void setBusinessSwipe(boolean businessSwipe) {
        isBusinessSwipe = businessSwipe;
    }

    // Keeps only the first three comma-separated parts of the address.
    public String getAddressSplit(String address) {
        // Null or empty input returns an empty string; an address with three or fewer parts comes
        // back unchanged.
        if (address != null && !address.isEmpty()) {

            StringBuilder stringBuilder = new StringBuilder();
            // split drops trailing empty parts, so "A,B,C,," counts as three parts and is returned
            // as is, trailing commas included.
            List<String> items = Arrays.asList(address.split(","));
            // Example: "A, B, C, D" has four parts and becomes "A, B, C"; the spaces after the
            // commas stay because split keeps them.
            if (items.size() > 3) {
                for (int i = 0; i < items.size(); i++) {
                    if (i < 3) {
                        // Each kept part gets a comma before it, and substring(1) then removes the
                        // leading one.
                        stringBuilder.append(",");
                        stringBuilder.append(items.get(i));
                    }
                }
                address = stringBuilder.substring(1);
            }
            return address;
        }
        return "";
    }
}
