/*
 * Binds a vehicle row: the model name text view becomes txtNameVehicle, and a click anywhere on
 * the row calls the holder's onItemClick. unbind clears the field and the listener once and throws
 * IllegalStateException on a second call.
 */
package com.calleto.simple.uis.setting.vehicle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class VehicleSettingAdapter$VehicleSettingViewHolder_ViewBinding implements Unbinder {
  private VehicleSettingAdapter.VehicleSettingViewHolder target;

  private View itemLayoutView;

  public VehicleSettingAdapter$VehicleSettingViewHolder_ViewBinding(
      final VehicleSettingAdapter.VehicleSettingViewHolder target, View source) {
    this.target = target;

    target.txtNameVehicle = Utils.findRequiredViewAsType(source, R.id.txt_model_name, "field 'txtNameVehicle'", TextView.class);
    View view;
    // The listener goes on the row root itself, since the holder's @OnClick names no id.
    view = source;
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleSettingAdapter.VehicleSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameVehicle = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
