/*
 * Carries one drive's summary between Android components as a Parcelable: driveId, apiKey, start
 * and end times, addresses, distance, type, platform, snapped value and waypoints. writeToParcel
 * and the private Parcel constructor must handle fields in the same order, because a Parcel stores
 * values without names. equals and hashCode compare field values, and hasUserInfo tells whether
 * the identifying strings are present.
 */
package com.calleto.core.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class SimpleDriveInfo implements Parcelable {
    public String driveId;
    public  String apiKey;
    public long startTimeMillis;
    public long endTimeMillis;
    public String startAddress;
    public String endAddress;
    public double distanceMeters;
    public DriveType driveType;
    public String platform;
    public int snapped;

    public ArrayList<LatLng> waypoints;

    /**
     * Defaults are distance 0, snapped 0 and an empty waypoint list; the string fields and
     * driveType start null.
     */
    public SimpleDriveInfo()  {
        distanceMeters = 0;
        waypoints = new ArrayList<>();
        snapped = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; driveType is restored from its name with
     * valueOf, which throws IllegalArgumentException if no constant has that name.
     */
    private SimpleDriveInfo(Parcel in) {
        driveId = in.readString();
        apiKey = in.readString();
        startTimeMillis = in.readLong();
        endTimeMillis = in.readLong();
        startAddress = in.readString();
        endAddress = in.readString();
        distanceMeters =  in.readDouble();
        driveType = DriveType.valueOf(in.readString());
        platform = in.readString();
        snapped = in.readInt();
        waypoints = new ArrayList<>();
        // Fills the fresh list using LatLng's creator.
        in.readTypedList(waypoints, LatLng.CREATOR);
    }



    /**
     * True only when driveId and apiKey are both non-null and non-empty; for example, an apiKey of
     * "" gives false.
     */
    public boolean hasUserInfo() {
        if (driveId==null || apiKey==null) {
            return false;
        }
        if (driveId.isEmpty() || apiKey.isEmpty()) {
            return false;
        }

        return true;
    }


    /**
     * Static creator that Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<SimpleDriveInfo> CREATOR = new Creator<SimpleDriveInfo>() {
        @Override
        public SimpleDriveInfo createFromParcel(Parcel in) {
            return new SimpleDriveInfo(in);
        }

        @Override
        public SimpleDriveInfo[] newArray(int size) {
            return new SimpleDriveInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driveId);
        dest.writeString(apiKey);
        dest.writeLong(startTimeMillis);
        dest.writeLong(endTimeMillis);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeDouble(distanceMeters);
        // Written as its name, so driveType must be set before parceling or name() throws
        // NullPointerException.
        dest.writeString(driveType.name());
        dest.writeString(platform);
        dest.writeInt(snapped);
        // Written last, matching the constructor's final read.
        dest.writeTypedList(waypoints);
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a SimpleDriveInfo.
        if (o == null || SimpleDriveInfo.class != o.getClass()) return false;

        SimpleDriveInfo driveInfo = (SimpleDriveInfo) o;

        if (startTimeMillis != driveInfo.startTimeMillis) return false;
        if (endTimeMillis != driveInfo.endTimeMillis) return false;
        // The addresses, driveId, apiKey and waypoints are dereferenced on this object and must be
        // non-null; platform alone is compared null-tolerantly.
        if (!startAddress.equals( driveInfo.startAddress)) return false;
        if (!endAddress.equals( driveInfo.endAddress)) return false;
        // Double.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, unlike ==.
        if (Double.compare(driveInfo.distanceMeters, distanceMeters) != 0) return false;
        if (driveType != driveInfo.driveType) return false;
        if (platform != null ? !platform.equals(driveInfo.platform) : driveInfo.platform != null) return false;

        if (snapped != driveInfo.snapped) return false;
        if (!driveId.equals( driveInfo.driveId)) return false;
        if (!apiKey.equals( driveInfo.apiKey)) return false;
        if (!waypoints.equals(driveInfo.waypoints)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Combines fields with multiplier 31, folding each long's high and low 32 bits with XOR;
        // apiKey and the addresses are left out, which still gives equal objects equal hashes.
        result = driveId.hashCode();
        result = 31 * result + (int) (startTimeMillis ^ (startTimeMillis >>> 32));
        result = 31 * result + (int) (endTimeMillis ^ (endTimeMillis >>> 32));
        temp = Double.doubleToLongBits(distanceMeters);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + driveType.hashCode();
        result = 31 * result + (int) (snapped ^ (snapped >>> 32));
        result = 31 * result + waypoints.hashCode();
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the waypoint count rather than the points, and omits apiKey and platform.
        return "DriveInfo{" +
                "driveId='" + driveId + '\'' +
                ", startTimeMillis=" + startTimeMillis +
                ", endTimeMillis=" + endTimeMillis +
                ", distanceMeters=" + distanceMeters +
                ", driveType=" + driveType +
                ", startAddress=" + startAddress +
                ", endAddress=" + endAddress +
                ", waypoints=" + waypoints.size() +
                ", snapped=" + snapped +
                "'}";
    }
}
