/*
 * Shows vehicles as rows with maker and model, plus a check image whose background and elevation
 * follow the vehicle's checked flag. Tapping the check image reports the row's adapter position
 * and the vehicle id to an optional listener. The list is held by reference, and setVehicles swaps
 * it without notifying the RecyclerView, so callers must trigger a refresh themselves.
 */
package com.calleto.simple.uis.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mindorks.placeholderview.Utils;
import com.calleto.simple.R;
import com.calleto.simple.services.models.response.Vehicle;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {
    private List<Vehicle> vehicles;
    private OnVehicleClickListener itemClickListener;

    public VehicleAdapter(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        Vehicle vehicle = vehicles.get(position);
        // Joins maker and model with one space; a null part prints as the text "null".
        holder.txtNameVehicle.setText(String.format("%s %s", vehicle.getMaker(), vehicle.getModel()));

        holder.imgChecked.setBackgroundResource(vehicle.isChecked() ? R.drawable.ic_selected_circle_small : R.drawable.gradient_circle_gray);
        // Unchecked rows get elevation 0 so a recycled holder loses any earlier raised look;
        // checked rows get 8 passed through dpToPx.
        holder.imgChecked.setElevation(vehicle.isChecked() ? Utils.dpToPx(8) : 0);
        // A new listener replaces the old one on each bind. It captures this bind's vehicle for
        // the id but reads the position from the holder at tap time.
        holder.imgChecked.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), vehicle.getId());
            }
        });
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_vehicle, parent, false);
        return new VehicleViewHolder(view);
    }

    public void setItemClickListener(OnVehicleClickListener listener) {
        itemClickListener = listener;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public interface OnVehicleClickListener {
        void onItemClick(int position, int id);
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        TextView txtNameVehicle;
        ImageView imgChecked;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
