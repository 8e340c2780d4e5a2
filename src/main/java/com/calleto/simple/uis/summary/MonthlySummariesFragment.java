/*
 * Builds an expandable list of trip summaries for the current and previous year and handles its
 * drive and email-report actions. onViewCreated starts loadSummaries, which observes the
 * current-year data, then the previous-year data, keeps the last non-empty lists and calls
 * showSummaries. That method builds yearly totals and twelve filled months, adds the views, and
 * waits for the repository's current date to pick a row that expandToMonth opens after a
 * one-second timer. loadUserInfo caches the profile that the report callbacks need before they
 * confirm and call sendReport.
 */
package com.calleto.simple.uis.summary;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.calleto.simple.R;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.uis.base.BaseFragment;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.summary.adapter.ItemSummaryAdapter;
import com.calleto.simple.uis.summary.adapter.MonthSummaryAdapter;
import com.calleto.simple.uis.summary.adapter.YearSummaryAdapter;
import com.calleto.simple.uis.summary.adapter.YearSummaryListener;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MonthlySummariesFragment
        extends BaseFragment<MonthlySummariesViewModel>
        implements YearSummaryListener {
  /**
   * Last current-year list passed to showSummaries; its size is compared on the next call to skip
   * a rebuild, and loadSummaries resets it to null to force one.
   */
  private List<TripSummary> yearTrips;
  /**
   * Last non-empty lists per year; an empty or null response keeps the earlier value.
   */
  private List<TripSummary> currentYearTrips;
  private List<TripSummary> previousYearTrips;
  /**
   * Kept so its observers can be removed before a new previous-year source is created.
   */
  private LiveData<Resource<List<TripSummary>>> previousYearSource;
  /**
   * Set while a delayed expand is pending, so expandToMonth schedules at most one timer.
   */
  private boolean timerScheduled = false;
  /**
   * Index into the trips list built by showSummaries that expandToMonth passes to the view.
   */
  private int expandPosition = 0;
  /**
   * Stays null until loadUserInfo succeeds; while null the email report actions do nothing.
   */
  private UserProfile userInfo;

  ExpandablePlaceHolderView recyclerView;
  View toolbar;

  public Date getCurrentMileageTime() {
    return Calendar.getInstance().getTime();
  }

  /**
   * Adds up trips, mileage, tax estimation and business tax estimation into a new summary for the
   * year; a null list gives zeros. For example, months with 3 and 5 trips give a yearly total of
   * 8.
   */
  private TripSummary summarizeYear(List<TripSummary> trips, int year) {
    int totalTrips = 0;
    double totalTaxEstimation = 0;
    double totalMileage = 0;
    double totalBusinessTaxEstimation = 0;

    if (trips != null) {
      for (TripSummary trip : trips) {
        totalTrips = totalTrips + trip.getTotalTrips();
        totalMileage = totalMileage + trip.getTotalMileage();
        totalTaxEstimation = totalTaxEstimation + trip.getTotalTaxEstimation();
        totalBusinessTaxEstimation = totalBusinessTaxEstimation + trip.getTotalBusinessTaxEstimation();
      }
    }

    TripSummary yearTrip = new TripSummary();
    yearTrip.setYear(year);
    yearTrip.setTotalTrips(totalTrips);
    yearTrip.setTotalMileage(totalMileage);
    yearTrip.setTotalTaxEstimation(totalTaxEstimation);
    yearTrip.setTotalBusinessTaxEstimation(totalBusinessTaxEstimation);

    return yearTrip;
  }

  // fills every month, December first, with the matching summary if any
  private List<TripSummary> mergeWithMonths(List<TripSummary> trips) {
    List<TripSummary> resultTrips = createEmptyMonths();

    // fromIterable with no scheduler runs the map on this thread during subscribe, so the entries
    // in resultTrips are already filled when the list is returned.
    disposables.add(
            Observable.fromIterable(resultTrips)
                    .map(new MonthMergeFunction(trips))
                    .subscribe());

    return resultTrips;
  }

  private void showSummaries(int currentYear, int currentMonth,
                           List<TripSummary> currentYearTrips,
                           int previousYear,
                           List<TripSummary> previousYearTrips) {

    // Skips the rebuild when the current-year list has the same size as the one shown last; the
    // first call after loadSummaries always proceeds because yearTrips was reset to null.
    if (yearTrips != null && currentYearTrips != null
            && yearTrips.size() == currentYearTrips.size()) {
      return;
    }

    this.yearTrips = currentYearTrips;

    // Rows in display order: current-year total, current-month placeholder if absent, current-year
    // months, previous-year total, previous-year months.
    List<TripSummary> trips = new ArrayList<>();

    // show this year summary
    TripSummary yearSummary = summarizeYear(currentYearTrips, currentYear);
    yearSummary.setYearSummary(true);

    // previous year to summary
    TripSummary lastYearSummary = summarizeYear(previousYearTrips, previousYear);
    lastYearSummary.setYearSummary(true);

    trips.add(yearSummary);

    // add current month
    TripSummary currentMonthTrip = new TripSummary();
    currentMonthTrip.setYear(currentYear);
    currentMonthTrip.setMonth(currentMonth);
    currentMonthTrip.setYearSummary(false);

    // The placeholder keeps the current month visible before it has data, and is left out when the
    // loaded list already has that month so it does not appear twice.
    if (currentYearTrips != null) {
      if (!containsMonth(currentMonth, currentYearTrips)) {
        trips.add(currentMonthTrip);
      }

      trips.addAll(currentYearTrips);
    } else {
      trips.add(currentMonthTrip);
    }

    // add last year summary
    trips.add(lastYearSummary);
    if (previousYearTrips != null) {
      trips.addAll(previousYearTrips);
    }

    List<TripSummary> month_result_trips = mergeWithMonths(currentYearTrips);
    List<TripSummary> year_result_trips = mergeWithMonths(previousYearTrips);

    recyclerView.removeAllViews();

    // Each row gets a header view and then either its year's twelve months or the single month's
    // detail.
    for (TripSummary trip : trips) {
      trip.setYearToDate(currentYear == trip.getYear());
      trip.setMonthToDate(currentMonth == trip.getMonth());
      recyclerView.addView(new ItemSummaryAdapter(trip, activity));

      if (trip.isYearSummary()) {
        boolean isCurrent = trip.getYear() == currentYear;
        recyclerView.addView(new YearSummaryAdapter(context, isCurrent ? month_result_trips : year_result_trips,
                trip.getYear(), this, isCurrent));
      } else {
        recyclerView.addView(new MonthSummaryAdapter(context, trip, this));
      }

      // Cleared for the rebuilt list so a new expand can be scheduled.
      timerScheduled = false;
    }

    if (trips.size() <= 1) {
      showIndicator(false);
      return;
    }

    // Drops earlier observers first so repeated rebuilds do not stack callbacks.
    viewModel.getCurrentDateTripView().removeObservers(this);
    viewModel.getCurrentDateTripView().observe(this, date -> {
      if (date != null && !timerScheduled) {
        int month = DateUtils.getMonthOfDate(date);

        // start from second position
        for (int i = 1; i < trips.size(); i++) {
          TripSummary item = trips.get(i);
          // The first month row after the current-year total whose month matches wins; if none
          // matches by the last index, position 1 is used. For trips [year total, month 5, month
          // 4, previous-year total] and a date in month 4, expandPosition becomes 2.
          if (item.getMonth() == month && !item.isYearSummary()) {
            expandPosition = i;
            break;
          }

          if (i == trips.size() -1) {
            expandPosition = 1;
          }
        }

        expandToMonth();
      }
    });
  }

  /**
   * year is 0 for a single-month report, where item supplies the month name for the success
   * dialog; otherwise the year is shown and item may be null.
   */
  private void sendReport(String startDate, String endDate, TripSummary item, int year) {
    if (userInfo == null) {
      return;
    }

    showIndicator(true);
    disposables.add(viewModel.sendEmailReport(startDate, endDate, userInfo)
            .subscribe(response -> {
              showIndicator(false);

              // On failure the server message, or an empty string, is shown as a toast; on success
              // the report is tracked and a dialog names the month or year.
              if (!response.isSucceed()) {
                String message = response.message != null ? response.message : "";
                showToastMessage(message);
              } else {
                trackingService.trackReporting();

                String language = PreferenceUtils.getLanguage(activity);
                String logo = item != null && year == 0
                        ?
                        DateUtils.getNameMonthByLocale(item.getMonth(), language, activity)
                        : String.valueOf(year);
                ThemeUtils.showOkAlertDialog(activity,
                        getString(R.string.txt_sent),
                        String.format(getString(R.string.txt_sent_email_success), logo),
                        null);
              }
            }));
  }

  @Override
  protected int getFragmentLayout() {
    return R.layout.fragment_monthly_summaries;
  }

  @Override
  public MonthlySummariesViewModel getViewModel() {
    return ViewModelProviders.of(this, viewModelFactory).get(MonthlySummariesViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setToolbarActivity();

    loadSummaries(getCurrentMileageTime());
    loadUserInfo();
  }

  public void setToolbarActivity() {
    // A missing extra reads as 0 and hides the toolbar; any other value shows it.
    int extraActivity = activity.getIntent().getIntExtra("EXTRA_ACTIVITY", 0);
    toolbar.setVisibility(extraActivity == 0 ? View.GONE : View.VISIBLE);
  }

  private void loadSummaries(Date date) {
    int currentYear = DateUtils.getYearOfDate(date);
    int currentMonth = DateUtils.getMonthOfDate(date);

    showIndicator(true);
    timerScheduled = false;

    int previousYear = currentYear - 1;
    yearTrips = null;

    viewModel.fetchTripSummary(currentYear)
            .observe(this, resource -> {
              // fetchTripSummary returns a fresh LiveData on every call, so the old one is
              // detached to keep one previous-year observer active.
              if (previousYearSource != null) {
                previousYearSource.removeObservers(this);
              }
              previousYearSource = viewModel.fetchTripSummary(previousYear);
              previousYearSource.observe(this, resource1 -> {
                      // Keeping the last non-empty list means a later empty or failed response
                      // does not erase shown data.
                      currentYearTrips =
                              resource != null && resource.data != null && !resource.data.isEmpty()
                                      ? resource.data : currentYearTrips;
                      previousYearTrips = resource1 != null && resource1.data != null && !resource1.data.isEmpty()
                              ? resource1.data : previousYearTrips;

                      showSummaries(currentYear, currentMonth, currentYearTrips, previousYear, previousYearTrips);
                    });
            });
  }

  /**
   * Matches on month only, not year.
   */
  private boolean containsMonth(int month, List<TripSummary> tripSummaries) {
    for (TripSummary trip : tripSummaries) {
      if (trip.getMonth() == month) {
        return true;
      }
    }

    return false;
  }

  private void expandToMonth() {
    // The flag stays set until showSummaries rebuilds, so later date emissions are ignored.
    if (timerScheduled) {
      return;
    }

    timerScheduled = true;
    // Waits one second on the main thread, expands, then hides the indicator shown by
    // loadSummaries; a missing resource during expand is logged and does not stop that.
    disposables.add(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(() -> {
              try {
                recyclerView.expand(expandPosition);
              } catch (Resources.NotFoundException e) {
                e.printStackTrace();
              }

              showIndicator(false);
            }));
  }

  private void loadUserInfo() {
    // Errors become Resource.notFound() and a null result is ignored, leaving userInfo null.
    disposables.add(viewModel.fetchInfoUser()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(throwable -> Resource.notFound())
        .subscribe(
            infoUser -> {
              if (infoUser == null || infoUser.data == null) {
                return;
              }

              this.userInfo = infoUser.data;
            }
        ));
  }

  /**
   * Creates one empty summary per month, December first.
   */
  private List<TripSummary> createEmptyMonths() {
    List<TripSummary> tripSummaries = new ArrayList<>();
    for (int i = 1; i <= 12; i++) {
      TripSummary trip = new TripSummary();
      trip.setMonth(i);
      tripSummaries.add(trip);
    }

    // This reversed order is the order handed to YearSummaryAdapter after merging.
    Collections.reverse(tripSummaries);

    return tripSummaries;
  }

  /**
   * Stores the chosen year and month in the repository, then either sets the MenuActivity host's
   * currentIndex to 0 and calls onHomeTripClick, or returns RESULT_OK with the launching intent
   * and closes the activity.
   */
  @Override
  public void onViewDriveInYearAndMonth(int year, int month) {
    if (getActivity() instanceof MenuActivity) {
      MenuActivity menuActivity = (MenuActivity) getActivity();
      menuActivity.currentIndex = 0;
      viewModel.setCurrentTimeTripPage(year, month);
      menuActivity.onHomeTripClick();
    } else {
      viewModel.setCurrentTimeTripPage(year, month);
      Intent intent = activity.getIntent();
      activity.setResult(AppCompatActivity.RESULT_OK, intent);
      activity.finish();
    }
  }

  @Override
  public void onEmailReport(TripSummary item) {
    if (userInfo == null) {
      return;
    }

    // The report covers the first to the last day of the item's month; confirming sends with year
    // 0 to mark a monthly report.
    String startDate = DateUtils.getDate(item.getYear(), item.getMonth(), 1);
    String endDate = DateUtils.getLastDayOfMonth(item.getMonth(), item.getYear());

    String language = PreferenceUtils.getLanguage(activity);
    String logo = DateUtils.getNameMonthByLocale(item.getMonth(), language, activity);

    ThemeUtils.showAlertDialog(activity,
            getString(R.string.txt_send_report),
            String.format(getString(R.string.are_you_sure_send_report), logo, userInfo.getEmail()),
            (dialog, which) -> sendReport(startDate, endDate, item, 0));
  }

  @Override
  public void onEmailReportYear(int year) {
    if (userInfo == null) {
      return;
    }

    // Confirming calls sendReport with a null item so the success message shows the year.
    String startDate = DateUtils.getDate(year, 1, 1);
    String endDate = DateUtils.getLastYear(year, 1, 1);

    ThemeUtils.showAlertDialog(activity,
            getString(R.string.txt_send_report),
            String.format(getString(R.string.are_you_sure_send_report), String.valueOf(year), userInfo.getEmail()),
            (dialog, which) -> sendReport(startDate, endDate, null, year));
  }
}
