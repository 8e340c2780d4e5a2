/*
 * Holds one TripSummary, for a month or a whole year, and fills the views a binder places in its
 * package-private fields. onResolve writes the trip and distance description, the dollar amounts,
 * the month or year label, the to-date title and the lock icon. onExpand and onCollapse switch the
 * background and text colors. For month rows they also swap the potential line between a
 * percent-complete figure and the potential amount. bindViews must run before any of these, and
 * only onExpand checks its views for null.
 */
package com.calleto.simple.uis.summary.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calleto.simple.R;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.DistanceUnit;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.models.Membership;

import java.util.Calendar;

public class ItemSummaryAdapter {

    // Member value
    private Context context;
    /**
     * Read once in the constructor and reused for every amount in this row.
     */
    private String currencySymbol;
    private TripSummary monthSummary;

    // Resolve value
    TextView txtNumberYear;
    TextView txtTitle;
    TextView txtDescription;
    TextView txtNumberDollar;
    TextView txtNumberPotential;
    View layoutParent;
    ImageView ivLock;

    /**
     * Written by the expandable binder; nothing in this class reads it.
     */
    int parentPosition;

    public ItemSummaryAdapter(TripSummary monthSummary, Context context) {
        this.monthSummary = monthSummary;
        this.context = context;
        this.currencySymbol = ResourceHelper.getCurrencySymbol(context);
    }

    private boolean ifCurrentMonth(TripSummary monthSummary){
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added to match the summary's month: in March
        // it yields 2, which is compared as 3.
        return monthSummary.getYear() == now.get(Calendar.YEAR)
                && monthSummary.getMonth() == now.get(Calendar.MONTH) + 1;
    }

    public void onCollapse(){
        layoutParent.setBackground(context.getDrawable(R.drawable.bg_white_corner));
        txtDescription.setTextColor(ContextCompat.getColor(context, R.color.colorTextPurple));
        txtNumberPotential.setTextColor(ContextCompat.getColor(context, R.color.colorTextPurple));
        // Year rows keep the potential text from onResolve; month rows get the potential amount
        // back in place of the percentage that onExpand wrote.
        if(!monthSummary.isYearSummary()){
            txtNumberPotential.setText(currencySymbol + String.format(context.getString(R.string.txt_potential), CommonHelper.formatNumber(monthSummary.getTotalTaxEstimation())));
        }
    }

    public void onExpand(){
        // If the views are not bound yet, expanding changes nothing.
        if(layoutParent != null && txtDescription != null && txtNumberPotential != null) {
            layoutParent.setBackground(context.getDrawable(R.drawable.bg_white_corner_top));
            txtDescription.setTextColor(ThemeUtils.getAttrColor(context, R.attr.textColor));
            txtNumberPotential.setTextColor(ThemeUtils.getAttrColor(context, R.attr.textColor));

            if(!monthSummary.isYearSummary()){
                // Business tax estimation as a percentage of total tax estimation, truncated by
                // the cast: a share of 37.5 shows as 37.
                int progressTest = (int)CommonHelper.calculatorPercentInTotal(monthSummary.getTotalBusinessTaxEstimation(), monthSummary.getTotalTaxEstimation());
                txtNumberPotential.setText(String.format(context.getString(R.string.txt_percent_complete), progressTest));
            }

        }
    }

    public void onResolve(){
        // Check user setting for mile or km
        boolean isMiles = SessionManager.getInstance().getUserSetting() != null &&
                SessionManager.getInstance().getUserSetting().isMileUnit();
        //
        // Convert meter to km or miles
        DistanceUnit distanceUnit = DistanceUnit.METERS;
        // Treated as meters, and converted to miles when the user setting says so or to kilometers
        // otherwise, including when no setting is loaded.
        double totalMileage = monthSummary.getTotalMileage();
        double distance = isMiles ? distanceUnit.toMiles(totalMileage) : distanceUnit.toKilometers(totalMileage);

        // Get resource
        Resources resources = context.getResources();

        // Setup distance
        String distanceDisplay = isMiles ?
                resources.getQuantityString(R.plurals.txt_miles, (int)distance, distance) : String.format(context.getString(R.string.txt_km), distance);
        // For miles, the plural form above is picked from the distance's whole part, so 1.6 miles
        // uses the form for 1, while kilometers use one string. Here the plural form follows the
        // trip count.
        String description = resources.getQuantityString(
                R.plurals.txt_drives_miles, monthSummary.getTotalTrips(), CommonHelper.formatNumber(monthSummary.getTotalTrips()), distanceDisplay);

        // Setup number value
        String totalBussinessTex = currencySymbol + CommonHelper.formatNumber(monthSummary.getTotalBusinessTaxEstimation());
        // The same potential text that onCollapse restores for month rows.
        String potentialTex = currencySymbol + String.format(context.getString(R.string.txt_potential), CommonHelper.formatNumber(monthSummary.getTotalTaxEstimation()));

        // bind data to View
        txtDescription.setText(description);
        txtNumberDollar.setText(totalBussinessTex);
        txtNumberPotential.setText(potentialTex);

        String language = PreferenceUtils.getLanguage(context);
        String monthName = DateUtils.getNameMonthByLocale(monthSummary.getMonth(), language, context);

        // Title is shown only for month or year to date
        txtTitle.setVisibility(View.GONE);

        // Membership decides whether the lock is shown
        Membership membership = SessionManager.getInstance().getUserMembership();


        // Year rows show the year in the sp24 dimension and never show the lock. Month rows show
        // the localized month name in the sp18 dimension, with the lock only when the summary is
        // the current calendar month and a non-null membership reports its trip quota hit.
        if (monthSummary.isYearSummary()) {
            txtNumberYear.setText(String.valueOf(monthSummary.getYear()));
            txtNumberYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp24));

            // Change font bold
            if(monthSummary.isYearToDate()){
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(R.string.txt_year_to_date);
                txtTitle.setTextAppearance(context, R.style.TextSemiBold);
            }

            // Hide lock
            ivLock.setVisibility(View.GONE);

        } else {
            // Show lock if trips reach limited and this is current month
            ivLock.setVisibility(ifCurrentMonth(monthSummary) && membership != null && membership.isTripsQuotaHit() ?
                    View.VISIBLE : View.GONE);

            txtNumberYear.setText(monthName);
            txtNumberYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp18));

            // Month to date is styled bold and year to date semi-bold; other rows keep the title
            // hidden from the earlier reset.
            if(monthSummary.isMonthToDate()){
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(R.string.txt_month_to_date);
                txtTitle.setTextAppearance(context, R.style.TextBold);
            }

        }

    }
}
