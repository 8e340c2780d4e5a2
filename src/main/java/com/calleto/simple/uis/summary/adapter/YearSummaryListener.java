/*
 * Callbacks a summary host implements; YearSummaryAdapter here calls only onEmailReportYear.
 */
package com.calleto.simple.uis.summary.adapter;

import com.calleto.simple.model.TripSummary;

public interface YearSummaryListener {
    void onEmailReportYear(int year);

    void onEmailReport(TripSummary summaryResponse);

    void onViewDriveInYearAndMonth(int year, int month);
}
