/*
 * Shows a fixed list of vehicles as rows reading maker then model, and opens VehicleDetailActivity
 * for a tapped row with that vehicle under EXTRA_VEHICLE. The holder handles the click and reads
 * the vehicle from the adapter's list by its current adapter position.
 */
package com.calleto.simple.uis.setting.vehicle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleto.simple.R;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;

import java.util.List;

public class VehicleSettingAdapter extends RecyclerView.Adapter<VehicleSettingAdapter.VehicleSettingViewHolder>
{

    /**
     * Kept as given; it must be non-null, since getItemCount calls size() on it.
     */
    private List<Vehicle> vehicles;

    public VehicleSettingAdapter(List<Vehicle> vehicles)
    {
        this.vehicles = vehicles;
    }

    @Override
    public int getItemCount()
    {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(final VehicleSettingViewHolder holder, int position)
    {
        Vehicle vehicle = vehicles.get(position);
        // Formats as maker, a space, then model, the same pattern as the primary vehicle label in
        // VehicleSettingActivity.
        holder.txtNameVehicle.setText(String.format("%s %s", vehicle.getMaker(), vehicle.getModel()));
    }

    @Override
    public VehicleSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vehicle_setting, parent, false);
        return new VehicleSettingViewHolder(view);
    }

    public class VehicleSettingViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtNameVehicle;
        private View itemView;

        public VehicleSettingViewHolder(View itemView)
        {
            super(itemView);
            // ButterKnife.bind sets txtNameVehicle and attaches the row click listener through the
            // generated binding.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @OnClick
        public void onItemClick()
        {
            Context context = itemView.getContext();

            // Position is read at click time rather than stored at bind, so a recycled holder
            // opens the vehicle it shows now.
            Vehicle vehicle = vehicles.get(getAdapterPosition());

            Intent intent = new Intent(itemView.getContext(), VehicleDetailActivity.class);
            intent.putExtra("EXTRA_VEHICLE", vehicle);
            context.startActivity(intent);
        }
    }
}
