/*
 * Connects the views of a chart month row to a MonthInYearViewHolder and routes touches on its
 * seek bar to the holder's onTouch. The constructor fills the holder's three fields from the
 * source view, and unbind clears them along with the touch listener. unbind works once per
 * binding, and a second call throws.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class ChartAdapter$MonthInYearViewHolder_ViewBinding implements Unbinder {
  private ChartAdapter.MonthInYearViewHolder target;

  /**
   * Kept so unbind can remove the touch listener from the same view it was set on.
   */
  private View seekBarView;

  public ChartAdapter$MonthInYearViewHolder_ViewBinding(
      final ChartAdapter.MonthInYearViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtMonthName = Utils.findRequiredViewAsType(source, R.id.txt_name_month, "field 'txtMonthName'", TextView.class);
    target.progressBarTaxEstimation = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressBarTaxEstimation'", ProgressBar.class);
    // Looked up as a plain View first because it serves both as the field and as the view that
    // gets the listener; castView then checks that it is a SeekBar.
    view = Utils.findRequiredView(source, R.id.seek_bar, "field 'seekBarBusinessTaxEstimation' and method 'onTouch'");
    target.seekBarBusinessTaxEstimation = Utils.castView(view, R.id.seek_bar, "field 'seekBarBusinessTaxEstimation'", SeekBar.class);
    seekBarView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The holder's onTouch returns true, so every touch is consumed and the seek bar never
        // moves by hand.
        return target.onTouch();
      }
    });
  }

  @Override
  public void unbind() {
    ChartAdapter.MonthInYearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMonthName = null;
    target.progressBarTaxEstimation = null;
    target.seekBarBusinessTaxEstimation = null;

    seekBarView.setOnTouchListener(null);
    seekBarView = null;
  }
}
