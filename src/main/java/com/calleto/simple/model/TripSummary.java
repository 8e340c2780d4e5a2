/*
 * Realm-stored monthly or yearly trip totals for one user, filled from JSON through the
 * @SerializedName names and read back through plain accessors. getTotalTripMileageValue is the one
 * derived value: it reads the user's unit from SessionManager and converts the stored meters to
 * miles or kilometers. The three flags at the end carry no @SerializedName, start false and change
 * only through their setters.
 */
package com.calleto.simple.model;

import com.google.gson.annotations.SerializedName;
import com.calleto.simple.helper.DistanceUnit;
import com.calleto.simple.repository.SessionManager;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class TripSummary extends RealmObject {

  /**
   * Realm keeps at most one stored TripSummary per id value.
   */
  @PrimaryKey @SerializedName("id") private int id;
  @SerializedName("user_id") private int userId;
  @SerializedName("year") private int year;
  @SerializedName("month") private int month;
  @SerializedName("total_trips") private int totalTrips;
  /**
   * Stored in meters, since getTotalTripMileageValue converts it with DistanceUnit.METERS; the
   * business figure has no conversion helper here.
   */
  @SerializedName("total_mileage") private double totalMileage;
  @SerializedName("total_business_mileage") private double totalBusinessMileage;
  /**
   * Whole hours only, unlike totalBusinessHours. Gson rejects a fractional JSON number for this
   * int field, and the same holds for the two fuel cost fields.
   */
  @SerializedName("total_hours") private int totalHours;
  @SerializedName("total_business_hours") private double totalBusinessHours;
  @SerializedName("total_fuel_cost") private int totalFuelCost;
  @SerializedName("total_tax_estimation") private double totalTaxEstimation;
  @SerializedName("total_business_tax_estimation") private double totalBusinessTaxEstimation;
  @SerializedName("total_business_fuel_cost") private int totalBusinessFuelCost;
  /**
   * Kept as the raw JSON string; nothing here parses these timestamps.
   */
  @SerializedName("last_updated_time") private String lastUpdatedTime;
  @SerializedName("create_time") private String createTime;

  private boolean yearSummary = false;
  private boolean yearToDate = false;
  private boolean monthToDate = false;

  /**
   * Realm and Gson both create instances through this public no-argument constructor.
   */
  public TripSummary() {}

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public int getMonth() {
    return month;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public int getTotalTrips() {
    return totalTrips;
  }

  public void setTotalTrips(int totalTrips) {
    this.totalTrips = totalTrips;
  }

  public double getTotalMileage() {
    return totalMileage;
  }

  public void setTotalMileage(double totalMileage) {
    this.totalMileage = totalMileage;
  }

  /**
   * A null user setting falls back to miles, the same as isMileUnit being true; only an explicit
   * non-mile setting gives kilometers. The value is read through getTotalMileage so that a managed
   * Realm object returns its stored value. The setting is looked up twice, once for the null check
   * and once for the unit.
   */
  public double getTotalTripMileageValue() {
    if (SessionManager.getInstance().getUserSetting() == null) {
      return DistanceUnit.METERS.toMiles(getTotalMileage());
    } else {
      if (SessionManager.getInstance().getUserSetting().isMileUnit()) {
        return DistanceUnit.METERS.toMiles(getTotalMileage());
      } else {
        return DistanceUnit.METERS.toKilometers(getTotalMileage());
      }
    }
  }

  public double getTotalBusinessMileage() {
    return totalBusinessMileage;
  }

  public void setTotalBusinessMileage(double totalBusinessMileage) {
    this.totalBusinessMileage = totalBusinessMileage;
  }

  public int getTotalHours() {
    return totalHours;
  }

  public void setTotalHours(int totalHours) {
    this.totalHours = totalHours;
  }

  public double getTotalBusinessHours() {
    return totalBusinessHours;
  }

  public void setTotalBusinessHours(double totalBusinessHours) {
    this.totalBusinessHours = totalBusinessHours;
  }

  public int getTotalFuelCost() {
    return totalFuelCost;
  }

  public void setTotalFuelCost(int totalFuelCost) {
    this.totalFuelCost = totalFuelCost;
  }

  public double getTotalTaxEstimation() {
    return totalTaxEstimation;
  }

  public void setTotalTaxEstimation(double totalTaxEstimation) {
    this.totalTaxEstimation = totalTaxEstimation;
  }

  public double getTotalBusinessTaxEstimation() {
    return totalBusinessTaxEstimation;
  }

  public void setTotalBusinessTaxEstimation(double totalBusinessTaxEstimation) {
    this.totalBusinessTaxEstimation = totalBusinessTaxEstimation;
  }

  public int getTotalBusinessFuelCost() {
    return totalBusinessFuelCost;
  }

  public void setTotalBusinessFuelCost(int totalBusinessFuelCost) {
    this.totalBusinessFuelCost = totalBusinessFuelCost;
  }

  public String getLastUpdatedTime() {
    return lastUpdatedTime;
  }

  public void setLastUpdatedTime(String lastUpdatedTime) {
    this.lastUpdatedTime = lastUpdatedTime;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public boolean isMonthToDate() {
    return monthToDate;
  }

  public void setMonthToDate(boolean monthToDate) {
    this.monthToDate = monthToDate;
  }

  public boolean isYearToDate() {
    return yearToDate;
  }

  public void setYearToDate(boolean yearToDate) {
    this.yearToDate = yearToDate;
  }

  public boolean isYearSummary() {
    return yearSummary;
  }

  public void setYearSummary(boolean yearSummary) {
    this.yearSummary = yearSummary;
  }
}
