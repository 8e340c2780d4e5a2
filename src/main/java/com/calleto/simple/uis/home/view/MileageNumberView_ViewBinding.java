/*
 * ButterKnife binding that assigns MileageNumberView's prefix, whole-number and decimal text views
 * by id, failing with the quoted field name if any is missing or is not a TextView. unbind nulls
 * those fields and the target, and a second call throws IllegalStateException.
 */
package com.calleto.simple.uis.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class MileageNumberView_ViewBinding implements Unbinder {
  private MileageNumberView target;

  public MileageNumberView_ViewBinding(MileageNumberView target, View source) {
    this.target = target;

    target.prefixTextView = Utils.findRequiredViewAsType(source, R.id.prefix_tv, "field 'prefixTextView'", TextView.class);
    target.decimalTextView = Utils.findRequiredViewAsType(source, R.id.decimal_tv, "field 'decimalTextView'", TextView.class);
    target.topFloatTextView = Utils.findRequiredViewAsType(source, R.id.top_float_tv, "field 'topFloatTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MileageNumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefixTextView = null;
    target.decimalTextView = null;
    target.topFloatTextView = null;
  }
}
