/*
 * Fills a blank month summary from a list of loaded summaries. apply takes a TripSummary, looks
 * through the list given to the constructor for entries with the same month, and copies their
 * year, totals, ids and timestamps onto it. The same object is returned, so callers see the change
 * in the instance they passed in.
 */
package com.calleto.simple.uis.summary;

import com.calleto.simple.model.TripSummary;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public final class MonthMergeFunction implements Function {

  private final List summaries;

  public MonthMergeFunction(List summaries) {
    this.summaries = summaries;
  }

  @Override
  public final Object apply(Object item) throws Exception {
    List summaries = this.summaries;
    TripSummary t = (TripSummary) item;

    // A null list leaves the item unchanged. When several entries share the month, each is copied
    // in turn and the last one's values stay.
    if (summaries != null) {
      Iterator is = summaries.iterator();

      while (is.hasNext()) {
        TripSummary it = (TripSummary) is.next();
        if (it.getMonth() == t.getMonth()) {
          t.setYear(it.getYear());
          t.setTotalTaxEstimation(it.getTotalTaxEstimation());
          t.setTotalMileage(it.getTotalMileage());
          t.setTotalTrips(it.getTotalTrips());
          t.setCreateTime(it.getCreateTime());
          t.setId(it.getId());
          t.setLastUpdatedTime(it.getLastUpdatedTime());
          t.setTotalBusinessFuelCost(it.getTotalBusinessFuelCost());
          t.setTotalBusinessHours(it.getTotalBusinessHours());
          t.setTotalBusinessMileage(it.getTotalBusinessMileage());
          t.setTotalBusinessTaxEstimation(it.getTotalBusinessTaxEstimation());
          t.setTotalFuelCost(it.getTotalFuelCost());
          t.setTotalHours(it.getTotalHours());
          t.setUserId(it.getUserId());
        }
      }
    }

    return t;
  }
}
