/*
 * Screen for entering a start and an end address with place suggestions, then either returning
 * route details to the caller or saving the addresses to an existing trip. initUi reads the
 * initial addresses and the trip id from the launching intent. Edits in either field are debounced
 * through one shared Handler into a place lookup whose results refill the suggestion list. Saving
 * branches on tripId. With -1 it fetches directions from the view model and returns start, end,
 * duration, polyline and distance as the activity result. With a real id it updates that trip's
 * addresses and closes after a short delay.
 */
package com.calleto.simple.uis.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calleto.simple.R;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.directions.DirectionsResponse;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationActivity extends BaseActivity<SearchLocationViewModel> {

    /**
     * List handed to the adapter at construction; later lookup results reach the adapter through
     * setAddresses.
     */
    List<PlaceItem> locations = new ArrayList<>();

    EditText edStartLocation;

    EditText edEndLocation;

    RecyclerView recyclerView;

    public void onClearStartAddress() {
        edStartLocation.setText("");
    }

    public void onClearEndAddress() {
        edEndLocation.setText("");
    }

    private SearchLocationAdapter searchAdapter;

    private Unbinder unbinder;

    /**
     * The adapter is created in initUi before the fields receive their initial text, so it is
     * always given -1 here.
     */
    private int searchType = -1; // 0 == start Address, 1 == end Address

    /**
     * -1 when the intent carries no EXTRA_TRIP_ID; it decides which branch onSaveClick takes.
     */
    private int tripId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public SearchLocationViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SearchLocationViewModel.class);
    }

    /**
     * Each edit records which field changed and restarts the debounced lookup with that field's
     * full text.
     */
    public void onAfterTextChangeStartLocation(Editable editable) {
        searchType = 0;
        String address = editable.toString();
        scheduleSearch(address);
    }

    public void onAfterTextChangeEndLocation(Editable editable) {
        searchType = 1;
        String address = editable.toString();
        scheduleSearch(address);
    }

    /**
     * Done on the start field moves focus to the end field and replaces any pending lookup with
     * one for an empty string.
     */
    public boolean onEditorActionStartLocation(int action) {
        if (action == EditorInfo.IME_ACTION_DONE) {
            edEndLocation.requestFocus();
            String address = "";
            scheduleSearch(address);
            return true;
        }
        return false;
    }

    /**
     * Done on the end field saves only when both fields have text, but it returns true either way
     * so the action counts as handled.
     */
    public boolean onEditorActionEndLocation(int action) {
        if (action == EditorInfo.IME_ACTION_DONE) {
            if (!edEndLocation.getText().toString().isEmpty() && !edStartLocation.getText().toString().isEmpty()) {
                String address = "";
                scheduleSearch(address);
                onSaveClick();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.txt_location));

        showIconBack();

        // Binding must precede initUi, which sets text on the bound fields and attaches the
        // adapter to the bound list.
        unbinder = ButterKnife.bind(this);

        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bindings made in onCreate, which removes the text watchers, editor-action
        // listeners and click listeners.
        unbinder.unbind();
    }

    @Override
    public void onBackClick() {
        // Back goes through initViews, so the keyboard is hidden and the screen closes after the
        // same delay as a successful save.
        initViews();
    }

    /**
     * Both addresses are read at click time, and the subscribe callbacks below use these captured
     * values.
     */
    public void onSaveClick() {
        String startLocation = edStartLocation.getText().toString();
        String endLocation = edEndLocation.getText().toString();

        // New-route mode. If either address is empty, the result is returned at once with no
        // route, so duration and distance are 0 and polyline is null.
        if (tripId == -1) {
            if (startLocation.isEmpty() || endLocation.isEmpty()) {
                returnRouteResult(startLocation, endLocation, null);

            } else {
                showIndicator(true);
                disposables.add(viewModel.directionMap(startLocation, endLocation)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            showIndicator(false);

                            // A null or unsuccessful response shows its message, or an empty
                            // string when the response itself is null.
                            if (response != null && response.isSucceed()) {
                                returnRouteResult(startLocation, endLocation, response.data);

                            } else {
                                showErrorMessage(response != null ? response.message: "");
                            }
                        }, throwable -> {
                            showIndicator(false);
                            showErrorMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                        }));

            }
        } else {
            // Existing-trip mode sends a Trip that carries only the id and the two addresses; if
            // either field is empty, nothing happens.
            if (!startLocation.isEmpty() && !endLocation.isEmpty()) {
                Trip trip = new Trip();
                trip.setId(tripId);
                trip.setStartAddress(startLocation);
                trip.setEndAddress(endLocation);

                showIndicator(true);

                disposables.add(viewModel.updateAddressByUserId(trip).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            showIndicator(false);

                            if (response != null && response.isSucceed()) {
                                // On success the screen closes without setting a result.
                                initViews();
                            } else {
                                showErrorMessage(response != null ? response.message: "");
                            }
                        }, throwable -> {
                            showIndicator(false);
                            showErrorMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                        }));
            }
        }
    }

    /**
     * Each value comes from the first route and its first leg, and any missing or empty level
     * keeps the default. For example, a response with routes but no legs still yields the
     * polyline, with duration and distance left at 0.
     */
    private void returnRouteResult(String startLocation, String endLocation, DirectionsResponse response) {
        int duration = 0;
        if (response != null
                && response.getRoutes() != null
                && !response.getRoutes().isEmpty()
                && response.getRoutes().get(0).getLegs() != null
                && !response.getRoutes().get(0).getLegs().isEmpty()
                && response.getRoutes().get(0).getLegs().get(0).getDuration() != null) {
            duration = response.getRoutes().get(0).getLegs().get(0).getDuration().getValue();
        }

        String polyline = null;
        if (response != null
                && response.getRoutes() != null
                && !response.getRoutes().isEmpty()
                && response.getRoutes().get(0).getOverviewPolyline() != null) {
            polyline = response.getRoutes().get(0).getOverviewPolyline().getPoints();
        }

        int distance = 0;
        if (response != null
                && response.getRoutes() != null
                && !response.getRoutes().isEmpty()
                && response.getRoutes().get(0).getLegs() != null
                && !response.getRoutes().get(0).getLegs().isEmpty()
                && response.getRoutes().get(0).getLegs().get(0).getDistance() != null) {
            distance = response.getRoutes().get(0).getLegs().get(0).getDistance().getValue();
        }

        // The start and end extras use the same keys that initUi reads from the launching intent.
        Intent intent = new Intent();
        intent.putExtra("STRING_START_LOCATION_EXTRA", startLocation);
        intent.putExtra("STRING_END_LOCATION_EXTRA", endLocation);
        intent.putExtra("STRING_DURATION_EXTRA", duration);
        intent.putExtra("STRING_POLYLINE_EXTRA", polyline);
        intent.putExtra("STRING_DISTANCE_EXTRA", distance);

        // The result is set before onBackPressed so it is delivered when the screen closes.
        setResult(Activity.RESULT_OK, intent);

        onBackPressed();
    }

    /**
     * Handler shared by every scheduleSearch call; searchRunnable holds the one pending lookup so
     * the next call can cancel it.
     */
    private Handler handler = new Handler();
    private Runnable searchRunnable;

    private void initUi() {
        Intent intent = getIntent();
        String startLocation = intent.getStringExtra("STRING_START_LOCATION_EXTRA");
        String endLocation = intent.getStringExtra("STRING_END_LOCATION_EXTRA");
        tripId = intent.getIntExtra("EXTRA_TRIP_ID", -1);

        showSaveLayout();

        searchAdapter = new SearchLocationAdapter(this, locations, searchType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);

        edStartLocation.setImeActionLabel(getString(R.string.next), EditorInfo.IME_ACTION_DONE);
        edStartLocation.setText(startLocation);

        edEndLocation.setImeActionLabel(getString(R.string.txt_done), EditorInfo.IME_ACTION_DONE);
        edEndLocation.setText(endLocation);

        // A picked suggestion fills whichever field has focus and otherwise the end field. setText
        // then fires that field's text watcher, which schedules a new lookup.
        searchAdapter.setOnItemClickListener((address, position) -> {
            if (edStartLocation.hasFocus()) {
                edStartLocation.setText(address);
            } else {
                edEndLocation.setText(address);
            }
        });
    }

    private void loadPlaces(String address) {
        // Observation is tied to this activity's lifecycle, and each emission replaces the
        // suggestion list and refreshes the adapter.
        viewModel.getPlaces(address, true).observe(this, placeItems -> {
            searchAdapter.setAddresses(placeItems, -1);
            searchAdapter.notifyUpdateData();
        });
    }

    private void showSaveLayout() {
        if (layoutSave != null) layoutSave.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard, then waits 300 ms on a timer before going back and finishing; the
     * subscription is added to disposables.
     */
    private void initViews() {
        hideKeyboard();

        disposables.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    onBackPressed();
                    finish();
                }));
    }

    // debounces place lookups while the user is typing
    private void scheduleSearch(String address) {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        // Only the latest text is searched. Each call cancels the pending lookup and posts a new
        // one 200 ms later, so typing "abc" quickly ends in a single lookup for "abc".
        searchRunnable = () -> loadPlaces(address);
        handler.postDelayed(searchRunnable, 200);
    }
}
