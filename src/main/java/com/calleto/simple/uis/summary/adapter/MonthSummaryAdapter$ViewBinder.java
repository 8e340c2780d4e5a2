/*
 * Binds a MonthSummaryAdapter to a plain list row inflated from item_month, with no swipe or
 * expand behaviour. bindViews hands five widgets to the adapter, bindClick connects three buttons
 * to adapter actions, and resolveView calls onResolve to populate the widgets, so binding must
 * come before resolving. unbind releases the widget fields and the resolver when the base class
 * marks the binder nullable. The LoadMore binder extends this class and reuses all of it.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ViewBinder;
import com.calleto.simple.R;

@Keep
public class MonthSummaryAdapter$ViewBinder extends ViewBinder<MonthSummaryAdapter, View> {
    public MonthSummaryAdapter$ViewBinder(final MonthSummaryAdapter resolver) {
        super(resolver, R.layout.item_month, false);
    }

    @Override
    protected void bindClick(final MonthSummaryAdapter SwipeHead, View mainView) {
        // Each listener captures the adapter passed in, so taps still reach it even after unbind
        // drops the resolver.
        mainView.findViewById(R.id.btn_view_all_drives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeHead.onEditTripClick();
            }
        });
        mainView.findViewById(R.id.btn_view_drives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeHead.onViewDrives();
            }
        });
        mainView.findViewById(R.id.btn_email_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeHead.onEmailReport();
            }
        });
    }

    @Override
    protected void unbind() {
        MonthSummaryAdapter resolver = getResolver();
        boolean nullable = isNullable();
        // The null check makes a second call, made after the resolver is already cleared, do
        // nothing.
        if (resolver != null && nullable) {
            resolver.txtNumberMoneyEarned = null;
            resolver.txtNumberPotential = null;
            resolver.progressBar = null;
            resolver.txtMonthEmail = null;
            resolver.txtEmail = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void recycleView() {
        MonthSummaryAdapter resolver = getResolver();
    }

    @Override
    protected void resolveView(MonthSummaryAdapter resolver) {
        // Uses the fields set by bindViews without checking them.
        resolver.onResolve();
    }

    @Override
    protected void bindViews(MonthSummaryAdapter resolver, View mainView) {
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
    protected void bindLongClick(MonthSummaryAdapter resolver, View mainView) {
    }
}
