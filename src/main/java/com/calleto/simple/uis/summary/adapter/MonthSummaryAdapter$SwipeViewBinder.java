/*
 * Binds a MonthSummaryAdapter as a card in the PlaceHolderView swipe stack, inflating item_month.
 * bindViews stores five card widgets in the adapter's fields, and bindClick sends three button
 * taps to adapter methods. resolveView calls onResolve to fill the widgets from the summary, which
 * needs the fields to be set already. unbind clears those fields and drops the resolver only when
 * the base class reports the binder as nullable. The swipe-state hooks are empty, so swipes do not
 * reach the adapter.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.calleto.simple.R;

@Keep
public class MonthSummaryAdapter$SwipeViewBinder extends SwipeViewBinder<MonthSummaryAdapter, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {
    public MonthSummaryAdapter$SwipeViewBinder(final MonthSummaryAdapter resolver) {
        super(resolver, R.layout.item_month, false);
    }

    @Override
    protected void bindSwipeOutState() {
    }

    @Override
    protected void recycleView() {
        MonthSummaryAdapter resolver = getResolver();
    }

    @Override
    protected void bindClick(final MonthSummaryAdapter SwipeHead, SwipePlaceHolderView.FrameView mainView) {
        // All-drives starts the trip screen from the adapter itself; the other two buttons are
        // routed through the adapter's listener.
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
        // A second unbind finds the resolver null and does nothing, and when the binder is not
        // nullable the adapter keeps its widget references.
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
    protected void bindSwipeInState() {
    }

    @Override
    protected void bindSwipeIn(MonthSummaryAdapter SwipeHead) {
    }

    @Override
    protected void bindSwipeOut(MonthSummaryAdapter SwipeHead) {
    }

    @Override
    protected void bindViews(MonthSummaryAdapter resolver, SwipePlaceHolderView.FrameView mainView) {
        // A missing id leaves the field null, and onResolve would then throw when it writes to it.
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
    protected void bindLongClick(MonthSummaryAdapter resolver, SwipePlaceHolderView.FrameView mainView) {
    }

    @Override
    protected void resolveView(MonthSummaryAdapter resolver) {
        // Expects bindViews to have assigned the widget fields first.
        resolver.onResolve();
    }

    @Override
    protected void bindSwipeInBegin() {
    }

    @Override
    protected void bindSwipeCancelState() {
    }

    @Override
    protected void bindSwipeHead(MonthSummaryAdapter SwipeHead) {
    }

    @Override
    protected void bindSwipeSelectState() {
    }

    @Override
    protected void bindSwipeOutBegin() {
    }

    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView mainView) {

    }
}
