package com.calleto.simple.uis.vehicledetail;

/**
 * One yearly odometer reading of a vehicle: the year and the distance shown on the odometer.
 */
public class Odometer {

    private int year;
    private long content;

    public Odometer() {
    }

    public Odometer(int year, long content) {
        this.year = year;
        this.content = content;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getContent() {
        return content;
    }

    public void setContent(long content) {
        this.content = content;
    }
}
