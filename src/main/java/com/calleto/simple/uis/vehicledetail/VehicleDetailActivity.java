/*
 * A form that creates a vehicle, or edits and deletes one passed in the EXTRA_VEHICLE intent
 * extra. onCreate either fills the form and parses the vehicle's odometer string, or starts a
 * single entry for the current year with reading 0. The same list instance is stored in
 * this.odometers and handed to OdometerAdapter, so readings typed in the rows change the objects
 * that onSaveClick sends. Saving calls addVehicle when no vehicle was passed and updateVehicle
 * with its id otherwise. Each server call's LiveData is observed with this activity's lifecycle.
 * Success leaves the screen with onBackPressed, and failure shows a toast with the resource
 * message or an empty string.
 */
package com.calleto.simple.uis.vehicledetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VehicleDetailActivity extends BaseActivity<VehicleDetailViewModel>{

    private List<Odometer> odometers;
    private OdometerAdapter odometerAdapter;
    private Vehicle vehicle;
    /**
     * Sent to the server as the primary value (1 or 0). It starts at 1 and changes only through
     * onCheckedChangeSwitch.
     */
    private int primaryFlag = 1;

    /**
     * Intent key under which callers pass a Serializable Vehicle to edit. Without it the screen
     * creates a new vehicle.
     */
    public static final String EXTRA_VEHICLE = "EXTRA_VEHICLE";

    RecyclerView recyclerViewOdometer;
    EditText edtMake;
    EditText edtModel;
    EditText edtYear;
    EditText edtNickname;
    Switch tgPrimary;
    EditText edtAdditional;
    TextView txtHideVehicle;


    /**
     * Builds a new one-entry list for the current year with reading 0. It is used both for a new
     * vehicle and when an existing vehicle has a null odometer string.
     */
    private List<Odometer> initViews() {
        List<Odometer> odometers;
        Odometer odometer;
        int currentYear;

        currentYear = DateUtils.getCurrentYear();

        odometers = new ArrayList<>();
        odometer = new Odometer(currentYear, 0);
        odometers.add(odometer);

        return odometers;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_detail;
    }

    @Override
    public VehicleDetailViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(VehicleDetailViewModel.class);
    }

    /**
     * Appends an entry one year before the last one, so a last year Y gives Y-1 with reading 0.
     * Nothing is added once the last year is 0, so years never go below 0 through this method.
     */
    public void onAddOdometerClick() {
        Odometer last;

        last = odometers.get(odometers.size() - 1);
        if (last.getYear() == 0) {
            return;
        }
        Odometer newOdometer = new Odometer();
        newOdometer.setYear(last.getYear() - 1);
        newOdometer.setContent(0);
        odometers.add(newOdometer);
        // The adapter already holds this same list, so setOdometers changes nothing here;
        // notifyDataSetChanged is what makes the new row appear.
        odometerAdapter.setOdometers(odometers);
        odometerAdapter.notifyDataSetChanged();
    }

    public void onCancelClick() {
        hideKeyboard();
        // Waits 300 ms after hiding the keyboard, then calls onBackPressed on the main thread; the
        // timer is tracked in disposables.
        disposables.add(Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onBackPressed()));
    }

    public void onCheckedChangeSwitch(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to 1 and unchecked to 0, matching what addVehicle and updateVehicle expect.
        primaryFlag = isChecked ? 1 : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<Odometer> odometers;
        final Intent intent;

        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        showActionButtons();
        setTitle(getString(R.string.title_vehicle_detail));
        intent = getIntent();
        vehicle = (Vehicle) intent.getSerializableExtra(EXTRA_VEHICLE);
        if (vehicle != null) {
            populateForm(vehicle);
            // An existing vehicle's rows come from parsing its stored odometer string.
            odometers = applyLocale(this.vehicle.getOdometers());
        } else {
            odometers = initViews();
        }
        // Stored before setupOdometerList so this field and the adapter share one list. Adding
        // rows and saving both depend on that shared list.
        this.odometers = odometers;
        setupOdometerList(odometers);
    }

    // Parses entries of the form "year|content" separated by ", ".
    private List<Odometer> applyLocale(String odometers) {
        List<Odometer> result;
        List<String> arrEntries;
        List<String> arrTemps;
        Odometer odometer;

        // Replaced by the default single entry when the string is null.
        result = new ArrayList<>();
        if (odometers == null) {
            result = initViews();
        } else {
            // Entries are split on a comma followed by a space. For example, "3|1200, 2|800" gives
            // the two entries "3|1200" and "2|800".
            arrTemps = new ArrayList<>(Arrays.asList(odometers.split(", ")));
            for (String temp : arrTemps){
                // The bar sits inside a character class because a bare | is regex alternation.
                // "3|1200" therefore splits into year 3 and content 1200.
                arrEntries = new ArrayList<>(Arrays.asList(temp.split("[|]")));
                odometer = new Odometer();
                odometer.setYear(Integer.valueOf(arrEntries.get(0)));
                odometer.setContent(Long.valueOf(arrEntries.get(1)));
                result.add(odometer);
            }
        }

        return result;
    }

    public void onHideVehicle() {
        // Deleting is possible only while editing an existing vehicle. The request is sent only
        // after the user confirms the alert dialog.
        if (vehicle != null) {
            ThemeUtils.showAlertDialog(this, getString(R.string.confirm),
                    getString(R.string.are_you_sure_delete_vehicle), (dialog, which) -> {
                viewModel.removeVehicleById(vehicle.getId()).observe(this, resource -> {
                    if (resource == null || !resource.isSucceed()) {
                        showToastMessage(resource != null ? resource.message : "");
                        return;
                    }
                    onBackPressed();
                });
            });
        }
    }

    public void onSaveClick() {
        String make;
        String model;
        String year;
        String nickname;
        String additional;

        make = edtMake.getText().toString();
        model= edtModel.getText().toString();
        year = edtYear.getText().toString();
        additional = edtAdditional.getText().toString();
        final int primary = primaryFlag;
        nickname = edtNickname.getText().toString();
        hideKeyboard();
        // An empty make stops the save with no request and no message; the keyboard has already
        // been hidden.
        if (make.isEmpty()) {
            return;
        }
        // Whether a vehicle came in the intent decides between create and update.
        if (vehicle == null) {
            addVehicleOnServer(make, model, year, odometers, additional, primary, nickname);
        } else {
            updateVehicleOnServer(vehicle.getId(), make, model, year, odometers, additional, primary, nickname);
        }

    }

    private void populateForm(Vehicle vehicle) {
        edtMake.setText(vehicle.getMaker());
        edtModel.setText(vehicle.getModel());
        edtYear.setText(vehicle.getYear());
        edtNickname.setText(vehicle.getNickname() != null ? vehicle.getNickname() : "");
        // A primary vehicle's switch is made unclickable so the user cannot turn it off. The
        // setChecked call below still runs onCheckedChangeSwitch when the state changes, which
        // keeps primaryFlag in step.
        if (vehicle.isPrimary()){
            tgPrimary.setClickable(false);
        }
        tgPrimary.setChecked(vehicle.isPrimary());
        edtMake.setText(vehicle.getMaker());
        edtAdditional.setText(vehicle.getNote());
        // The hide link is shown only on this edit path, which matches onHideVehicle's own check
        // for a non-null vehicle.
        txtHideVehicle.setVisibility(View.VISIBLE);
    }

    private void setupOdometerList(List<Odometer> odometers) {
        edtMake.requestFocus();
        // The adapter receives the same list instance as this.odometers, not a copy.
        odometerAdapter = new OdometerAdapter(odometers);
        recyclerViewOdometer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewOdometer.setAdapter(odometerAdapter);
    }

    private void addVehicleOnServer(String maker, String model, String year, List<Odometer> odometers,
                                    String note, int primary, String nickname) {
        // Each save builds a new LiveData. Observing it with this activity ties the observer to
        // the activity's lifecycle.
        viewModel.addVehicle(maker, model, year, odometers, note, primary, nickname).observe(this, resource -> {
            if (resource == null || !resource.isSucceed()) {
                showToastMessage(resource != null ? resource.message : "");
                return;
            }
            onBackPressed();
        });
    }

    private void updateVehicleOnServer(int id, String maker, String model, String year,
                                       List<Odometer> odometers, String note, int primary, String nickname) {
        viewModel.updateVehicle(id, maker, model, year, odometers, note, primary, nickname).observe(this, resource -> {
            if (resource == null || !resource.isSucceed()) {
                showToastMessage(resource != null ? resource.message : "");
                return;
            }
            onBackPressed();
        });
    }

    private void showActionButtons() {
        // Both action views come from BaseActivity and are null-checked before being made visible.
        if (layoutCancel != null) {
            layoutCancel.setVisibility(View.VISIBLE);
        }
        if (layoutSave != null) {
            layoutSave.setVisibility(View.VISIBLE);
        }
    }
}
