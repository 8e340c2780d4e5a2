/*
 * Shows one chart row per TripSummary in a RecyclerView. onCreateViewHolder inflates item_chart,
 * and the holder's constructor binds its three views through ButterKnife. onBindViewHolder writes
 * the localized month name and colors it by whether the month lies after the current one. It then
 * sets two bars as percentages of one shared total: the progress bar from the month's business tax
 * estimation and the read-only seek bar from its total tax estimation.
 */
package com.calleto.simple.uis.summary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.TripSummary;

import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.MonthInYearViewHolder> {
    /**
     * Stored as given, not copied; its size is the row count and its order is the row order.
     */
    private List<TripSummary> monthSummaries;
    /**
     * Shared denominator for both bars in every row.
     */
    private double totalBusinessTax;
    private boolean highlightFutureMonths;

    public ChartAdapter(List<TripSummary> monthSummaries, double totalBusinessTax, boolean highlightFutureMonths) {
        this.monthSummaries = monthSummaries;
        this.totalBusinessTax = totalBusinessTax;
        this.highlightFutureMonths = highlightFutureMonths;
    }

    public class MonthInYearViewHolder extends RecyclerView.ViewHolder {

        TextView txtMonthName;
        ProgressBar progressBarTaxEstimation;
        SeekBar seekBarBusinessTaxEstimation;

        public MonthInYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Consumes touches so the seek bar stays read-only
        public boolean onTouch() {
            return true;
        }

    }

    @Override
    public int getItemCount() {
        return monthSummaries.size();
    }

    @Override
    public void onBindViewHolder(ChartAdapter.MonthInYearViewHolder holder, int position) {
        // Get context
        Context context = holder.itemView.getContext();

        // Get value
        TripSummary monthSummary = monthSummaries.get(position);
        double totalTax = totalBusinessTax;
        // 5 dp converted to pixels, used as the seek bar's left and right padding.
        int padding = (int)ResourceHelper.convertDpToPixel(5, context);
        String language = PreferenceUtils.getLanguage(context);
        String monthName = DateUtils.getNameMonthByLocale(monthSummary.getMonth(), language, context);

        // Name month
        holder.txtMonthName.setText(monthName);

        // Checking if this month is in the future.
        int monthCurrent = DateUtils.getNumberOfMonthCurrent();
        // Only month numbers are compared, not years, and the test is strict: with a current month
        // of 4, month 7 turns purple when the flag is set but month 4 does not.
        if(monthSummary.getMonth() > monthCurrent && highlightFutureMonths){
            holder.txtMonthName.setTextColor(ContextCompat.getColor(context, R.color.colorTextPurple));
        } else {
            // This branch resets the color, since a recycled holder may still carry purple from an
            // earlier row.
            holder.txtMonthName.setTextColor(ThemeUtils.getAttrColor(context, R.attr.textColor));
        }

        // Setup percent finish progress bar
        int progress = (int)CommonHelper.calculatorPercentInTotal(monthSummary.getTotalBusinessTaxEstimation(), totalTax);
        holder.progressBarTaxEstimation.setProgress(progress);
        ThemeUtils.setAnimationProgressBar(holder.progressBarTaxEstimation, progress);

        // Setup progress
        holder.seekBarBusinessTaxEstimation.setPadding(padding, 0, padding, 0);
        // Same total as the progress bar, but the numerator is the month's total tax estimation
        // rather than its business share.
        holder.seekBarBusinessTaxEstimation.setProgress((int)CommonHelper.calculatorPercentInTotal(monthSummary.getTotalTaxEstimation(), totalTax));

    }

    @Override
    public ChartAdapter.MonthInYearViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Convert xml to View
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chart, viewGroup,false);
        return new ChartAdapter.MonthInYearViewHolder(view);
    }
}
