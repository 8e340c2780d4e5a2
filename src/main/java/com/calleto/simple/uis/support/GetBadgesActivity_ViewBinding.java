/*
 * Binds the badge screen's tier layouts, icons, labels and buy button to the activity's fields,
 * and the base class binds its own views first. Each of the three tier layouts and the buy button
 * is hooked to its click handler. unbind clears the fields and the four listeners, then lets the
 * base class clean up.
 */
package com.calleto.simple.uis.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class GetBadgesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GetBadgesActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View viewDiamond;
    private View viewGold;
    private View viewSilver;
    private View viewBuyBadges;

    @UiThread
    public GetBadgesActivity_ViewBinding(final GetBadgesActivity target, View source) {
        // The base binding runs before this class binds any fields of its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView followed by castView lets a failure message name both the field and the
        // click method bound to that id.
        view = Utils.findRequiredView(source, R.id.layout_diamond, "field 'layoutDiamond' and method 'onDiamondClick'");
        target.layoutDiamond = Utils.castView(view, R.id.layout_diamond, "field 'layoutDiamond'", ConstraintLayout.class);
        viewDiamond = view;
        // A debounced tap on the diamond layout calls onDiamondClick. initViews also reaches it
        // through performClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiamondClick();
            }
        });
        target.imgDiamond = Utils.findRequiredViewAsType(source, R.id.img_diamond, "field 'imgDiamond'", ImageView.class);
        target.txtTitleDiamond = Utils.findRequiredViewAsType(source, R.id.txt_title_diamond, "field 'txtTitleDiamond'", TextView.class);
        target.txtNumberDiamond = Utils.findRequiredViewAsType(source, R.id.txt_number_diamond, "field 'txtNumberDiamond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_gold, "field 'layoutGold' and method 'onGoldClick'");
        target.layoutGold = Utils.castView(view, R.id.layout_gold, "field 'layoutGold'", ConstraintLayout.class);
        viewGold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoldClick();
            }
        });
        target.imgGold = Utils.findRequiredViewAsType(source, R.id.img_gold, "field 'imgGold'", ImageView.class);
        target.txtTitleGold = Utils.findRequiredViewAsType(source, R.id.txt_title_gold, "field 'txtTitleGold'", TextView.class);
        target.txtNumberGold = Utils.findRequiredViewAsType(source, R.id.txt_number_gold, "field 'txtNumberGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_silver, "field 'layoutSilver' and method 'onSilverClick'");
        target.layoutSilver = Utils.castView(view, R.id.layout_silver, "field 'layoutSilver'", ConstraintLayout.class);
        viewSilver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSilverClick();
            }
        });
        target.imgSilver = Utils.findRequiredViewAsType(source, R.id.img_silver, "field 'imgSilver'", ImageView.class);
        target.txtTitleSilver = Utils.findRequiredViewAsType(source, R.id.txt_title_silver, "field 'txtTitleSilver'", TextView.class);
        target.txtNumberSilver = Utils.findRequiredViewAsType(source, R.id.txt_number_silver, "field 'txtNumberSilver'", TextView.class);
        // This is how a tap on the buy button reaches onBuyBadgeClick, which carries no click
        // annotation of its own.
        view = Utils.findRequiredView(source, R.id.layout_buy_badges, "field 'layoutGetBadges' and method 'onBuyBadgeClick'");
        target.layoutGetBadges = Utils.castView(view, R.id.layout_buy_badges, "field 'layoutGetBadges'", Button.class);
        viewBuyBadges = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyBadgeClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GetBadgesActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutDiamond = null;
        target.imgDiamond = null;
        target.txtTitleDiamond = null;
        target.txtNumberDiamond = null;
        target.layoutGold = null;
        target.imgGold = null;
        target.txtTitleGold = null;
        target.txtNumberGold = null;
        target.layoutSilver = null;
        target.imgSilver = null;
        target.txtTitleSilver = null;
        target.txtNumberSilver = null;
        target.layoutGetBadges = null;

        // Each listener captures target, so removing them stops the views from keeping the
        // activity reachable.
        viewDiamond.setOnClickListener(null);
        viewDiamond = null;
        viewGold.setOnClickListener(null);
        viewGold = null;
        viewSilver.setOnClickListener(null);
        viewSilver = null;
        viewBuyBadges.setOnClickListener(null);
        viewBuyBadges = null;

        // The base unbind runs last, the reverse of the constructor calling super first.
        super.unbind();
    }
}
