/*
 * View binding for a section header holder: it binds the date and year texts and the select-all
 * button, and routes button clicks through a debouncing listener to onSelectAllClick. unbind
 * clears the three fields and the button's listener, and throws if called again.
 */
package com.calleto.simple.uis.trip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class TripAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

  private com.calleto.simple.uis.trip.TripAdapter.HeaderViewHolder target;

  private android.view.View viewSelectAll;

  public TripAdapter$HeaderViewHolder_ViewBinding(
      final com.calleto.simple.uis.trip.TripAdapter.HeaderViewHolder target,
      android.view.View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'",
        TextView.class);
    target.txtYearNumber = Utils.findRequiredViewAsType(source, R.id.txt_year_number,
        "field 'txtYearNumber'", TextView.class);
    View view;
    // The lookup is cast to Button, so a layout using another view class for this id fails at bind
    // time.
    target.btnSelectAll = Utils.castView(
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onSelectAllClick'"),
        R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    com.calleto.simple.uis.trip.TripAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtYearNumber = null;
    target.btnSelectAll = null;

    // The listener is removed through the saved view reference because the field was nulled above.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
