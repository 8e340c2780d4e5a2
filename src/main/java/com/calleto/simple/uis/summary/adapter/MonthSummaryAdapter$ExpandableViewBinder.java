/*
 * Binds a MonthSummaryAdapter as an expandable item in the PlaceHolderView library, using the same
 * item_month layout. bindViews copies five widgets into the adapter, bindClick wires three buttons
 * to adapter actions, and resolveView calls onResolve to fill the widgets. A toggle view flips the
 * item between expanded and collapsed on each click. unbind is an empty override here, so the
 * adapter's widget fields stay set after unbinding.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ExpandableViewBinder;
import com.calleto.simple.R;

@Keep
public class MonthSummaryAdapter$ExpandableViewBinder extends ExpandableViewBinder<MonthSummaryAdapter, View> {
    public MonthSummaryAdapter$ExpandableViewBinder(final MonthSummaryAdapter resolver) {
        super(resolver, R.layout.item_month, false, false, false);
    }

    @Override
    protected void recycleView() {
        MonthSummaryAdapter resolver = getResolver();
    }

    @Override
    protected void bindToggle(final MonthSummaryAdapter MonthSummaryAdapter, View toggleView) {
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the state at click time, so each tap reverses the current state: a
                // collapsed item expands and an expanded one collapses.
                if (isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    @Override
    protected void bindClick(final MonthSummaryAdapter MonthSummaryAdapter, View mainView) {
        // All-drives opens the trip screen directly, while view-drives and email go through the
        // adapter's listener.
        mainView.findViewById(R.id.btn_view_all_drives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MonthSummaryAdapter.onEditTripClick();
            }
        });
        mainView.findViewById(R.id.btn_view_drives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MonthSummaryAdapter.onViewDrives();
            }
        });
        mainView.findViewById(R.id.btn_email_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MonthSummaryAdapter.onEmailReport();
            }
        });
    }

    @Override
    @Deprecated
    protected void bindAnimation(int position, int alpha, View animationView) {
    }

    @Override
    protected void bindViews(MonthSummaryAdapter resolver, View mainView) {
        // These fields are package-private on MonthSummaryAdapter, so this binder has to stay in
        // the same package.
        resolver.txtNumberMoneyEarned  = mainView.findViewById(R.id.txt_number_dollar);
        resolver.txtNumberPotential  = mainView.findViewById(R.id.txt_number_potential);
        resolver.progressBar  = mainView.findViewById(R.id.progress_horizontal);
        resolver.txtMonthEmail  = mainView.findViewById(R.id.txt_month_email);
        resolver.txtEmail  = mainView.findViewById(R.id.txt_name_email);
    }

    @Override
    protected void bindViewPosition(MonthSummaryAdapter resolver, int position) {
    }

    @Override
    protected void bindParentPosition(int parentPosition) {
    }

    @Override
    protected void bindExpand(MonthSummaryAdapter MonthSummaryAdapter) {
    }

    @Override
    protected void bindChildPosition(int childPosition) {
    }

    @Override
    protected void bindCollapse(MonthSummaryAdapter MonthSummaryAdapter) {
    }

    @Override
    protected void bindLongClick(MonthSummaryAdapter resolver, View mainView) {
    }

    @Override
    @Deprecated
    protected void unbind() {
    }

    @Override
    protected void resolveView(MonthSummaryAdapter resolver) {
        // Depends on bindViews having set the fields, because onResolve uses them without null
        // checks.
        resolver.onResolve();
    }
}
