/*
 * Binds SimpleUpgradeActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id and assigns it to the activity's fields, throwing if a view is missing or
 * has the wrong type. It also routes the close button to closeUpgradePlan. unbind reverses all of
 * this.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class SimpleUpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null here marks the bindings as cleared.
     */
    private SimpleUpgradeActivity target;
    /**
     * Kept only so unbind can remove the close button's click listener.
     */
    private View closeButtonView;

    public SimpleUpgradeActivity_ViewBinding(SimpleUpgradeActivity target, View source) {
        super(target, source);
        this.target = target;
        target.cbFreeMium = Utils.findRequiredViewAsType(source, R.id.chb_freeMium, "field 'cbFreeMium'", SimpleUpgradeCheckBox.class);
        target.cbPremiumMonthly = Utils.findRequiredViewAsType(source, R.id.chb_premium_monthly, "field 'cbPremiumMonthly'", SimpleUpgradeCheckBox.class);
        target.cbPremiumYearly = Utils.findRequiredViewAsType(source, R.id.chb_premium_yearly, "field 'cbPremiumYearly'", SimpleUpgradeCheckBox.class);
        target.btnRestorePurchase = Utils.findRequiredViewAsType(source, R.id.btn_restore_purchase, "field 'btnRestorePurchase'", Button.class);
        target.termsOfUse = Utils.findRequiredView(source, R.id.tv_terms_of_use, "field 'termsOfUse'");
        target.privacyPolicy = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'privacyPolicy'");
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.btn_close_upgrade_plan, "method 'closeUpgradePlan'");
        this.closeButtonView = view;
        // ButterKnife's debouncing listener ignores repeated taps in quick succession, so the
        // close action does not run twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeUpgradePlan();
            }
        });
    }

    /**
     * A second call throws, because target is already null. Otherwise it nulls every bound field
     * and removes the close listener before handing off to the base binding.
     */
    @Override
    public void unbind() {
        SimpleUpgradeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cbFreeMium = null;
        target.cbPremiumMonthly = null;
        target.cbPremiumYearly = null;
        target.btnRestorePurchase = null;
        target.termsOfUse = null;
        target.privacyPolicy = null;
        target.rootView = null;
        this.closeButtonView.setOnClickListener(null);
        this.closeButtonView = null;
        super.unbind();
    }
}
