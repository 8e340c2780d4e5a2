package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

/**
 * Adds month, year and a numeric type to BaseRequest; all three are plain ints that default to 0
 * and are sent without any range check.
 */
public class MonthlyReportRequest extends BaseRequest {

    @SerializedName("month")
    private int month;

    @SerializedName("year")
    private int year;

    @SerializedName("type")
    private int type;

    public void setMonth(int month) {
        this.month = month;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
