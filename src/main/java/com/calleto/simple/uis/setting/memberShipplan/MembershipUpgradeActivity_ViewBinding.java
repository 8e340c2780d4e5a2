/*
 * Looks up each view of the plan screen by id and stores it in the activity's fields, then
 * attaches debounced click listeners that call the activity's handlers. All seventeen lookups are
 * required, so a layout missing any of those ids fails while the binding is being built. Each view
 * given a listener is recorded in clickViews, which unbind walks to remove the listeners before
 * handing over to the base binding. A plan's selected and unselected images get separate handlers,
 * so the image that is showing decides whether a tap selects or deselects.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the plan screen's fields and wires its buttons: an unselected plan image selects that
 * plan and a selected one deselects it. Every view is required.
 */
public class MembershipUpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private MembershipUpgradeActivity target;
    /**
     * Holds the views that got a listener, in binding order, so unbind removes exactly those
     * listeners.
     */
    private final List<View> clickViews = new ArrayList<>();

    public MembershipUpgradeActivity_ViewBinding(final MembershipUpgradeActivity target, View source) {
        // The base binding is built first, with the same target and root view.
        super(target, source);
        this.target = target;
        // Every field must be set before the bindClick calls below, which read the views back from
        // target.
        target.btnFreemiumActive = Utils.findRequiredViewAsType(source, R.id.btn_freemium_active, "field 'btnFreemiumActive'", Button.class);
        target.btnPremiumMonthlyActive = Utils.findRequiredViewAsType(source, R.id.btn_premium_monthly_active, "field 'btnPremiumMonthlyActive'", Button.class);
        target.btnPremiumYearlyActive = Utils.findRequiredViewAsType(source, R.id.btn_premium_yearly_active, "field 'btnPremiumYearlyActive'", Button.class);
        target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
        target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
        target.btnDowngrade = Utils.findRequiredViewAsType(source, R.id.btn_downgrade, "field 'btnDowngrade'", Button.class);
        target.imgFreemiumSelected = Utils.findRequiredViewAsType(source, R.id.img_freemium_selected, "field 'imgFreemiumSelected'", ImageView.class);
        target.imgFreemiumUnselected = Utils.findRequiredViewAsType(source, R.id.img_freemium_unselected, "field 'imgFreemiumUnselected'", ImageView.class);
        target.imgPremiumMonthlySelected = Utils.findRequiredViewAsType(source, R.id.img_premium_monthly_selected, "field 'imgPremiumMonthlySelected'", ImageView.class);
        target.imgPremiumMonthlyUnselected = Utils.findRequiredViewAsType(source, R.id.img_premium_monthly_unselected, "field 'imgPremiumMonthlyUnselected'", ImageView.class);
        target.imgPremiumYearlySelected = Utils.findRequiredViewAsType(source, R.id.img_premium_yearly_selected, "field 'imgPremiumYearlySelected'", ImageView.class);
        target.imgPremiumYearlyUnselected = Utils.findRequiredViewAsType(source, R.id.img_premium_yearly_unselected, "field 'imgPremiumYearlyUnselected'", ImageView.class);
        target.txtFreemiumPlanInfo = Utils.findRequiredViewAsType(source, R.id.txt_freemium_plan_info, "field 'txtFreemiumPlanInfo'", TextView.class);
        target.txtAutomaticRenewInfo = Utils.findRequiredViewAsType(source, R.id.txt_automatic_renew_info, "field 'txtAutomaticRenewInfo'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.layoutThanksForUpdating = Utils.findRequiredViewAsType(source, R.id.layout_thanks_for_updating, "field 'layoutThanksForUpdating'", ConstraintLayout.class);
        target.closeThanksForUpdatingLayoutBtn = Utils.findRequiredViewAsType(source, R.id.close_thanks_for_updating_layout_btn, "field 'closeThanksForUpdatingLayoutBtn'", ImageButton.class);
        // Each method reference captures this target instance now; removing the listeners in
        // unbind is what lets go of those references.
        bindClick(target.imgFreemiumUnselected, target::selectFreemiumActionPerformed);
        bindClick(target.imgFreemiumSelected, target::deselectFreemiumActionPerformed);
        bindClick(target.imgPremiumMonthlyUnselected, target::selectPremiumMonthlyActionPerformed);
        bindClick(target.imgPremiumMonthlySelected, target::deselectPremiumMonthlyActionPerformed);
        bindClick(target.imgPremiumYearlyUnselected, target::selectPremiumYearlyActionPerformed);
        bindClick(target.imgPremiumYearlySelected, target::deselectPremiumYearlyActionPerformed);
        // The subscribe, upgrade, downgrade and close buttons go through the same recording path
        // as the plan images.
        bindClick(target.btnSubscribe, target::onSubscribeButtonClick);
        bindClick(target.btnUpgrade, target::onUpgradeButtonClick);
        bindClick(target.btnDowngrade, target::onDowngradeButtonClick);
        bindClick(target.closeThanksForUpdatingLayoutBtn, target::onCloseThanksForUpdatingBtnClick);
    }

    /**
     * The view is recorded before its listener is set, so every listener set here can be cleared
     * in unbind.
     */
    private void bindClick(View view, final Runnable handler) {
        clickViews.add(view);
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                handler.run();
            }
        });
    }

    /**
     * Clears the listeners so the views can be released. A second call throws because target is
     * already null.
     */
    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call to unbind hits the check above.
        target = null;
        // Only the listeners set by this class are removed; this method leaves the activity's view
        // fields assigned.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Emptied so the list stops holding the views.
        clickViews.clear();
        // The base binding clears its own part last.
        super.unbind();
    }
}
