/*
 * Lets the user enter a trip by hand and submit it through the view model. The location picker
 * returns addresses, distance, duration and an encoded path, which fill a ManualTripRequest that
 * is posted to the view model's LiveData. The observer then prices the distance from the user or
 * fallback rates and shows distance and money. Tabs switch between the distance, memo and vehicle
 * panels, and a date picker moves the start time, which shifts the end time by the stored
 * duration. Categories and vehicles reload on every resume; the add button copies memo, tolls and
 * parking into the request and posts it.
 */
package com.calleto.simple.uis.addtrip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;
import butterknife.Unbinder;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.gson.Gson;
import com.calleto.simple.R;
import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.categories.CategoryHelper;
import com.calleto.simple.model.TripCategories;
import com.calleto.simple.helper.DistanceUnit;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.models.response.IRSRate;
import com.calleto.simple.services.models.response.Rate;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.category.CategoryActivity;
import com.calleto.simple.uis.home.adapter.VehicleAdapter;
import com.calleto.simple.uis.home.listener.CategoryOverlayListener;
import com.calleto.simple.uis.home.view.CategoriesOvelayView;
import com.calleto.simple.uis.location.LocationActivity;
import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AddManualTripActivity extends BaseActivity<AddManualTripViewModel> implements CategoryOverlayListener,
        SingleDateAndTimePicker.OnDateChangedListener {

    private final static String TAG = AddManualTripActivity.class.getSimpleName();

    @BindView(R.id.btn_drive)
    ImageView driveBtn;

    @BindView(R.id.btn_edit)
    ImageView editBtn;

    @BindView(R.id.btn_traject)
    ImageView trajectBtn;

    @BindView(R.id.driveLine)
    View driveLine;

    @BindView(R.id.editLine)
    View editLine;

    @BindView(R.id.trajectLine)
    View trajectLine;

    @BindView(R.id.layoutDistance)
    View layoutDistance;

    @BindView(R.id.layoutMemo)
    View layoutMemo;

    @BindView(R.id.layoutAddVehicle)
    View layoutAddVehicle;

    @BindView(R.id.ed_memo)
    EditText edMemo;

    @BindView(R.id.ed_toll)
    EditText edTolls;

    @BindView(R.id.ed_parking)
    EditText edParking;

    @BindView(R.id.txt_start_location)
    TextView txtStartLocation;

    @BindView(R.id.txt_end_location)
    TextView txtEndLocation;

    @BindView(R.id.rv_vehicle)
    RecyclerView recyclerViewVehicle;

    @BindView(R.id.layoutLineMemo)
    View layoutLineMemo;

    @BindView(R.id.trajectLayout)
    LinearLayout trajectLayout;

    @BindView(R.id.txt_add_drive)
    TextView txtCategory;

    @BindView(R.id.txt_subcategory)
    TextView txtSubcategory;

    @BindView(R.id.layoutAddManualTrip)
    RelativeLayout layoutAddManualTrip;

    @BindView(R.id.txt_add_value_distance)
    TextView txtAddValueDistance;

    @BindView(R.id.txt_add_distance)
    TextView txtAddDistance;

    @BindView(R.id.layout_edit_start_time)
    View layoutEditStartTime;

    @BindView(R.id.txt_edit_date_start_time)
    TextView txtEditDateStartTime;

    @BindView(R.id.txt_date_of_start_time)
    TextView txtDateOfStartTime;

    @BindView(R.id.txt_time_of_start_time)
    TextView txtTimeOfStartTime;

    @BindView(R.id.layoutDatePickerStartTime)
    SingleDateAndTimePicker layoutDatePickerStartTime;

    @BindView(R.id.layoutStartTime)
    View layoutStartTime;

    @BindView(R.id.rootview)
    RelativeLayout rootView;

    /**
     * Gets one event per successful save, keyed by the new trip's id.
     */
    @Inject
    EventTracker analytics;

    private Unbinder unbinder;

    /**
     * Full-screen category list added over rootView in setupViews, then shown or hidden by the
     * category row and its own callbacks.
     */
    private CategoriesOvelayView categoriesOverlay;

    /**
     * Created on the first non-empty vehicle list and reused on later reloads.
     */
    private VehicleAdapter vehicleAdapter;

    /**
     * Read once in onCreate; used as the hint prefix, forced in front of toll and parking text,
     * and stripped again on submit.
     */
    private String currencySymbol;

    /**
     * Single request created in setupViews and changed in place by every handler; it is both the
     * object re-posted to the view model and the one submitted.
     */
    private ManualTripRequest tripRequest;

    /**
     * Display-only distance, unit and money, rebuilt on each call to updateTripSummary.
     */
    private MileageRate tripSummary;

    /**
     * irsRate and userRate start from the session, are replaced by the server's rates, and are
     * reloaded in calculateCost if either is still null.
     */
    private IRSRate irsRate;

    private Rate userRate;

    /**
     * Latest value from the picker; copied into the request only when the edit toggle is finished.
     */
    private Date startDate;

    private boolean isEditingStartTime = false;

    private String startLocation;

    private String endLocation;

    /**
     * Trip length from the location picker in seconds; zero until a route is chosen, so the end
     * time equals the start time before then.
     */
    private int durationSeconds = 0;

    /**
     * Taken from the launching intent; decides type category 1 or 2 and which category list the
     * overlay gets.
     */
    private boolean isBusinessCategory;

    /**
     * Replaced only by non-empty lists from the server, so each keeps its previous contents, empty
     * at first, otherwise.
     */
    private List<String> personalCategories = new ArrayList<>();

    private List<String> businessCategories = new ArrayList<>();

    /**
     * String form of the last vehicle the user tapped; null until the first tap, so the primary
     * vehicle is preselected.
     */
    private String selectedVehicleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_manual_trip;
    }

    /**
     * Waits for a layout pass because getHeight is zero before one; the listener removes itself so
     * the sizing runs once.
     */
    public void getSizeHeightContent() {
        ViewTreeObserver vtoContent = layoutDistance.getViewTreeObserver();
        vtoContent.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutDistance.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = layoutDistance.getHeight();

                // Gives the memo and vehicle panels the distance panel's measured height so
                // switching tabs keeps one size; both views must be RelativeLayouts or the cast
                // throws.
                ThemeUtils.changeHeightForViewByHeightDP((RelativeLayout) layoutMemo, height);
                ThemeUtils.changeHeightForViewByHeightDP((RelativeLayout) layoutAddVehicle, height);
            }
        });
    }

    @Override
    public AddManualTripViewModel getViewModel() {
        // Scoped to this activity, so every call returns the same view model instance for as long
        // as the activity lives.
        return ViewModelProviders.of(this, viewModelFactory).get(AddManualTripViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the code used by openLocationPicker; a canceled result leaves every field as it
        // was.
        if (resultCode == RESULT_OK && requestCode == 123) {
            startLocation = data.getStringExtra("STRING_START_LOCATION_EXTRA");
            endLocation = data.getStringExtra("STRING_END_LOCATION_EXTRA");
            durationSeconds = data.getIntExtra("STRING_DURATION_EXTRA", 0);
            String polylineDecoded = data.getStringExtra("STRING_POLYLINE_EXTRA");
            // Distance arrives as an int extra, zero when absent, and is widened to double meters.
            double distanceMeters = data.getIntExtra("STRING_DISTANCE_EXTRA", 0);

            txtStartLocation.setText(startLocation);
            txtEndLocation.setText(endLocation);
            tripRequest.setStartAddress(startLocation);
            tripRequest.setEndAddress(endLocation);
            tripRequest.setDistanceMeter(distanceMeters);
            // End is start plus duration in milliseconds; a start T with 900 s gives T + 900000.
            tripRequest.setEndTime(tripRequest.getStartTime() + durationSeconds * 1000);
            tripRequest.setPath(polylineDecoded);
            // Re-posting the same changed request wakes observeTripRequest, which recomputes the
            // cost and shows the summary.
            viewModel.setManualTripRequest(tripRequest);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIconBack(R.drawable.ic_close);
        setTitle(getString(R.string.txt_add_drive));
        // Binding must come before setupViews, which reads the bound views, and currencySymbol
        // must be set first because the hints use it.
        unbinder = ButterKnife.bind(this);
        currencySymbol = ResourceHelper.getCurrencySymbol(this);
        setupViews();
        // Registered after setupViews so the request and overlay exist before the first emission.
        observeTripRequest();

    }

    @OnClick(R.id.btn_close)
    void onAddManualTripClick() {
        // Memo, parking and toll are read only here; typing into them does not touch the request.
        tripRequest.setMemo(edMemo.getText().toString());
        // The currency prefix that prefixCurrency forces into these fields is stripped before the
        // number is stored.
        tripRequest.setParking(CommonHelper.getNumberRemoveCharacter(currencySymbol, edParking.getText().toString()));
        tripRequest.setToll(CommonHelper.getNumberRemoveCharacter(currencySymbol, edTolls.getText().toString()));
        String requestJson = "onAddManualTripClick: " + new Gson().toJson(tripRequest);
        showIndicator(true);
        // Network work runs on the io scheduler and results are handled on the main thread; the
        // subscription is held in disposables.
        disposables.add(viewModel.addManualTrip(tripRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    showIndicator(false);
                    if (response != null && response.isSuccessful()) {
                        Trip trip = response.body;
                        // A success with a null body still closes the screen; the event then uses
                        // -1 and the extras fall back to empty strings.
                        analytics.trackTripManualAddEvent(String.valueOf(trip != null ? trip.getId() : -1L));
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("DATE_ADD_EXTRA", trip != null ? trip.getStartTime() : "");
                        returnIntent.putExtra("START_ADDRESS_EXTRA", trip != null ? trip.getStartAddress() : "");
                        returnIntent.putExtra("END_ADDRESS_EXTRA", trip != null ? trip.getEndAddress() : "");
                        // RESULT_OK with the trip's start time and addresses lets the caller show
                        // what was added, then the screen closes.
                        setResult(Activity.RESULT_OK, returnIntent);
                        onBackPressed();
                    } else showErrorMessage(response != null ? response.getResponseError() : "");
                }, throwable -> {
                    // A failure only hides the indicator and shows the message, leaving the form
                    // filled so the user can retry.
                    showIndicator(false);
                    showErrorMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                }));
    }

    @OnClick(R.id.btnAddVehicle)
    void onAddVehicleClick() {
        // Starts vehicle creation without a result; a new vehicle appears because onResume reloads
        // the list.
        startActivity(new Intent(AddManualTripActivity.this, VehicleDetailActivity.class));
    }

    @Override
    @Optional
    @OnClick(R.id.btn_back)
    public void onBackClick() {
        // Asks before leaving: discard closes through onBackPressed, keep editing only dismisses
        // the dialog.
        ThemeUtils.showAlertDialog(this,
                getString(R.string.dialog_discard_title),
                getString(R.string.dialog_discard_message),
                getString(R.string.discard),
                getString(R.string.keep_editing),
                (dialog, which) -> onBackPressed(),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onCloseClick() {
        categoriesOverlay.setVisibility(View.GONE);
    }

    @OnClick(R.id.trajectTab)
    public void onTrajectTabClick() {
        // Tab numbers are 1 for distance, 2 for memo and 3 for vehicle, as mapped in selectTab.
        selectTab(1);
    }

    @OnClick(R.id.editTab)
    public void onMemoTabClick() {
        selectTab(2);
    }

    @OnClick(R.id.driveTab)
    public void onDriveTabClick() {
        selectTab(3);
        // Nothing in this class sets layoutLineMemo visible again, so it stays hidden after the
        // first visit to this tab.
        layoutLineMemo.setVisibility(View.GONE);
    }

    @OnClick(R.id.start_location)
    public void onStartLocationClick() {
        // Both location rows open the same picker, prefilled with the current addresses.
        openLocationPicker();
    }

    @OnClick(R.id.end_location)
    public void onEndLocationClick() {
        openLocationPicker();
    }

    @Override
    public void onCustomizeClick() {
        Bundle bundle = new Bundle();
        // The extra is the inverse of isBusinessCategory, so a personal trip sends true.
        bundle.putBoolean("CATEGORY_TYPE_KEY", !isBusinessCategory);
        Intent intent = new Intent(AddManualTripActivity.this, CategoryActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int pos, String category) {
        categoriesOverlay.setVisibility(View.GONE);
        txtCategory.setVisibility(View.VISIBLE);
        // Any label from the overlay becomes the tag; calculateCost prices only five fixed names
        // and returns 0 for every other label.
        tripRequest.setTagCategory(category);
        // Re-posting makes the observer recompute the cost for the new category.
        viewModel.setManualTripRequest(tripRequest);
        txtSubcategory.setText(category);
        // The header shows the category type while the subcategory row shows the chosen label.
        txtCategory.setText(isBusinessCategory ? R.string.business : R.string.personal);
    }

    @OnClick(R.id.etl_category)
    public void onLayoutCategoryClick() {
        categoriesOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuListClick() {
    }

    @OnTextChanged(R.id.ed_toll)
    public void onTextChangeMemo(CharSequence text) {
        // Tolls and parking both keep the currency symbol as a fixed prefix.
        prefixCurrency(text, edTolls);
    }

    @OnTextChanged(R.id.ed_parking)
    public void onTextChangeParking(CharSequence text) {
        prefixCurrency(text, edParking);
    }

    @OnClick(R.id.txt_edit_date_start_time)
    public void onLayoutEditDateStartTimeClick() {
        // Outside edit mode the toggle is ignored while the start is later than the stored end
        // time; finishing an edit always applies the picked start.
        if (!isEditingStartTime && startDate.getTime() > tripRequest.getEndTime())
            return;

        // Done applies the picked start and hides the picker; Edit shows the picker and relabels
        // the button.
        if (isEditingStartTime) {
            isEditingStartTime = false;
            txtEditDateStartTime.setText(R.string.txt_edit);
            layoutStartTime.setVisibility(View.GONE);
            updateStartTime(startDate);
        } else {
            isEditingStartTime = true;
            txtEditDateStartTime.setText(R.string.txt_done);
            layoutStartTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDateChanged(String date, Date date1) {
        // Picker changes are only buffered here; updateStartTime applies them when editing
        // finishes.
        startDate = date1;
    }

    private void prefixCurrency(CharSequence text, EditText editText) {
        // Text without the symbol is rewritten with it and the cursor moved to the end; the second
        // change event this causes already starts with the symbol, so it stops there. With symbol
        // $, typing 5 gives $5 and clearing the field gives $.
        if (!text.toString().startsWith(currencySymbol)) {
            editText.setText(String.format(Locale.getDefault(), "%s%s", currencySymbol, text.toString()));
            Selection.setSelection(editText.getText(), editText.getText().length());
        }
    }

    private void selectTab(int tab) {
        // Each tab's icon and underline get the color chosen by whether it is the active tab, and
        // just the matching panel stays visible.
        DrawableCompat.setTint(trajectBtn.getDrawable(), ResourceHelper.getDodgerBlueBlack35Color(AddManualTripActivity.this, tab == 1));
        trajectLine.setBackgroundColor(ResourceHelper.getDodgerBlueBlack35Color(AddManualTripActivity.this, tab == 1));
        DrawableCompat.setTint(editBtn.getDrawable(), ResourceHelper.getDodgerBlueBlack35Color(AddManualTripActivity.this, tab == 2));
        editLine.setBackgroundColor(ResourceHelper.getDodgerBlueBlack35Color(AddManualTripActivity.this, tab == 2));
        DrawableCompat.setTint(driveBtn.getDrawable(), ResourceHelper.getDodgerBlueBlack35Color(AddManualTripActivity.this, tab == 3));
        driveLine.setBackgroundColor(ResourceHelper.getDodgerBlueBlack35Color(AddManualTripActivity.this, tab == 3));
        layoutDistance.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        layoutMemo.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        layoutAddVehicle.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
    }

    private void updateStartTime(Date date) {
        // Keeps the trip length fixed: moving the start moves the end by durationSeconds; a 1800 s
        // trip starting at 9:00 ends at 9:30.
        tripRequest.setStartTime(date.getTime());
        tripRequest.setEndTime(date.getTime() + (durationSeconds * 1000));
        // Labels use a 12-hour time with an AM/PM marker, and an abbreviated weekday, day of month
        // and short month name.
        String time = com.calleto.simple.helper.DateUtils.getCurrentDateTimeByFormat("hh:mm a", date);
        String day = com.calleto.simple.helper.DateUtils.getCurrentDateTimeByFormat("EEE d MMM", date);
        txtTimeOfStartTime.setText(time);
        txtDateOfStartTime.setText(day);
    }

    // Uses the user's customized rate unless it is -1, then falls back to the IRS rate
    private double calculateCost(double meters) {
        // A null tag falls back to the label derived from type category 1 or 2.
        String tagCategory = tripRequest.getTagCategory() == null ? CategoryHelper.getCategoryString(tripRequest.getTypeCategory()) : tripRequest.getTagCategory();
        // Rates come from the session, then from saved preferences, whenever the server call has
        // not filled both.
        if (userRate == null || irsRate == null) {
            userRate = SessionManager.getInstance().getUserRate() != null ? SessionManager.getInstance().getUserRate() : PreferenceUtils.getUserRate(this);
            irsRate = SessionManager.getInstance().getIrsRate() != null ? SessionManager.getInstance().getIrsRate() : PreferenceUtils.getIrsRate(this);
        }
        // Each case converts meters to miles when the stored measurement unit is 1, otherwise to
        // kilometers, and multiplies by that category's rate; 10 miles at 0.5 gives 5.0.
        switch (tagCategory) {
            case "Business":
                double business = (userRate.getBusiness() != -1 ? userRate : irsRate).getBusiness();
                return (PreferenceUtils.getMeasurementUnit(this) == 1 ? DistanceUnit.METERS.toMiles(meters) : DistanceUnit.METERS.toKilometers(meters)) * business;
            case "Personal":
                double personal = (userRate.getPersonal() != -1 ? userRate : irsRate).getPersonal();
                return (PreferenceUtils.getMeasurementUnit(this) == 1 ? DistanceUnit.METERS.toMiles(meters) : DistanceUnit.METERS.toKilometers(meters)) * personal;
            case "Medical":
                double medical = (userRate.getMedical() != -1 ? userRate : irsRate).getMedical();
                return (PreferenceUtils.getMeasurementUnit(this) == 1 ? DistanceUnit.METERS.toMiles(meters) : DistanceUnit.METERS.toKilometers(meters)) * medical;
            case "Moving":
                double move = (userRate.getMoving() != -1 ? userRate : irsRate).getMoving();
                return (PreferenceUtils.getMeasurementUnit(this) == 1 ? DistanceUnit.METERS.toMiles(meters) : DistanceUnit.METERS.toKilometers(meters)) * move;
            case "Charity":
                double charity = (userRate.getCharity() != -1 ? userRate : irsRate).getCharity();
                return (PreferenceUtils.getMeasurementUnit(this) == 1 ? DistanceUnit.METERS.toMiles(meters) : DistanceUnit.METERS.toKilometers(meters)) * charity;
            default:
                return 0;
        }
    }

    private void updateTripSummary(double meters, double cost) {
        // Builds a new summary each call; its unit follows the user setting, defaulting to miles
        // when none is loaded, a different source from the unit calculateCost reads.
        tripSummary = new MileageRate();
        double miles = 0;
        String unit = "";
        if (SessionManager.getInstance().getUserSetting() == null || SessionManager.getInstance().getUserSetting().isMileUnit()) {
            miles = DistanceUnit.METERS.toMiles(meters);
            unit = getString(R.string.miles);
        } else {
            miles = DistanceUnit.METERS.toKilometers(meters);
            unit = getString(R.string.km);
        }
        tripSummary.setMile(miles);
        tripSummary.setUnit(unit);
        tripSummary.setNumberMoney(cost);
    }

    private void setupViews() {
        // Registered before the first layout so the height sync fires on that pass.
        getSizeHeightContent();
        edTolls.setHint(currencySymbol + getString(R.string.txt_hint_zero_cost));
        edParking.setHint(currencySymbol + getString(R.string.txt_hint_zero_cost));
        // The request must exist before performClick and the handlers that write into it.
        tripRequest = new ManualTripRequest();
        // Fires any click listener attached to trajectLayout.
        trajectLayout.performClick();
        Intent intent = getIntent();
        isBusinessCategory = intent.getBooleanExtra("IS_CATEGORY_BUSINESS_EXTRA", false);
        // Type category is 2 for business and 1 for personal; the same numbers choose the
        // overlay's list in getCategories.
        tripRequest.setTypeCategory(isBusinessCategory ? 2 : 1);
        txtSubcategory.setText(isBusinessCategory ? R.string.business : R.string.personal);
        categoriesOverlay = new CategoriesOvelayView(this, this);
        rootView.addView(categoriesOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        categoriesOverlay.setVisibility(View.GONE);
        // Start defaults to now, with the end equal to the start until a duration is known.
        startDate = new Date();
        updateStartTime(startDate);
        // One-minute steps let any minute be picked as the start.
        layoutDatePickerStartTime.setStepMinutes(1);
        layoutDatePickerStartTime.addOnDateChangedListener(this);
        // A zeroed summary means tripSummary is set before any route is chosen.
        updateTripSummary(0.0, 0.0);
        initViews();
    }

    private void initViews() {
        // Session rates are used until the server answers; on success the server's irsRate and
        // customized rate replace them.
        irsRate = SessionManager.getInstance().getIrsRate();
        userRate = SessionManager.getInstance().getUserRate();
        showIndicator(true);
        disposables.add(viewModel.getMileageRate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.isSucceed() && response.data != null) {
                        irsRate = response.data.getIrsRate();
                        userRate = response.data.getCustomizedRate();
                    } else showToastMessage(response != null ? response.message : "");
                }, throwable -> showToastMessage(throwable.getMessage() != null ? throwable.getMessage() : "")));
    }

    private void observeTripRequest() {
        viewModel.getManualTripRequest().observe(this, request -> {
            // The summary shows only once both addresses are set and the distance is non-zero;
            // otherwise it stays hidden.
            if (startLocation != null && endLocation != null && request != null && request.getDistanceMeter()!=0) {
                double cost = calculateCost(request.getDistanceMeter());
                updateTripSummary(request.getDistanceMeter(), cost);
                layoutAddManualTrip.setVisibility(View.VISIBLE);
                // Distance and money go through CommonHelper's number formatting and the string
                // formats, with the currency symbol put before the money.
                txtAddDistance.setText(String.format(getString(R.string.txt_value_unit), CommonHelper.formatNumber(tripSummary.getMile()), tripSummary.getUnit()));
                txtAddValueDistance.setText(currencySymbol + String.format(getString(R.string.txt_value_money), CommonHelper.formatNumber(tripSummary.getNumberMoney())));
            } else {
                layoutAddManualTrip.setVisibility(View.GONE);
            }
        });
    }

    private void openLocationPicker() {
        // Current addresses are passed so the picker starts from them; both are null on the first
        // open.
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("STRING_START_LOCATION_EXTRA", startLocation);
        intent.putExtra("STRING_END_LOCATION_EXTRA", endLocation);
        // The result comes back in onActivityResult under code 123.
        startActivityForResult(intent, 123);
    }

    public void updateDataVehicle(List<Vehicle> vehicleList) {
        // A null or empty list changes nothing and the adapter keeps its previous contents.
        if (vehicleList != null && !vehicleList.isEmpty()) {
            // keepSelection is true only if the user's tapped vehicle is still in the new list; a
            // null selectedVehicleId never matches.
            boolean keepSelection = false;
            for (Vehicle vehicle : vehicleList)
                if (String.valueOf(vehicle.getId()).equals(selectedVehicleId)) keepSelection = true;
            for (Vehicle vehicle : vehicleList) {
                vehicle.setChecked(false);
                // Every vehicle is unchecked, then the tapped vehicle, if still listed, or else each
                // primary is checked and its id selected; with several primaries the last one wins.
                if (keepSelection ? String.valueOf(vehicle.getId()).equals(selectedVehicleId) : vehicle.isPrimary()) {
                    vehicle.setChecked(true);
                    tripRequest.setVehicleId(vehicle.getId());
                }
            }
            // The adapter is created once and then refreshed through setVehicles on later loads.
            if (vehicleAdapter == null) vehicleAdapter = new VehicleAdapter(vehicleList);
            vehicleAdapter.setVehicles(vehicleList);
            recyclerViewVehicle.setAdapter(vehicleAdapter);
            recyclerViewVehicle.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
            vehicleAdapter.notifyDataSetChanged();

            // The listener is attached again on every load so it works on the current list.
            vehicleAdapter.setItemClickListener((pos, id) -> {
                tripRequest.setVehicleId(id);
                selectedVehicleId = String.valueOf(id);
                // Only the tapped id ends up checked, and the request and remembered selection
                // follow it.
                for (Vehicle vehicle : vehicleList) vehicle.setChecked(vehicle.getId() == id);
                vehicleAdapter.notifyDataSetChanged();
            });
        }
    }

    private void loadVehicles() {
        // Called from onResume, so a fresh load runs each time the screen comes back.
        showIndicator(true);
        viewModel.getUserVehicles().observe(this, response -> {
            showIndicator(false);
            if (response != null && response.isSucceed() && response.data != null) updateDataVehicle(response.data);
            else showToastMessage(response != null ? response.message : "");
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the superclass teardown.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both reload on every resume, so lists edited in CategoryActivity or
        // VehicleDetailActivity show up on return.
        getCategories();
        loadVehicles();
    }

    private void getCategories() {
        showIndicator(true);
        viewModel.fetchCategories()
                .observe(this, categoryApiResponse -> {
                    showIndicator(false);
                    if (categoryApiResponse != null && categoryApiResponse.isSucceed() && categoryApiResponse.data != null) {
                        TripCategories categories = categoryApiResponse.data;

                        // Each list is replaced only when the server sends a non-empty group.
                        if (categories.getPersonals() != null && !categories.getPersonals().isEmpty()) {
                            personalCategories = categories.getListPersonalCategories();
                        }

                        if (categories.getBusiness() != null && !categories.getBusiness().isEmpty()) {
                            businessCategories = categories.getListBusinessCategories();
                        }

                        // The overlay gets type 1 with personal labels or 2 with business labels,
                        // matching isBusinessCategory.
                        if (!isBusinessCategory) {
                            categoriesOverlay.setCategoriesData(1, personalCategories);
                        } else {
                            categoriesOverlay.setCategoriesData(2, businessCategories);
                        }

                    } else showToastMessage(categoryApiResponse != null ? categoryApiResponse.message : "");
                });
    }
}
