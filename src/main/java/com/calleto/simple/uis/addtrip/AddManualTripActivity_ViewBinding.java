/*
 * Binds the add-manual-trip screen's views to fields of AddManualTripActivity and routes clicks
 * and text edits to the activity's handler methods, then undoes all of it in unbind. The
 * constructor looks up each view in the source hierarchy and casts it to the field's type. For
 * interactive views it also installs a debouncing click listener or a TextWatcher that calls back
 * into the activity. Views and watchers that carry listeners are also kept in this object's own
 * fields, so unbind can detach exactly those listeners. unbind can succeed only once per binding.
 */
package com.calleto.simple.uis.addtrip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class AddManualTripActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddManualTripActivity target;

  /**
   * Views like this one are held only so unbind can clear the click listeners the constructor put
   * on them.
   */
  private View trajectLayoutView;

  private View startLocationView;

  private View endLocationView;

  /**
   * Kept because removeTextChangedListener needs the same TextWatcher instance that was added; a
   * fresh instance would not match.
   */
  private TextWatcher parkingWatcher;

  private View parkingView;

  private TextWatcher tollsWatcher;

  private View tollsView;

  private View editStartTimeView;

  /**
   * Stays null when the layout has no layout_back view, so unbind must check it before use.
   */
  private View backView;

  private View memoTabView;

  private View driveTabView;

  private View categoryView;

  private View addVehicleView;

  private View addManualTripView;

  public AddManualTripActivity_ViewBinding(AddManualTripActivity target, View source) {
    // The base binding receives the same target and source; unbind calls super.unbind last to
    // mirror this order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.trajectBtn = Utils.findRequiredViewAsType(source, R.id.traject_btn, "field 'trajectBtn'", ImageView.class);
    target.trajectLine = Utils.findRequiredView(source, R.id.traject_line, "field 'trajectLine'");
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
    target.editLine = Utils.findRequiredView(source, R.id.edit_line, "field 'editLine'");
    target.driveBtn = Utils.findRequiredViewAsType(source, R.id.drive_btn, "field 'driveBtn'", ImageView.class);
    target.driveLine = Utils.findRequiredView(source, R.id.drive_line, "field 'driveLine'");
    target.txtSubcategory = Utils.findRequiredViewAsType(source, R.id.txt_sub_category, "field 'txtSubcategory'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    // For views that need both a field and a listener, the view is found once and cast for the
    // field. The uncast reference is kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.traject_layout, "field 'trajectLayout' and method 'onTrajectTabClick'");
    target.trajectLayout = Utils.castView(view, R.id.traject_layout, "field 'trajectLayout'", LinearLayout.class);
    trajectLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps instead of letting each one call
    // onTrajectTabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrajectTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_location, "field 'txtStartLocation' and method 'onStartLocationClick'");
    target.txtStartLocation = Utils.castView(view, R.id.txt_start_location, "field 'txtStartLocation'", TextView.class);
    startLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_location, "field 'txtEndLocation' and method 'onEndLocationClick'");
    target.txtEndLocation = Utils.castView(view, R.id.txt_end_location, "field 'txtEndLocation'", TextView.class);
    endLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndLocationClick();
      }
    });
    target.txtTimeOfStartTime = Utils.findRequiredViewAsType(source, R.id.txt_time_start_time, "field 'txtTimeOfStartTime'", TextView.class);
    target.txtDateOfStartTime = Utils.findRequiredViewAsType(source, R.id.txt_date_start_time, "field 'txtDateOfStartTime'", TextView.class);
    target.layoutStartTime = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.layoutDatePickerStartTime = Utils.findRequiredViewAsType(source, R.id.single_day_picker_start_time, "field 'layoutDatePickerStartTime'", SingleDateAndTimePicker.class);
    target.txtEditDateStartTime = Utils.findRequiredViewAsType(source, R.id.txt_edit_date_start_time, "field 'txtEditDateStartTime'", TextView.class);
    target.layoutDistance = Utils.findRequiredView(source, R.id.layout_distance, "field 'layoutDistance'");
    target.layoutMemo = Utils.findRequiredView(source, R.id.layout_memo, "field 'layoutMemo'");
    target.layoutAddVehicle = Utils.findRequiredView(source, R.id.layout_add_vehicle, "field 'layoutAddVehicle'");
    target.layoutLineMemo = Utils.findRequiredView(source, R.id.layout_line_top, "field 'layoutLineMemo'");
    target.recyclerViewVehicle = Utils.findRequiredViewAsType(source, R.id.recycler_view_vehicle, "field 'recyclerViewVehicle'", RecyclerView.class);
    // The parking field gets a TextWatcher rather than a click listener, and only onTextChanged
    // forwards anything.
    view = Utils.findRequiredView(source, R.id.edt_parking, "field 'edParking' and method 'onTextChangeParking'");
    target.edParking = Utils.castView(view, R.id.edt_parking, "field 'edParking'", EditText.class);
    parkingView = view;
    parkingWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Receives the whole current text on every change, typed or set in code; typing "1" then
        // "2" calls the handler with "1" and then "12".
        target.onTextChangeParking(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(parkingWatcher);
    // The tolls field follows the same pattern, but its edits go to onTextChangeMemo, the handler
    // named in the description string.
    view = Utils.findRequiredView(source, R.id.edt_tolls, "field 'edTolls' and method 'onTextChangeMemo'");
    target.edTolls = Utils.castView(view, R.id.edt_tolls, "field 'edTolls'", EditText.class);
    tollsView = view;
    tollsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeMemo(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(tollsWatcher);
    target.edMemo = Utils.findRequiredViewAsType(source, R.id.edt_memo, "field 'edMemo'", EditText.class);
    target.layoutAddManualTrip = Utils.findRequiredViewAsType(source, R.id.layout_add_manual_trip, "field 'layoutAddManualTrip'", RelativeLayout.class);
    target.txtAddDistance = Utils.findRequiredViewAsType(source, R.id.txt_add_distance, "field 'txtAddDistance'", TextView.class);
    target.txtAddValueDistance = Utils.findRequiredViewAsType(source, R.id.txt_add_value_distance, "field 'txtAddValueDistance'", TextView.class);
    // Unlike the other views with listeners, this one goes into its field as a plain View with no
    // cast.
    view = Utils.findRequiredView(source, R.id.layout_edit_date_start_time, "field 'layoutEditStartTime' and method 'onLayoutEditDateStartTimeClick'");
    target.layoutEditStartTime = view;
    editStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutEditDateStartTimeClick();
      }
    });
    // layout_back is found with findViewById rather than a required lookup, so a layout without it
    // binds without error and simply has no back handler.
    view = source.findViewById(R.id.layout_back);
    if (view != null) {
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
    }
    // The remaining views are looked up only to attach handlers, and the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.edit_layout, "method 'onMemoTabClick'");
    memoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemoTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.drive_layout, "method 'onDriveTabClick'");
    driveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_category, "method 'onLayoutCategoryClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_vehicle, "method 'onAddVehicleClick'");
    addVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_manual_trip, "method 'onAddManualTripClick'");
    addManualTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddManualTripClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a second unbind then
    // finds null and throws.
    AddManualTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view hierarchy, so later uses of
    // them in the activity will see null.
    target.trajectBtn = null;
    target.trajectLine = null;
    target.editBtn = null;
    target.editLine = null;
    target.driveBtn = null;
    target.driveLine = null;
    target.txtSubcategory = null;
    target.txtCategory = null;
    target.trajectLayout = null;
    target.txtStartLocation = null;
    target.txtEndLocation = null;
    target.txtTimeOfStartTime = null;
    target.txtDateOfStartTime = null;
    target.layoutStartTime = null;
    target.rootView = null;
    target.layoutDatePickerStartTime = null;
    target.txtEditDateStartTime = null;
    target.layoutDistance = null;
    target.layoutMemo = null;
    target.layoutAddVehicle = null;
    target.layoutLineMemo = null;
    target.recyclerViewVehicle = null;
    target.edParking = null;
    target.edTolls = null;
    target.edMemo = null;
    target.layoutAddManualTrip = null;
    target.txtAddDistance = null;
    target.txtAddValueDistance = null;
    target.layoutEditStartTime = null;

    // Listeners are removed through the saved views, not the activity fields, because those fields
    // were just cleared.
    trajectLayoutView.setOnClickListener(null);
    trajectLayoutView = null;
    startLocationView.setOnClickListener(null);
    startLocationView = null;
    endLocationView.setOnClickListener(null);
    endLocationView = null;
    ((TextView) parkingView).removeTextChangedListener(parkingWatcher);
    // Removal on the line above used the stored watcher, so the reference can only be dropped
    // after it.
    parkingWatcher = null;
    parkingView = null;
    ((TextView) tollsView).removeTextChangedListener(tollsWatcher);
    tollsWatcher = null;
    tollsView = null;
    editStartTimeView.setOnClickListener(null);
    editStartTimeView = null;
    // This guard matches the optional lookup in the constructor.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    memoTabView.setOnClickListener(null);
    memoTabView = null;
    driveTabView.setOnClickListener(null);
    driveTabView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    addVehicleView.setOnClickListener(null);
    addVehicleView = null;
    addManualTripView.setOnClickListener(null);
    addManualTripView = null;

    // Base cleanup runs last, after this class has released everything it added.
    super.unbind();
  }
}
