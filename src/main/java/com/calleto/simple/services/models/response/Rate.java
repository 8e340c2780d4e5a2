/*
 * Set of per-category rates (business, personal, medical, moving, charity) plus a year. Gson reads
 * it from JSON, it can also be built from a UserRate or from a single value, and it passes between
 * Android components as a Parcelable. Lombok @Data supplies the setters that the UserRate
 * constructor calls.
 */
package com.calleto.simple.services.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calleto.simple.models.UserRate;

import lombok.Data;

@Data
public class Rate implements Parcelable {

    /**
     * Required by Parcelable; it rebuilds each Rate through the Parcel constructor.
     */
    public static final Creator<Rate> CREATOR = new Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel in) {
            return new Rate(in);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };

    /**
     * Each category defaults to -1, so a JSON reply that omits its key reads back as -1 rather
     * than 0.
     */
    @SerializedName("Business")
    private double business = -1;

    @SerializedName("Personal")
    private double personal = -1;

    @SerializedName("Medical")
    private double medical = -1;

    @SerializedName("Moving")
    private double moving = -1;

    @SerializedName("Charity")
    private double charity = -1;

    @SerializedName("Year")
    private int year;

    public Rate() {
    }

    /**
     * Sets every category to value and year to 0; for example, Rate(0.5) gives 0.5 for all five
     * categories.
     */
    public Rate(double value) {
        business = value;
        personal = value;
        medical = value;
        moving = value;
        charity = value;
        year = 0;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one order without
     * the other would misread every field that follows.
     */
    protected Rate(Parcel in) {
        business = in.readDouble();
        personal = in.readDouble();
        medical = in.readDouble();
        moving = in.readDouble();
        charity = in.readDouble();
        year = in.readInt();
    }

    /**
     * The business rate is taken from UserRate.getMillage; every other category comes from the
     * getter of the same name.
     */
    public Rate(UserRate userRate) {
        setPersonal(userRate.getPersonal());
        setMoving(userRate.getMoving());
        setMedical(userRate.getMedical());
        setBusiness(userRate.getMillage());
        setYear(userRate.getYear());
        setCharity(userRate.getCharity());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five doubles, then the year int; this order must stay in step with the Parcel
        // constructor.
        dest.writeDouble(business);
        dest.writeDouble(personal);
        dest.writeDouble(medical);
        dest.writeDouble(moving);
        dest.writeDouble(charity);
        dest.writeInt(year);
    }
}
