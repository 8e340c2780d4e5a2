/*
 * ButterKnife binder for InAppAlert. The constructor finds each view by id inside source and
 * assigns it to the target's package-private fields. It also attaches debounced click listeners
 * that call onFixClick and onResumeDetectionClick on the target. The two clickable views are kept
 * so unbind can detach their listeners. unbind nulls every field and listener and may run only
 * once.
 */
package com.calleto.simple.uis.menu.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class InAppAlert_ViewBinding implements Unbinder {
  private InAppAlert target;

  private View fixButtonView;

  private View resumeDetectionView;

  public InAppAlert_ViewBinding(final InAppAlert target, View source) {
    this.target = target;

    // findRequiredView fails with an exception that includes the given description when the id is
    // missing from source, so a layout without one of these ids breaks construction.
    target.alertLayout = Utils.findRequiredView(source, R.id.alert_layout, "field 'alertLayout'");
    target.alertTopPanel = Utils.findRequiredView(source, R.id.alert_panel, "field 'alertTopPanel'");
    target.alertMessageTitle = Utils.findRequiredViewAsType(source, R.id.alert_message_tv, "field 'alertMessageTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.alert_fix_btn, "field 'alertFixBtn' and method 'onFixClick'");
    // castView checks that the view found is a Button before assigning it to the typed field.
    target.alertFixBtn = Utils.castView(view, R.id.alert_fix_btn, "field 'alertFixBtn'", Button.class);
    fixButtonView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not toggle the
    // tutorial open and closed at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFixClick();
      }
    });
    target.detectionTutorialLayout = Utils.findRequiredView(source, R.id.detection_tutorial_layout, "field 'detectionTutorialLayout'");
    target.locationTutorialLayout = Utils.findRequiredView(source, R.id.alert_tutorial_layout, "field 'locationTutorialLayout'");
    target.batterySavingTutorialLayout = Utils.findRequiredView(source, R.id.layout_battery_saving_tutorial, "field 'batterySavingTutorialLayout'");
    target.lowBatteryTutorialLayout = Utils.findRequiredView(source, R.id.layout_low_battery_tutorial, "field 'lowBatteryTutorialLayout'");
    target.locationAlertTutorial = Utils.findRequiredViewAsType(source, R.id.location_alert_tutorial, "field 'locationAlertTutorial'", TextView.class);
    target.locationAlertTitle = Utils.findRequiredViewAsType(source, R.id.location_alert_title, "field 'locationAlertTitle'", TextView.class);
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.alert_icon, "field 'alertIcon'", ImageView.class);
    // No field holds this button, only its click handler, so the view is kept in
    // resumeDetectionView just for unbind.
    view = Utils.findRequiredView(source, R.id.resume_detection_btn, "method 'onResumeDetectionClick'");
    resumeDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResumeDetectionClick();
      }
    });
  }

  @Override
  public void unbind() {
    InAppAlert target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertLayout = null;
    target.alertTopPanel = null;
    target.alertMessageTitle = null;
    target.alertFixBtn = null;
    target.detectionTutorialLayout = null;
    target.locationTutorialLayout = null;
    target.batterySavingTutorialLayout = null;
    target.lowBatteryTutorialLayout = null;
    target.locationAlertTutorial = null;
    target.locationAlertTitle = null;
    target.alertIcon = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the alert reachable.
    fixButtonView.setOnClickListener(null);
    fixButtonView = null;
    resumeDetectionView.setOnClickListener(null);
    resumeDetectionView = null;
  }
}
