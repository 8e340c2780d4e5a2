/*
 * Fills one year's summary card. It takes the year's trip summaries, the year and a listener. Once
 * a binder has stored the card's views in the package-private fields, onResolve scales five axis
 * labels from the largest tax estimation, attaches a ChartAdapter to the recycler view and sets
 * the header and user texts. The email button calls onReportEmailClick, which passes this card's
 * year to the listener.
 */
package com.calleto.simple.uis.summary.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.model.TripSummary;

import java.util.List;

public class YearSummaryAdapter {

    private Context context;

    private List<TripSummary> summaryResponses;

    private int year;

    private String currencySymbol;

    private YearSummaryListener listener;

    private boolean isCurrentYear;

    RecyclerView recyclerView;

    TextView txtYearEmail;

    TextView txtEmail;

    TextView txtLabel1;

    TextView txtLabel2;

    TextView txtLabel3;

    TextView txtLabel4;

    TextView txtLabel5;

    public YearSummaryAdapter(Context context, List<TripSummary> summaryResponses, int year, YearSummaryListener listener, boolean isCurrentYear) {
        this.summaryResponses = summaryResponses;
        this.year = year;
        this.context = context;
        this.listener = listener;
        this.isCurrentYear = isCurrentYear;

        this.currencySymbol = ResourceHelper.getCurrencySymbol(context);
    }

    /**
     * Scans for the largest getTotalTaxEstimation, starting from 0, so an empty list or one with
     * only negative estimates gives 0; estimates of 120.5, 80 and 300 give 300.
     */
    private double getMaxNumber(List<TripSummary> summaryResponses) {
        double max = 0;

        for (TripSummary summaryResponse : summaryResponses) {
            if (max < summaryResponse.getTotalTaxEstimation()) {
                max = summaryResponse.getTotalTaxEstimation();
            }
        }

        return max;
    }

    /**
     * Sends only the year, never a month or trip, so the listener's other callbacks are not used
     * from this class.
     */
    public void onReportEmailClick() {
        listener.onEmailReportYear(this.year);
    }

    public void onResolve() {
        double maxNumber = getMaxNumber(summaryResponses);
        // Axis labels are multiples of a rounded fifth of the largest tax estimation
        int labelNum1 = CommonHelper.roundUp(CommonHelper.roundUpNumber(maxNumber / 5));

        // Each label is a whole multiple of the first, so the five marks are evenly spaced; if
        // labelNum1 came out as 60, they would read 60, 120, 180, 240 and 300.
        int labelNum2 = 2 * labelNum1;
        int labelNum3 = 3 * labelNum1;
        int labelNum4 = 4 * labelNum1;
        int labelNum5 = 5 * labelNum1;

        // The chart receives the same top value that the fifth label shows, together with the full
        // list and the current-year flag.
        ChartAdapter chartAdapter = new ChartAdapter(summaryResponses, labelNum5, isCurrentYear);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(chartAdapter);

        if (summaryResponses != null) {
            txtYearEmail.setText(String.format(context.getString(R.string.txt_email_report_year), this.year));
        }

        String username = PreferenceUtils.getUsername(context);
        txtEmail.setText(username);

        // Each label is the currency symbol read once in the constructor, followed by the plain
        // integer, with no separator or digit grouping.
        txtLabel1.setText(currencySymbol + labelNum1);
        txtLabel2.setText(currencySymbol + labelNum2);
        txtLabel3.setText(currencySymbol + labelNum3);
        txtLabel4.setText(currencySymbol + labelNum4);
        txtLabel5.setText(currencySymbol + labelNum5);
    }
}
