/*
 * Shows one month of mileage trips as a list grouped under date headers, with business, personal
 * and uncategorized counts that also act as toggle filters. When the launching intent carries a
 * positive EXTRA_MONTH it runs as a month view with its own toolbar. Otherwise it hides that
 * toolbar and follows the view model's current date, reloading trips and the month summary
 * whenever that date changes. Every fetch replaces the trips field, and refreshList derives the
 * visible list, the counts and the selection from it using filterType. Checked trips can be sent
 * to the view model to be reset, after which they are marked uncategorized locally and the list is
 * rebuilt.
 */
package com.calleto.simple.uis.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calleto.simple.R;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.uis.addtrip.AddManualTripActivity;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.base.BaseFragment;
import com.calleto.simple.uis.menu.MenuActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TripFragment extends BaseFragment<TripViewModel> {

    private static final String TAG = TripFragment.class.getSimpleName();

    // Trip type values; ALL_TYPES means no filter
    private static final int NONE = 0;
    private static final int PERSONAL = 1;
    private static final int BUSINESS = 2;
    private static final int ALL_TYPES = 3;

    /**
     * The view fields below are assigned by TripFragment_ViewBinding and set back to null on
     * unbind, so they can be used only while the view is bound.
     */
    View toolbar;

    TextView tvTitle;

    TextView tvDollarTrip;

    ImageView arrowTitleImg;

    View lineView;

    RelativeLayout layoutBack;

    RecyclerView recyclerView;

    TextView txtBusiness;

    TextView txtPersonal;

    TextView txtUnCategorized;

    RelativeLayout layoutReset;

    ImageView imgUncategorized;

    ImageView imgPersonal;

    ImageView imgBusiness;

    TextView txtTitleBusiness;

    TextView txtTitlePersonal;

    TextView txtTitleUnCategorized;

    TextView txtCountReset;

    TextView txtCountFilterOut;

    SwipeRefreshLayout refreshLayout;

    ImageButton btnAddManualTrip;

    LinearLayout layoutAddSuccess;

    TextView txtDateAddSuccess;

    TextView txtAddressAddSuccess;


    /**
     * Created on the first refresh that has trips; later refreshes reuse it and hand it a new
     * listItems.
     */
    private TripAdapter adapter;

    /**
     * HeaderDate entries interleaved with Trip entries; rebuilt on each refresh that has trips and
     * passed to the adapter.
     */
    private List<SectionItem> listItems;
    /**
     * Checked trips among those currently listed; cleared on every refresh and refilled by
     * updateSelection.
     */
    private List<Trip> selectedTrips = new ArrayList<>();
    /**
     * The last fetched month, unfiltered. It stays null until a fetch returns data and is set
     * back to null when a fetch fails.
     */
    private List<Trip> trips;

    /**
     * LiveData of the most recent fetch, kept so its observers can be removed before the next
     * fetch is observed.
     */
    private LiveData<?> mileageTripLiveData;

    /**
     * Period whose trips are loaded; read from the intent in month view, or derived from
     * currentDate in home mode.
     */
    private int year;
    private int month;
    private Date currentDate;
    /**
     * One of the type constants; every refresh applies it, including refreshes after a fetch, so a
     * reload keeps the chosen filter.
     */
    private int filterType = ALL_TYPES;

    /**
     * Badge counts that persist between refreshes; updateCounts resets only the counts that match
     * the filter it is given.
     */
    private int uncategorizedCount = 0;
    private int businessCount = 0;
    private int personalCount = 0;

    public TripFragment() {
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_trip;
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment rather than the
     * activity.
     */
    @Override
    public TripViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(TripViewModel.class);
    }

    /**
     * Request code 1 pairs with startAddTrip; a successful result shows a banner with the added
     * date and route, which is hidden again after 5000 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String dateAdded = data.getStringExtra("DATE_ADD_EXTRA");
            String startAddress = data.getStringExtra("START_ADDRESS_EXTRA");
            String endAddress = data.getStringExtra("END_ADDRESS_EXTRA");

            layoutAddSuccess.setVisibility(View.VISIBLE);

            // The returned date arrives in the yyyy-MM-ddTHH:mm:ss pattern and is shown as month
            // name, day and year.
            txtDateAddSuccess.setText(String.format(getString(R.string.txt_drive_added_on), DateUtils.formatDatePattern(dateAdded, "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy")));
            txtAddressAddSuccess.setText(String.format(getString(R.string.txt_start_to_end_address), startAddress, endAddress));

            new Handler().postDelayed(() -> layoutAddSuccess.setVisibility(View.GONE), 5000L);
        }
    }

    /**
     * Shows the category dialog; either choice starts the add screen with a flag that says whether
     * the trip is business.
     */
    public void onAddManualTripClick() {
        ThemeUtils.addManualTripDialog(activity, new AddTripListener() {
            @Override
            public void onAddBusinessTrip() {
                startAddTrip(true);
            }

            @Override
            public void onAddPersonalTrip() {
                startAddTrip(false);
            }
        });
    }

    private void startAddTrip(boolean getIsCategoryBusiness) {
        Intent intent = new Intent(activity, AddManualTripActivity.class);
        intent.putExtra("IS_CATEGORY_BUSINESS_EXTRA", getIsCategoryBusiness);
        // Started from the activity with request code 1, the value onActivityResult checks for.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Clicking the active filter again turns filtering off (ALL_TYPES); otherwise business becomes
     * the filter. The colour helpers receive whether business is now active, and the other two
     * labels and icons go black, so only one badge at a time can look selected.
     */
    public void onLayoutBusinessClick() {
        filterType = filterType == BUSINESS ? ALL_TYPES : BUSINESS;

        txtBusiness.setTextColor(ResourceHelper.getDodgerBlueColor(activity, filterType == BUSINESS));
        txtPersonal.setTextColor(ResourceHelper.getColorBlack(activity));
        txtUnCategorized.setTextColor(ResourceHelper.getColorBlack(activity));

        DrawableCompat.setTint(imgBusiness.getDrawable(), ResourceHelper.getDodgerBlueColor(activity, filterType == BUSINESS));
        DrawableCompat.setTint(imgUncategorized.getDrawable(), ResourceHelper.getColorBlack(activity));
        DrawableCompat.setTint(imgPersonal.getDrawable(), ResourceHelper.getColorBlack(activity));

        txtTitleBusiness.setTextColor(ResourceHelper.getDodgerBlueBlack35Color(activity, filterType == BUSINESS));
        txtTitlePersonal.setTextColor(ResourceHelper.getColorBlack35(activity));
        txtTitleUnCategorized.setTextColor(ResourceHelper.getColorBlack35(activity));

        refreshList(filterType);
    }

    /**
     * Same toggle as onLayoutBusinessClick, applied to personal trips.
     */
    public void onLayoutPersonalClick() {
        filterType = filterType == PERSONAL ? ALL_TYPES : PERSONAL;

        txtPersonal.setTextColor(ResourceHelper.getDodgerBlueColor(activity, filterType == PERSONAL));
        txtBusiness.setTextColor(ResourceHelper.getColorBlack(activity));
        txtUnCategorized.setTextColor(ResourceHelper.getColorBlack(activity));

        DrawableCompat.setTint(imgPersonal.getDrawable(), ResourceHelper.getDodgerBlueColor(activity, filterType == PERSONAL));
        DrawableCompat.setTint(imgBusiness.getDrawable(), ResourceHelper.getColorBlack(activity));
        DrawableCompat.setTint(imgUncategorized.getDrawable(), ResourceHelper.getColorBlack(activity));

        txtTitlePersonal.setTextColor(ResourceHelper.getDodgerBlueBlack35Color(activity, filterType == PERSONAL));
        txtTitleBusiness.setTextColor(ResourceHelper.getColorBlack35(activity));
        txtTitleUnCategorized.setTextColor(ResourceHelper.getColorBlack35(activity));

        refreshList(filterType);

    }

    /**
     * Same toggle for uncategorized trips, whose type value is NONE: a filterType of NONE becomes
     * ALL_TYPES, and any other value becomes NONE.
     */
    public void onLayoutUncategorizedClick() {
        filterType = filterType == NONE ? ALL_TYPES : NONE;

        txtUnCategorized.setTextColor(ResourceHelper.getDodgerBlueColor(activity, filterType == NONE));
        txtPersonal.setTextColor(ResourceHelper.getColorBlack(activity));
        txtBusiness.setTextColor(ResourceHelper.getColorBlack(activity));

        DrawableCompat.setTint(imgUncategorized.getDrawable(), ResourceHelper.getDodgerBlueColor(activity, filterType == NONE));
        DrawableCompat.setTint(imgBusiness.getDrawable(), ResourceHelper.getColorBlack(activity));
        DrawableCompat.setTint(imgPersonal.getDrawable(), ResourceHelper.getColorBlack(activity));

        txtTitleUnCategorized.setTextColor(ResourceHelper.getDodgerBlueBlack35Color(activity, filterType == NONE));
        txtTitlePersonal.setTextColor(ResourceHelper.getColorBlack35(activity));
        txtTitleBusiness.setTextColor(ResourceHelper.getColorBlack35(activity));

        refreshList(filterType);

    }

    /**
     * Sets the starting black tint on all three icons; the filter handlers retint them afterwards.
     */
    private void tintIcons() {
        Drawable iconPersonal = imgPersonal.getDrawable();
        DrawableCompat.setTint(iconPersonal, ResourceHelper.getColorBlack(activity));

        Drawable iconBusiness = imgBusiness.getDrawable();
        DrawableCompat.setTint(iconBusiness, ResourceHelper.getColorBlack(activity));

        Drawable iconUncategorized = imgUncategorized.getDrawable();
        DrawableCompat.setTint(iconUncategorized, ResourceHelper.getColorBlack(activity));
    }

    /**
     * Does nothing when no trip is checked. The selected trips go to the view model on a
     * computation thread, and the reply is handled on the main thread. A response that is not
     * successful triggers exactly one retry; a thrown error is not retried and only hides the
     * indicator.
     */
    public void onResetClick() {
        if (selectedTrips == null || selectedTrips.isEmpty()) return;
        showIndicator(true);

        disposables.add(viewModel.resetTrips(selectedTrips)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSucceed()) {
                        // Passes the field itself; markAsUncategorized finishes iterating it
                        // before its refresh clears it.
                        markAsUncategorized(selectedTrips);
                        layoutReset.setVisibility(View.GONE);
                    } else {
                        // The indicator stays up through the retry, and the return below skips the
                        // later showIndicator(false), so the indicator is hidden only when the
                        // retry finishes.
                        showIndicator(true);

                        disposables.add(viewModel.resetTrips(selectedTrips)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(retryResponse -> {
                                    if (retryResponse.isSucceed()) {
                                        markAsUncategorized(selectedTrips);
                                        layoutReset.setVisibility(View.GONE);
                                    }
                                    showIndicator(false);
                                }, retryError -> showIndicator(false)));
                        return;
                    }
                    showIndicator(false);
                }, error -> showIndicator(false)));
    }

    /**
     * Reloads the current period on every resume. In month view this follows the load already
     * started in onViewCreated, whose observer trackMileageTripData then removes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMileageTrips(year, month);
    }

    /**
     * Inside MenuActivity the title leads to the home trip screen; in any other activity it acts
     * as back.
     */
    public void onTitleClick() {
        if (activity instanceof MenuActivity) {
            ((MenuActivity) activity).onHomeTripClick();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * The intent decides the mode. A positive EXTRA_MONTH means month view: the activity is cast
     * to TripActivity and the month loads at once. Otherwise, for example when EXTRA_MONTH is 0 or
     * absent, the fragment waits for the view model's date.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filterType = ALL_TYPES;
        currentDate = Calendar.getInstance().getTime();

        double amountTax = activity.getIntent().getDoubleExtra("EXTRA_BUSINESS_TAX_COST", 0);
        month = activity.getIntent().getIntExtra("EXTRA_MONTH", 0);
        year = activity.getIntent().getIntExtra("EXTRA_YEAR", 0);

        if (month > 0) {
            ((TripActivity) activity).applyGrayStatusBarStyle();
            setMonthViewToolbar(month, amountTax);
            loadMileageTrips(year, month);
        } else {
            registerObserverDataUpdate();
            observeTotalTax();
        }

        // Pull-to-refresh reloads whatever year and month hold at that moment.
        refreshLayout.setOnRefreshListener(() -> loadMileageTrips(year, month));
        tintIcons();
    }

    /**
     * Home mode. A null date keeps the previous currentDate, which starts as today from
     * onViewCreated, so year and month always receive a value. Each change retitles the activity
     * toolbar and reloads both trips and the summary.
     */
    public void registerObserverDataUpdate() {
        toolbar.setVisibility(View.GONE);
        viewModel.getCurrentDateTripView().observe(this, newDate -> {
            if (newDate != null) {
                currentDate = newDate;
            }
            year = DateUtils.getYearOfDate(currentDate);
            month = DateUtils.getMonthOfDate(currentDate);
            setupActionBarTitle();
            loadMileageTrips(year, month);
            loadTripSummary(year, month);
        });
    }

    /**
     * Month view: shows the localized month name, the back layout and the arrow, and the tax
     * amount prefixed with the currency symbol.
     */
    public void setMonthViewToolbar(int month, double amountTax) {
        String monthName = DateUtils.getNameMonthByLocale(month, PreferenceUtils.getLanguage(activity), activity);
        tvTitle.setText(monthName);
        layoutBack.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.GONE);
        arrowTitleImg.setVisibility(View.VISIBLE);

        tvDollarTrip.setVisibility(View.VISIBLE);
        tvDollarTrip.setText(ResourceHelper.getCurrencySymbol(getContext()) + CommonHelper.formatNumber(amountTax));
    }

    /**
     * With ALL_TYPES the trips field itself is returned, not a copy, so callers that sort or edit
     * the result change trips. Any other filter builds a new list, which is empty when trips is
     * null.
     */
    private List<Trip> filterTripsByType(int tripFilterType) {
        if (tripFilterType == ALL_TYPES) {
            return trips;
        }
        List<Trip> tripsFilter = new ArrayList<>();
        if (trips != null) {
            for (Trip trip : trips) {
                if (trip.getType() == tripFilterType) {
                    tripsFilter.add(trip);
                }
            }
        }
        return tripsFilter;
    }

    /**
     * On a null result or null data an error toast is shown, trips is cleared, and the
     * list is still redrawn.
     */
    private void loadMileageTrips(int year, int month) {
        showIndicator(true);

        // trackMileageTripData drops the observers of the previous fetch, so only this fetch's
        // result updates the list.
        trackMileageTripData(viewModel.fetchMileageTrip(year, month, 3))
                .observe(this, result -> {
                    if (result != null && result.data != null) {
                        trips = result.data;
                    } else {
                        trips = null;
                        showToastMessage(result != null ? result.message : "");
                    }

                    refreshList(filterType);
                    showIndicator(false);
                    refreshLayout.setRefreshing(false);
                });
    }

    /**
     * Keeps a single active fetch: observers this fragment added to the previous LiveData are
     * removed before the new LiveData is stored and returned.
     */
    private <T> LiveData<T> trackMileageTripData(LiveData<T> data) {
        if (mileageTripLiveData != null) {
            mileageTripLiveData.removeObservers(this);
        }
        mileageTripLiveData = data;
        return data;
    }

    /**
     * Clearing the selection and hiding the reset bar happen before the empty check. When trips is
     * null or empty, the adapter and counts are emptied.
     */
    private void refreshList(int filterType) {
        layoutReset.setVisibility(View.GONE);
        selectedTrips.clear();

        if (trips == null || trips.isEmpty()) {
            listItems = new ArrayList<>();
            updateCounts(null, ALL_TYPES);
            if (adapter != null) {
                adapter.setMileageTrips(listItems);
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Shadows the trips field with the filtered list; every step below works on that list.
        List<Trip> trips = filterTripsByType(filterType);
        buildListItems(trips);
        updateCounts(trips, filterType);

        if (adapter != null) {
            adapter.setMileageTrips(listItems);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new TripAdapter(getContext(), listItems);
        }

        // The adapter and a new layout manager are set on every refresh that has trips. The
        // listeners are rebound because they capture the new filtered list.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getParent()));

        bindItemClickListener(trips);
        bindHeaderClickListener(trips);
        // Shows the reset bar again for trips that remain checked after the rebuild.
        updateSelection(trips);
    }


    /**
     * Recounts the checked trips in the given list. A count of zero or one uses the singular text
     * and more uses the plural; for example, two checked trips give the plural text with 2. When
     * any trip is checked the reset bar shows and the add button hides; with none, the reverse.
     */
    private void updateSelection(List<Trip> trips) {
        selectedTrips.clear();
        int countDriveSelected = 0;
        for (Trip trip : trips) {
            if (trip.isChecked()) {
                selectedTrips.add(trip);
                countDriveSelected = selectedTrips.size();
            }
        }

        String countDriveSelectText = countDriveSelected > 1 ?
                String.format(getString(R.string.txt_number_drives_selected), countDriveSelected)
                : String.format(getString(R.string.txt_number_drive_selected), countDriveSelected);

        txtCountReset.setText(countDriveSelectText);
        layoutReset.setVisibility(countDriveSelected != 0 ? View.VISIBLE : View.GONE);
        btnAddManualTrip.setVisibility(countDriveSelected != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Any item click recomputes the selection over the captured filtered list, reading the checked
     * flags from the trips rather than from the click's position or id.
     */
    private void bindItemClickListener(List<Trip> trips) {
        adapter.setItemClickListener((position, id) -> updateSelection(trips));
    }

    /**
     * A header click sets every listed trip whose start date, formatted dd/MM/yyyy, equals the
     * header's date to the checked state passed in, then recounts the selection. The format
     * matches the one buildListItems uses for headers, so the two must change together.
     */
    private void bindHeaderClickListener(List<Trip> trips) {
        adapter.setItemHeaderClickListener((isCheckAll, date) -> {
            for (Trip trip : trips) {
                String tripDate = DateUtils.formatDatePattern(trip.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yyyy");
                if (tripDate != null && tripDate.equals(date)) {
                    trip.setChecked(isCheckAll);
                    adapter.notifyDataSetChanged();
                }
            }
            updateSelection(trips);

            String message = "onItemHeaderClick: " + date;
        });
    }

    /**
     * Sorts the list in place by getDay, then walks it, adding a HeaderDate before a trip whenever
     * its start-date text differs from the previous trip's. For example, trips dated A, A, B give
     * header A, trip, trip, header B, trip.
     */
    private void buildListItems(List<Trip> trips) {
        listItems = new ArrayList<>();
        Collections.sort(trips, (trip, t1) -> trip.getDay().compareTo(t1.getDay()));
        String date = "";

        for (Trip trip : trips) {
            String itemDate = DateUtils.formatDatePattern(trip.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yyyy");
            HeaderDate headerDate = new HeaderDate();
            if (!TextUtils.equals(date, itemDate)) {
                date = itemDate;
                headerDate.setDate(date);
                listItems.add(headerDate);
            }
            listItems.add(trip);
        }
    }

    /**
     * Only the count that matches filterType is zeroed before counting; with ALL_TYPES all three
     * are. Under a single-type filter the list holds only that type, so the other two counts keep
     * their last values. For example, 2 business, 1 personal and 3 uncategorized show 2/1/3;
     * switching to the business filter zeroes business and recounts it to 2, while 1 and 3 stay.
     */
    private void updateCounts(List<Trip> trips, int filterType) {
        switch (filterType) {
            case BUSINESS:
                businessCount = 0;
                break;
            case PERSONAL:
                personalCount = 0;
                break;
            case ALL_TYPES:
                personalCount = 0;
                businessCount = 0;
                uncategorizedCount = 0;
                break;
            case NONE:
                uncategorizedCount = 0;
                break;
        }

        if (trips != null && !trips.isEmpty()) {
            for (Trip trip : trips) {
                if (trip.getType() == NONE) {
                    uncategorizedCount++;
                }
                if (trip.getType() == BUSINESS) {
                    businessCount++;
                }
                if (trip.getType() == PERSONAL) {
                    personalCount++;
                }
            }
        }

        txtBusiness.setText(String.valueOf(businessCount));
        txtPersonal.setText(String.valueOf(personalCount));
        txtUnCategorized.setText(String.valueOf(uncategorizedCount));
    }

    /**
     * For each selected trip, walks trips to the entry with the same id and sets its type to NONE;
     * every trip passed on the way, and the match itself, is unchecked. uncategorizedCount grows
     * only for matches not already NONE. That increment lasts under a business or personal filter,
     * because refreshList then leaves that count unreset.
     */
    private void markAsUncategorized(List<Trip> selectedTrips) {
        if (trips != null) {
            for (Trip trip : selectedTrips) {
                for (Trip t : trips) {
                    t.setChecked(false);
                    if (t.getId() == trip.getId()) {
                        if (t.getType() != NONE) {
                            uncategorizedCount++;
                        }
                        t.setType(NONE);
                        break;
                    }
                }
            }
        }
        // Runs even when trips is null, which still clears the selection and hides the reset bar.
        refreshList(filterType);
    }

    /**
     * Puts the localized name of currentDate's month on the hosting BaseActivity's toolbar;
     * skipped when the fragment is not attached.
     */
    private void setupActionBarTitle() {
        String monthName = DateUtils.getNameMonthByLocale(DateUtils.getMonthOfDate(currentDate), PreferenceUtils.getLanguage(activity), activity);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.setMileageHomeToolbar(monthName);
        }
    }

    private void loadTripSummary(int year, int month) {
        viewModel.fetchTripSummary(year, month)
                .observe(this, result -> {
                    if (result != null && result.isSucceed()) {
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        List<TripSummary> stats = result.data;
                        if (baseActivity != null && stats != null && !stats.isEmpty()) {
                            for (TripSummary stat : stats) {
                                if (stat.getMonth() == month) {
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Used only in home mode: forwards each non-null total to the activity's toolbar while the
     * fragment is attached.
     */
    private void observeTotalTax() {
        viewModel.getTotalBusinessTax().observe(this, totalTax -> {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null && totalTax != null) {
                baseActivity.setToolbarRightItemWithCost(totalTax);
            }
        });
    }
}
