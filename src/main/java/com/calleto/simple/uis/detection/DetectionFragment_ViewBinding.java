/*
 * Binds DetectionFragment's label and switch by id on top of the base fragment binding. Every
 * checked change of the switch, by the user or by code, goes to onCheckedChangeSwitch. unbind
 * clears the two fields and the listener and then lets the base binding release its own part.
 */
package com.calleto.simple.uis.detection;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseFragment_ViewBinding;

public class DetectionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DetectionFragment target10;

  private View switchView;

  public DetectionFragment_ViewBinding(DetectionFragment target10, View source) {
    super(target10, source);

    this.target10 = target10;

    View view;
    target10.txtTgDetection = Utils.findRequiredViewAsType(source, R.id.txt_tg_detection, "field 'txtTgDetection'", TextView.class);
    // The switch is also kept in switchView, so unbind can still remove the checked-change
    // listener after the switchDetection field has been nulled.
    view = Utils.findRequiredView(source, R.id.tg_drive_detection, "field 'switchDetection' and method 'onCheckedChangeSwitch'");
    target10.switchDetection = Utils.castView(view, R.id.tg_drive_detection, "field 'switchDetection'", Switch.class);
    switchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target10.onCheckedChangeSwitch(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    DetectionFragment target10 = this.target10;
    // Throws on a second unbind, since the first one nulled target10.
    if (target10 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target10 = null;

    target10.txtTgDetection = null;
    target10.switchDetection = null;

    ((CompoundButton) switchView).setOnCheckedChangeListener(null);
    switchView = null;

    super.unbind();
  }
}
