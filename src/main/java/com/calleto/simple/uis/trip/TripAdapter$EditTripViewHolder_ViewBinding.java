/*
 * View binding for a trip row holder: the constructor fills nine holder fields from the row view
 * by id, using required lookups that throw if an id is absent or, for typed lookups, of the wrong
 * class. Only the check image gets a click listener, which calls the holder's onImgCheckedClick.
 * unbind clears every field and detaches that listener, and may run only once.
 */
package com.calleto.simple.uis.trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class TripAdapter$EditTripViewHolder_ViewBinding implements Unbinder {

  private com.calleto.simple.uis.trip.TripAdapter.EditTripViewHolder target;

  private android.view.View viewImgChecked;

  public TripAdapter$EditTripViewHolder_ViewBinding(
      final com.calleto.simple.uis.trip.TripAdapter.EditTripViewHolder target,
      android.view.View source) {
    this.target = target;

    // rootView and lineView are untyped View lookups; the adapter only changes their background
    // and visibility.
    target.rootView = Utils.findRequiredView(source, R.id.layout_trip_item,
        "field 'rootView'");
    target.lineView = Utils.findRequiredView(source, R.id.line_bottom,
        "field 'lineView'");
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time,
        "field 'txtDateTime'", TextView.class);
    target.txtAdrStart = Utils.findRequiredViewAsType(source, R.id.txt_adr_start,
        "field 'txtAdrStart'", TextView.class);
    target.txtAdrEnd = Utils.findRequiredViewAsType(source, R.id.txt_adr_end, "field 'txtAdrEnd'",
        TextView.class);
    target.txtNumberDollar = Utils.findRequiredViewAsType(source, R.id.txt_number_dollar,
        "field 'txtNumberDollar'", TextView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'",
        ImageView.class);
    // imgLineCategory is untyped as well; the adapter sets its background to the category
    // drawable.
    target.imgLineCategory = Utils.findRequiredView(source, R.id.img_line_category,
        "field 'imgLineCategory'");
    View view;
    // The same view is also kept in viewImgChecked so unbind can remove its listener after the
    // field is nulled.
    target.imgChecked = Utils.castView(
        view = Utils.findRequiredView(source, R.id.img_checked, "field 'imgChecked' and method 'onImgCheckedClick'"),
        R.id.img_checked, "field 'imgChecked'", ImageView.class);
    viewImgChecked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgCheckedClick();
      }
    });
  }

  @Override
  public void unbind() {
    com.calleto.simple.uis.trip.TripAdapter.EditTripViewHolder target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.lineView = null;
    target.txtDateTime = null;
    target.txtAdrStart = null;
    target.txtAdrEnd = null;
    target.txtNumberDollar = null;
    target.imgCategory = null;
    target.imgLineCategory = null;
    target.imgChecked = null;

    viewImgChecked.setOnClickListener(null);
    viewImgChecked = null;
  }
}
