/*
 * Alert banner view that inflates in_app_alert_view into itself and shows one message per integer
 * type: 0 to 2 for location, 3 for paused detection, 4 for an internet error, 5 and 6 for battery,
 * and 8 for the tracking quota, while 7 keeps the banner hidden. showAlertWithType stores the
 * type, resets everything through hideAlert, then sets the icon and text. Each fix button click,
 * dispatched by the binding class, toggles the tutorial panel for the stored type. It also
 * switches the button between its fix and close styles and reports the new state to a single
 * optional listener.
 */
package com.calleto.simple.uis.menu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calleto.simple.R;

public class InAppAlert extends RelativeLayout {

    /**
     * Package-private so the binding class can assign these views directly and null them again on
     * unbind.
     */
    View alertLayout;

    View alertTopPanel;

    TextView alertMessageTitle;

    Button alertFixBtn;

    View detectionTutorialLayout;

    View locationTutorialLayout;

    View batterySavingTutorialLayout;

    View lowBatteryTutorialLayout;

    TextView locationAlertTutorial;

    TextView locationAlertTitle;

    ImageView alertIcon;

    private TutorialListener listener;

    /**
     * Set only by showAlertWithType and read by onFixClick, so it starts at 0 and clicks before
     * any alert act as a location alert.
     */
    private int alertType;

    public InAppAlert(Context context) {
        super(context);

        bindViews();
    }

    public InAppAlert(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews();
    }

    private void bindViews() {
        // Passing this as the root attaches the layout to this view, and binding has to follow
        // because it looks up the ids inside the inflated views.
        View view = inflate(getContext(),R.layout.in_app_alert_view,this);
        ButterKnife.bind(this,view);
    }
    /**
     * When isOpenStage is true, the button takes the close label, circular background and x size,
     * and the top panel gets a rounded-top background. When it is false, the fix label, gradient,
     * fix size and plain panel are restored. getDimension returns pixels as a float, which the int
     * cast truncates.
     */
    private void applyFixButtonStyle(boolean isOpenStage){
        int w;
        int h;
        if(isOpenStage){
            w = (int) getResources().getDimension(R.dimen.button_x_width);
            h = (int) getResources().getDimension(R.dimen.button_x_heigh);
            alertFixBtn.setText(getContext().getString(R.string.close));
            alertFixBtn.setBackground(getContext().getDrawable(R.drawable.circle_button_bg));
        } else {
            w = (int) getResources().getDimension(R.dimen.button_fix_width);
            h = (int) getResources().getDimension(R.dimen.button_fix_heigh);
            alertFixBtn.setText(getContext().getString(R.string.fix));
            alertFixBtn.setBackground(getContext().getDrawable(R.drawable.gradient_button_bg));
        }

        // The button's existing params are edited and set back, because setLayoutParams is what
        // makes the new size take effect.
        ViewGroup.LayoutParams fixBtnParam = alertFixBtn.getLayoutParams();

        fixBtnParam.height = h;
        fixBtnParam.width = w;

        alertFixBtn.setLayoutParams(fixBtnParam);

        Drawable topPanelBg =  isOpenStage ?
                getContext().getDrawable(R.drawable.alert_panel_corner_top_bg) :
                getContext().getDrawable(R.drawable.alert_panel_bg);
        alertTopPanel.setBackground(topPanelBg);

    }

    /**
     * Collapses all four tutorial panels and the banner and restores the visible fix button, so
     * nothing from an earlier alert type remains.
     */
    public void hideAlert(){
        detectionTutorialLayout.setVisibility(GONE);
        locationTutorialLayout.setVisibility(GONE);
        batterySavingTutorialLayout.setVisibility(GONE);
        lowBatteryTutorialLayout.setVisibility(GONE);
        alertLayout.setVisibility(GONE);
        alertFixBtn.setVisibility(VISIBLE);
        applyFixButtonStyle(false);
    }

    public void onFixClick(){
        // For example, with type 3 and the detection panel gone, committee stays false. The button
        // then turns to close, the listener gets true, and the panel becomes visible. On the next
        // click the panel is visible, so committee is true, the fix style returns, the listener
        // gets false and the panel hides. With type 8 committee is always true, so no click
        // changes the button style.
        boolean committee = false;

        // An open tutorial (or alert type 8) means this click closes it
        if(locationTutorialLayout.getVisibility() == VISIBLE
                || detectionTutorialLayout.getVisibility() == VISIBLE
                || batterySavingTutorialLayout.getVisibility() == VISIBLE
                || lowBatteryTutorialLayout.getVisibility() == VISIBLE
                || alertType == 8) committee = true;

        applyFixButtonStyle(!committee);

        if(listener != null) listener.onTutorialShow(!committee,alertType);

        int visibility = committee ? GONE : VISIBLE;

        // Types 0 to 2 share one location panel, so its title and tutorial text are swapped in for
        // the current type before it is shown.
        switch (alertType){
            case 0:
                locationAlertTitle.setText(getContext().getString(R.string.txt_location_setting_request));
                locationAlertTutorial.setText(getContext().getString(R.string.txt_tutorial_enable_location));
                break;
            case 1:
                locationAlertTitle.setText(getContext().getString(R.string.txt_location_grant_request));
                locationAlertTutorial.setText(getContext().getString(R.string.txt_tutorial_grant_location));
                break;
            case 2:
                locationAlertTitle.setText(getContext().getString(R.string.txt_location_accuracy_request));
                locationAlertTutorial.setText(getContext().getString(R.string.txt_tutorial_accuracy_location));
                break;
        }

        // Types 4, 7 and 8 have no panel, so for them the click changes only the button style and
        // the listener call.
        switch (alertType) {
            case 0:
            case 1:
            case 2:
                locationTutorialLayout.setVisibility(visibility);
                break;
            case 3:
                detectionTutorialLayout.setVisibility(visibility);
                break;
            case 5:
                batterySavingTutorialLayout.setVisibility(visibility);
                break;
            case 6:
                lowBatteryTutorialLayout.setVisibility(visibility);
                break;
        }
    }

    public void onResumeDetectionClick(){
    }
    /**
     * Holds one listener and replaces any earlier one, and null is allowed because onFixClick
     * checks for it.
     */
    public void setInAppListener(TutorialListener listener){
        this.listener = listener;
    }


    /**
     * Each type not listed, such as 7, keeps the location icon and empty text. hideAlert has to
     * run first, because it makes the fix button visible again, and type 4 then hides it.
     */
    public void showAlertWithType(int type){
        this.alertType = type;
        hideAlert();
        int icon = R.drawable.ic_location_alert;
        String text = "";
        switch (type){
            // location alerts
            case 0:
            case 1:
            case 2:
                text = getContext().getString(R.string.location_alert_message);
                break;
            case 3:
                icon = R.drawable.ic_auto_tracking_paused;
                text = getContext().getString(R.string.txt_drive_detection_is_paused);
                break;
            case 4:
                text = getContext().getString(R.string.txt_internet_error);
                alertFixBtn.setVisibility(GONE);
                break;
            // battery alerts
            case 5:
            case 6:
                text = getContext().getString(R.string.txt_battery_alert_message);
                break;
            case 8:
                icon = R.drawable.ic_future_lock;
                text = getContext().getString(R.string.over_monthly_tracking_quota);
        }
        alertIcon.setImageResource(icon);
        alertMessageTitle.setText(text);
        // Every type except 7 shows the banner, including unknown values, which show the location
        // icon with empty text.
        alertLayout.setVisibility(type != 7 ? VISIBLE : GONE);
    }

    /**
     * listener for in app alert tutorial status
     */

    public interface TutorialListener{
        /**
         * onFixClick passes true on the click that opens a tutorial and turns the button to close,
         * and false on the click that closes it, together with the stored alert type.
         */
        void onTutorialShow(boolean hide, int tutorialType);
    }
}
