/*
 * Assigns the three TextViews of one mileage-rate row to a
 * MileageRatesAdapter.MileageRateViewHolder by id, and throws if any is missing. unbind nulls them
 * and clears target, so a second call throws IllegalStateException.
 */
package com.calleto.simple.uis.rates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class MileageRatesAdapter$MileageRateViewHolder_ViewBinding implements Unbinder {
  private MileageRatesAdapter.MileageRateViewHolder target;

  public MileageRatesAdapter$MileageRateViewHolder_ViewBinding(
      MileageRatesAdapter.MileageRateViewHolder target, View source) {
    this.target = target;

    target.txtPurpose = Utils.findRequiredViewAsType(source, R.id.txt_purpose, "field 'txtPurpose'", TextView.class);
    target.txtPerMile = Utils.findRequiredViewAsType(source, R.id.txt_per_mile, "field 'txtPerMile'", TextView.class);
    target.txtPerMileCustomized = Utils.findRequiredViewAsType(source, R.id.txt_per_mile_customized, "field 'txtPerMileCustomized'", TextView.class);
  }

  @Override
  public void unbind() {
    MileageRatesAdapter.MileageRateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPurpose = null;
    target.txtPerMile = null;
    target.txtPerMileCustomized = null;
  }
}
