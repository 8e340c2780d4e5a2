/*
 * Butter Knife view binding for VehicleDetailActivity. After the base binding runs, the
 * constructor assigns each required view to the activity's fields. It wires the primary switch to
 * onCheckedChangeSwitch, and the hide link, add-odometer row, save and cancel layouts to their
 * click methods. Each listener view is kept in a field so unbind can detach exactly those
 * listeners, null the activity's view fields, and clear the base bindings last. Looking up a view
 * id missing from the layout makes Butter Knife throw, naming the field or method in the message.
 */
package com.calleto.simple.uis.vehicledetail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class VehicleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleDetailActivity target;

  private View viewPrimary;

  private View viewHideVehicle;

  private View viewAddOdometer;

  private View viewSave;

  private View viewCancel;

  public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerViewOdometer = Utils.findRequiredViewAsType(source, R.id.recycler_view_odometer, "field 'recyclerViewOdometer'", RecyclerView.class);
    target.edtMake = Utils.findRequiredViewAsType(source, R.id.edt_make, "field 'edtMake'", EditText.class);
    target.edtModel = Utils.findRequiredViewAsType(source, R.id.edt_model, "field 'edtModel'", EditText.class);
    target.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    // The switch is both a field and a listener target, so it is looked up once and cast to
    // Switch.
    view = Utils.findRequiredView(source, R.id.tg_primary, "field 'tgPrimary' and method 'onCheckedChangeSwitch'");
    target.tgPrimary = Utils.castView(view, R.id.tg_primary, "field 'tgPrimary'", Switch.class);
    viewPrimary = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeSwitch(p0, p1);
      }
    });
    target.edtAdditional = Utils.findRequiredViewAsType(source, R.id.edt_additional, "field 'edtAdditional'", EditText.class);
    // The hide text is both a field, made visible by populateForm only when editing, and a click
    // target for onHideVehicle.
    view = Utils.findRequiredView(source, R.id.txt_hide_vehicle, "field 'txtHideVehicle' and method 'onHideVehicle'");
    target.txtHideVehicle = Utils.castView(view, R.id.txt_hide_vehicle, "field 'txtHideVehicle'", TextView.class);
    viewHideVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideVehicle();
      }
    });
    // The add-odometer row is only a click target, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.layout_add_odometer, "method 'onAddOdometerClick'");
    viewAddOdometer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOdometerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onSaveClick'");
    viewSave = view;
    // Debounced like the other clicks, so a quick double tap does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onCancelClick'");
    viewCancel = view;
    // Cancel is debounced too, which stops a double tap from scheduling two delayed back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOdometer = null;
    target.edtMake = null;
    target.edtModel = null;
    target.edtYear = null;
    target.edtNickname = null;
    target.tgPrimary = null;
    target.edtAdditional = null;
    target.txtHideVehicle = null;

    ((CompoundButton) viewPrimary).setOnCheckedChangeListener(null);
    viewPrimary = null;
    viewHideVehicle.setOnClickListener(null);
    viewHideVehicle = null;
    viewAddOdometer.setOnClickListener(null);
    viewAddOdometer = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
