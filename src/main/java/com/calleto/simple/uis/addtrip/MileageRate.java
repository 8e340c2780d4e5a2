/*
 * Holds a mileage rate as an amount of money, its unit text and a mile figure, with a getter and
 * setter for each and no logic linking them.
 */
package com.calleto.simple.uis.addtrip;

public class MileageRate {
    private double numberMoney;

    private String unit;

    private double mile;

    public double getNumberMoney() {
        return numberMoney;
    }

    public void setNumberMoney(double numberMoney) {
        this.numberMoney = numberMoney;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getMile() {
        return mile;
    }

    public void setMile(double mile) {
        this.mile = mile;
    }
}
