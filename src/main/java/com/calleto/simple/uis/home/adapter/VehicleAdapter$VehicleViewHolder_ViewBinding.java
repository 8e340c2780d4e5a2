/*
 * Fills a VehicleAdapter row holder's name label and check image from the item view, and clears
 * both on unbind. It throws during construction if either id is missing or has another view type.
 * No listener is set here.
 */
package com.calleto.simple.uis.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class VehicleAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.VehicleViewHolder holder;

  public VehicleAdapter$VehicleViewHolder_ViewBinding(VehicleAdapter.VehicleViewHolder holder,
      View source) {
    this.holder = holder;

    holder.txtNameVehicle = Utils.findRequiredViewAsType(source, R.id.txt_name_vehicle, "field 'txtNameVehicle'", TextView.class);
    holder.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    VehicleAdapter.VehicleViewHolder holder = this.holder;
    // A second unbind fails here, because the first call already dropped the holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.txtNameVehicle = null;
    holder.imgChecked = null;
  }
}
