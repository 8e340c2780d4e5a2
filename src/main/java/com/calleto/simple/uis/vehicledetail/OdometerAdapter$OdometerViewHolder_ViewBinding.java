/*
 * Butter Knife view binding for an odometer row holder. It assigns txtYearNumber and edtOdometer
 * from the row view. It attaches a TextWatcher that forwards each text change to the holder's
 * onTextChanged; the before and after callbacks do nothing. The watcher instance is kept in a
 * field because removeTextChangedListener in unbind must receive the same object that was added.
 */
package com.calleto.simple.uis.vehicledetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class OdometerAdapter$OdometerViewHolder_ViewBinding implements Unbinder {
  private OdometerAdapter.OdometerViewHolder target;

  private View viewOdometer;

  private TextWatcher odometerTextWatcher;

  public OdometerAdapter$OdometerViewHolder_ViewBinding(
      final OdometerAdapter.OdometerViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtYearNumber = Utils.findRequiredViewAsType(source, R.id.txt_year_number, "field 'txtYearNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_odometer, "field 'edtOdometer' and method 'onTextChanged'");
    target.edtOdometer = Utils.castView(view, R.id.edt_odometer, "field 'edtOdometer'", EditText.class);
    viewOdometer = view;
    // Only onTextChanged forwards anything. The CharSequence it receives is the field's whole new
    // text, and the holder reads the text from edtOdometer itself anyway.
    odometerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(odometerTextWatcher);
  }

  @Override
  public void unbind() {
    OdometerAdapter.OdometerViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtYearNumber = null;
    target.edtOdometer = null;

    ((TextView) viewOdometer).removeTextChangedListener(odometerTextWatcher);
    // The watcher is removed on the line above before its reference is dropped; a new TextWatcher
    // object would not match and would not be removed.
    odometerTextWatcher = null;
    viewOdometer = null;
  }
}
