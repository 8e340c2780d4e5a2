/*
 * Lists the user's vehicles, with the primary one in its own text view and the rest in a
 * RecyclerView, or an empty layout when there are none. initViews starts the fetch from the view
 * model and showVehicles splits the result. It runs in onCreate and again in each onResume, so the
 * list reloads whenever the screen comes back, such as after VehicleDetailActivity closes. The add
 * button and the primary vehicle row open VehicleDetailActivity with null or the primary vehicle
 * under EXTRA_VEHICLE.
 */
package com.calleto.simple.uis.setting.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.setting.SettingViewModel;
import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VehicleSettingActivity extends BaseActivity<SettingViewModel>
{
    RecyclerView recyclerViewOtherVehicle;
    NestedScrollView scrollView;
    LinearLayout layoutNoVehicle;
    TextView txtModelName;

    /**
     * Primary vehicle found by the last showVehicles call, or null when that list had none;
     * onLayoutPrimaryClick passes it as it is.
     */
    private Vehicle primaryVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        applyGrayStatusBarStyle();

        setTitle(getString(R.string.txt_vehicles));
        showIconBack();

        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // On first launch onResume follows onCreate, so initViews runs twice then.
        initViews();
    }

    private void initViews()
    {
        // Observe getting vehicle result and show the vehicles
        showIndicator(true);

        // The indicator stays up until the observer gets a result; a failed response shows its
        // message as a toast.
        viewModel.getVehicles().observe(this, response -> {
            showIndicator(false);
            if (response != null && response.isSucceed()) {
                showVehicles(response.data);
                return;
            }
            showToastMessage(response != null ? response.message : "");
        });
    }

    private void openVehicleDetail(Vehicle vehicle)
    {
        Intent intent = new Intent(this, VehicleDetailActivity.class);
        intent.putExtra("EXTRA_VEHICLE", vehicle);
        startActivity(intent);
    }

    private void showVehicles(List<Vehicle> vehicles)
    {
        if (vehicles != null && vehicles.size() > 0) {
            // Separate primary vehicle with others
            primaryVehicle = null;
            // Reset before the loop so a reload does not keep the name or reference from an
            // earlier load; the placeholder stays when no vehicle is primary.
            txtModelName.setText(R.string.primary_vehicle_placeholder);
            List<Vehicle> otherVehicles = new ArrayList<>();
            // If several vehicles are flagged primary, the last one wins, and none of them goes
            // into the other list.
            for (Vehicle vehicle : vehicles) {
                if (!vehicle.isPrimary()) {
                    otherVehicles.add(vehicle);
                } else {
                    primaryVehicle = vehicle;
                }
            }

            // Show vehicle views and set primary vehicle in textview
            if (primaryVehicle != null) {
                txtModelName.setText(String.format("%s %s", primaryVehicle.getMaker(), primaryVehicle.getModel()));
            }

            scrollView.setVisibility(View.VISIBLE);
            layoutNoVehicle.setVisibility(View.GONE);

            // Add other vehicles to recyclerview
            VehicleSettingAdapter adapter = new VehicleSettingAdapter(otherVehicles);
            // A new adapter is built on each load and holds only the non-primary vehicles.
            recyclerViewOtherVehicle.setAdapter(adapter);
            recyclerViewOtherVehicle.setLayoutManager(new LinearLayoutManager(this));
        } else {
            // Reached for both a null and an empty list.
            scrollView.setVisibility(View.GONE);
            layoutNoVehicle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_vehicle_setting;
    }

    @Override
    public SettingViewModel getViewModel()
    {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    public void onAddVehicleClick()
    {
        // Opens the detail screen with EXTRA_VEHICLE set to null rather than an existing vehicle.
        openVehicleDetail(null);
    }

    public void onLayoutPrimaryClick()
    {
        openVehicleDetail(primaryVehicle);
    }
}
