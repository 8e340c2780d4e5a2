/*
 * Connects VehicleSettingActivity's four view fields to layout views by id. Clicks on the
 * add-vehicle button go to onAddVehicleClick and clicks on the primary vehicle layout go to
 * onLayoutPrimaryClick. The constructor binds the base activity's views first. unbind clears the
 * fields and both listeners before the base binding, and throws IllegalStateException if called
 * again.
 */
package com.calleto.simple.uis.setting.vehicle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class VehicleSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleSettingActivity target;

  private View addVehicleButtonView;

  private View primaryVehicleLayoutView;

  public VehicleSettingActivity_ViewBinding(VehicleSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerViewOtherVehicle = Utils.findRequiredViewAsType(source, R.id.recycler_view_other_vehicle, "field 'recyclerViewOtherVehicle'", RecyclerView.class);
    // The scroll view field is bound to R.id.layout_vehicle; showVehicles switches its visibility
    // against layoutNoVehicle.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.layout_vehicle, "field 'scrollView'", NestedScrollView.class);
    target.layoutNoVehicle = Utils.findRequiredViewAsType(source, R.id.layout_no_vehicle, "field 'layoutNoVehicle'", LinearLayout.class);
    target.txtModelName = Utils.findRequiredViewAsType(source, R.id.txt_model_name, "field 'txtModelName'", TextView.class);
    View view;
    // These two views are click targets only; the activity has no fields for them, so the binding
    // keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_vehicle, "method 'onAddVehicleClick'");
    addVehicleButtonView = view;
    // The debounced listener ignores a burst of rapid taps, so one tap starts one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_primary_vehicle, "method 'onLayoutPrimaryClick'");
    primaryVehicleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPrimaryClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleSettingActivity target = this.target;
    // A null target marks the binding as released; a second call fails here before it touches
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOtherVehicle = null;
    target.scrollView = null;
    target.layoutNoVehicle = null;
    target.txtModelName = null;

    addVehicleButtonView.setOnClickListener(null);
    addVehicleButtonView = null;
    primaryVehicleLayoutView.setOnClickListener(null);
    primaryVehicleLayoutView = null;

    super.unbind();
  }
}
