/*
 * Holds one month's TripSummary and turns it into the content of an item_month card. onResolve
 * writes the business and total tax estimates, a progress percentage, the localized month name and
 * the stored username into widgets that a binder assigns to the package-private fields. Button
 * actions either start TripActivity for that month or forward to a YearSummaryListener.
 */
package com.calleto.simple.uis.summary.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.uis.trip.TripActivity;

public class MonthSummaryAdapter {

    /**
     * These widget fields are null until a binder's bindViews assigns them, and some binders'
     * unbind sets them back to null.
     */
    TextView txtNumberMoneyEarned;

    TextView txtNumberPotential;

    ProgressBar progressBar;

    TextView txtMonthEmail;

    TextView txtEmail;

    private TripSummary tripSummary;
    private YearSummaryListener listener;
    private Context context;
    private String currencySymbol;

    public MonthSummaryAdapter(Context mContext, TripSummary tripSummary, YearSummaryListener listener) {
        this.tripSummary = tripSummary;
        this.context = mContext;
        this.listener = listener;
        // Read once here, so a later currency change only shows in adapters created afterwards.
        this.currencySymbol = ResourceHelper.getCurrencySymbol(mContext);
    }

    public void onEditTripClick() {
        Intent intent = new Intent(context, TripActivity.class);
        // TripActivity receives the month's business tax estimate, the month and the year under
        // these keys.
        intent.putExtra("EXTRA_BUSINESS_TAX_COST", tripSummary.getTotalBusinessTaxEstimation());
        intent.putExtra("EXTRA_MONTH", tripSummary.getMonth());
        intent.putExtra("EXTRA_YEAR", tripSummary.getYear());
        context.startActivity(intent);
    }

    public void onEmailReport() {
        listener.onEmailReport(tripSummary);
    }

    public void onResolve() {
        // The cast drops the fraction, so a returned 66.7 sets the bar to 66.
        int valuePercent = (int) CommonHelper.calculatorPercentInTotal(tripSummary.getTotalBusinessTaxEstimation(),
                tripSummary.getTotalTaxEstimation());
        progressBar.setProgress(valuePercent);
        ThemeUtils.setAnimationProgressBar(progressBar, valuePercent);
        String amount = currencySymbol + CommonHelper.formatNumber(tripSummary.getTotalBusinessTaxEstimation());
        String potentialAmount = currencySymbol + CommonHelper.formatNumber(tripSummary.getTotalTaxEstimation());
        txtNumberMoneyEarned.setText(amount);
        txtNumberPotential.setText(potentialAmount);
        String languageCode = PreferenceUtils.getLanguage(context);
        String month = DateUtils.getNameMonthByLocale(tripSummary.getMonth(), languageCode, context);
        // The localized month name fills the format slot in txt_email_report.
        txtMonthEmail.setText(String.format(context.getString(R.string.txt_email_report), month));
        String email = PreferenceUtils.getUsername(context);
        txtEmail.setText(email);
    }

    public void onViewDrives() {
        listener.onViewDriveInYearAndMonth(tripSummary.getYear(), tripSummary.getMonth());
    }
}
