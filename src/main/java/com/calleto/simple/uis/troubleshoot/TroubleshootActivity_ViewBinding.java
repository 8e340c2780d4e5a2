/*
 * Connects TroubleshootActivity to its layout. The constructor looks up each required view by id
 * in the source view and assigns it to the activity's package-private field. It also attaches
 * debouncing click listeners that call the activity's handler methods. unbind undoes all of this
 * by nulling the fields and removing the listeners, and it may run only once. The activity
 * reference is the only state that marks the binding as live, so unbind clears it first.
 */
package com.calleto.simple.uis.troubleshoot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class TroubleshootActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbind has run. A second unbind call detects this and throws.
     */
    private TroubleshootActivity activity;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity
     * fields have been cleared.
     */
    private View solveEnableLocationView;
    private View solvePermissionLocationView;
    private View solveAutoDetectView;
    private View sendTrackingLogButton;
    private View closeButton;

    public TroubleshootActivity_ViewBinding(TroubleshootActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted description names the field in that error.
        activity.layoutSuccess = Utils.findRequiredViewAsType(
                source, R.id.layout_send_log_success, "field 'layoutSuccess'",
                ConstraintLayout.class);

        activity.layoutEnableLocation = Utils.findRequiredViewAsType(
                source, R.id.layout_enable_location, "field 'layoutEnableLocation'",
                ConstraintLayout.class);
        activity.imgCheckedEnableLocation = Utils.findRequiredViewAsType(
                source, R.id.img_checked_enable_location, "field 'imgCheckedEnableLocation'",
                ImageView.class);
        activity.txtEnableLocation = Utils.findRequiredViewAsType(
                source, R.id.txt_enable_location, "field 'txtEnableLocation'", TextView.class);
        // The solve link is looked up once as a plain View, so the same instance serves as both
        // the field and the click target. castView then checks that it is a TextView.
        solveEnableLocationView = Utils.findRequiredView(
                source, R.id.txt_solve_location, "field 'txtSolveEnableLocation' " +
                        "and method 'onSolveLocation'");
        activity.txtSolveEnableLocation = Utils.castView(
                solveEnableLocationView, R.id.txt_solve_location, "field 'txtSolveEnableLocation'",
                TextView.class);
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a double tap opens settings only once.
        solveEnableLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSolveLocation();
            }
        });

        activity.layoutPermissionLocation = Utils.findRequiredViewAsType(
                source, R.id.layout_permission_location, "field 'layoutPermissionLocation'",
                ConstraintLayout.class);
        activity.imgCheckedPermissionLocation = Utils.findRequiredViewAsType(
                source, R.id.img_checked_location_permssion,
                "field 'imgCheckedPermissionLocation'", ImageView.class);
        activity.txtPermissionLocation = Utils.findRequiredViewAsType(
                source, R.id.txt_permission_location, "field 'txtPermissionLocation'",
                TextView.class);
        // The permission row's solve link also calls onSolveLocation rather than a separate
        // permission handler, so both links open the location settings screen.
        solvePermissionLocationView = Utils.findRequiredView(
                source, R.id.txt_solve_location_permission,
                "field 'txtSolvePermissionLocation' and method 'onSolveLocation'");
        activity.txtSolvePermissionLocation = Utils.castView(
                solvePermissionLocationView, R.id.txt_solve_location_permission,
                "field 'txtSolvePermissionLocation'", TextView.class);

        solvePermissionLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSolveLocation();
            }
        });

        activity.layoutAutoDetect = Utils.findRequiredViewAsType(
                source, R.id.layout_auto_detect, "field 'layoutAutoDetect'",
                ConstraintLayout.class);
        activity.imgAutoDetect = Utils.findRequiredViewAsType(
                source, R.id.img_checked_auto_detect, "field 'imgAutoDetect'",
                ImageView.class);
        activity.txtAutoDetect = Utils.findRequiredViewAsType(
                source, R.id.txt_auto_detect, "field 'txtAutoDetect'",
                TextView.class);
        solveAutoDetectView = Utils.findRequiredView(
                source, R.id.txt_solve_auto_detect, "field 'txtSolveAutoDetect' " +
                        "and method 'onSolveAutoDetect'");
        activity.txtSolveAutoDetect = Utils.castView(
                solveAutoDetectView, R.id.txt_solve_auto_detect, "field 'txtSolveAutoDetect'",
                TextView.class);
        solveAutoDetectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Starts the auto-detect enable request. Debouncing keeps a quick double tap from
                // sending it twice.
                activity.onSolveAutoDetect();
            }
        });

        activity.txtContact = Utils.findRequiredViewAsType(
                source, R.id.txt_contact, "field 'txtContact'",
                TextView.class);

        // The send and close buttons have no activity field. Only their listeners are bound, so
        // just this class tracks them.
        sendTrackingLogButton = Utils.findRequiredView(
                source, R.id.btn_send_tracking_log, "method 'onSendTrackingLog'");
        sendTrackingLogButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSendTrackingLog();
            }
        });

        // Close only hides the success panel that appears after a successful log upload.
        closeButton = Utils.findRequiredView(
                source, R.id.btn_close, "method 'onCloseClick'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared at once, so any repeated unbind sees null
        // and throws.
        TroubleshootActivity act = this.activity;
        if (act == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Nulling the activity fields releases the view hierarchy while the activity object itself
        // stays alive.
        act.layoutSuccess = null;
        act.layoutEnableLocation = null;
        act.imgCheckedEnableLocation = null;
        act.txtEnableLocation = null;
        act.txtSolveEnableLocation = null;

        act.layoutPermissionLocation = null;
        act.imgCheckedPermissionLocation = null;
        act.txtPermissionLocation = null;
        act.txtSolvePermissionLocation = null;

        act.layoutAutoDetect = null;
        act.imgAutoDetect = null;
        act.txtAutoDetect = null;
        act.txtSolveAutoDetect = null;
        act.txtContact = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous classes that reach the activity.
        this.solveEnableLocationView.setOnClickListener(null);
        this.solveEnableLocationView = null;
        this.solvePermissionLocationView.setOnClickListener(null);
        this.solvePermissionLocationView = null;

        this.solveAutoDetectView.setOnClickListener(null);
        this.solveAutoDetectView = null;

        this.sendTrackingLogButton.setOnClickListener(null);
        this.sendTrackingLogButton = null;

        this.closeButton.setOnClickListener(null);
        this.closeButton = null;

        // The base unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
